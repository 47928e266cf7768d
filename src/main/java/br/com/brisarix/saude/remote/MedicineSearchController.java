/*
 * Queries a remote medicine catalogue in three ways in response to request events posted on an
 * EventBus: offers by category and keyword, a single medicine's details, and a paged term search.
 * Each onEvent first reads a token from the app's string resources through the stored Context. It
 * then enqueues the MedicineSearchService call with that token and posts a Succeeded or Failed
 * event holding the original request. The controller keeps no per-request state, so concurrent
 * requests do not interfere.
 */
package br.com.brisarix.saude.remote;

import android.content.Context;

import app.result.CodedEvent;
import app.result.Payload;
import br.com.brisarix.saude.api.MedicineSearchService;
import br.com.brisarix.saude.model.FullMedicine;
import br.com.brisarix.saude.model.MedicineOffers;
import br.com.brisarix.saude.model.MedicineSearchResults;
import br.com.brisarix.tim.saude.R;

import de.greenrobot.event.EventBus;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MedicineSearchController {
    private final MedicineSearchService service;
    private final EventBus eventBus;
    /**
     * Used only to reach resources for the token string; each request looks the token up again
     * rather than caching it.
     */
    private final Context context;

    public MedicineSearchController(MedicineSearchService service, EventBus eventBus, Context context)
    {
        this.service = service;
        this.eventBus = eventBus;

        eventBus.register(this);

        // Every onEvent here reads context, which is assigned only after eventBus.register(this). It must
        // hold its value before any request event reaches this controller.
        this.context = context;
    }

    // Offers

    public static class MedicineOffersRequest
    {
        /**
         * Public and mutable. onEvent reads both fields when the event is delivered and forwards
         * them unchanged.
         */
        public String category;
        public String keyword;

        public MedicineOffersRequest(String category, String keyword)
        {
            this.category = category;
            this.keyword = keyword;
        }
    }

    public static class MedicineOffersSucceeded extends Payload<MedicineOffersRequest>
    {
        public final MedicineOffers offers;

        public MedicineOffersSucceeded(MedicineOffersRequest event, MedicineOffers offers)
        {
            super(event);
            this.offers = offers;
        }
    }

    public static class MedicineOffersFailed extends CodedEvent<MedicineOffersRequest>
    {
        public MedicineOffersFailed(MedicineOffersRequest event)
        {
            super(event);
        }

        public MedicineOffersFailed(MedicineOffersRequest event, int code)
        {
            super(event, code);
        }
    }

    public void onEvent(final MedicineOffersRequest event)
    {
        // Looked up per request rather than stored, so every offers call sends the current
        // resource value as its first argument.
        String token = context.getResources().getString(R.string.medicine_token);
        // The literals 1 and 10 are sent on every offers request and do not depend on the request.
        // Two requests with equal category and keyword therefore send identical calls.
        Call<MedicineOffers> call = service.getMedicineOffers(token,
                event.category,
                1,
                10,
                event.keyword);
        call.enqueue(new Callback<MedicineOffers>() {
            @Override
            public void onResponse(Call<MedicineOffers> call, Response<MedicineOffers> response) {
                // Only status 200 counts as success; any other code reaches subscribers in
                // MedicineOffersFailed.
                if (response.code() != 200)
                    eventBus.post(new MedicineOffersFailed(event, response.code()));
                else
                    eventBus.post(new MedicineOffersSucceeded(event, response.body()));
            }

            @Override
            public void onFailure(Call<MedicineOffers> call, Throwable t) {
                // No HTTP response exists here, so the constructor without a code is used.
                eventBus.post(new MedicineOffersFailed(event));
            }
        });
    }

    // Details

    public static class MedicineDetailsRequest
    {
        /**
         * Both values are forwarded untouched to getMedicineDetail, after the token.
         */
        public String medicineId;
        public String origin;

        public MedicineDetailsRequest(String medicineId, String origin)
        {
            this.medicineId = medicineId;
            this.origin = origin;
        }
    }

    public static class MedicineDetailsSucceeded extends Payload<MedicineDetailsRequest>
    {
        /**
         * The body of the 200 response, assigned as Retrofit decoded it.
         */
        public FullMedicine medicine;

        public MedicineDetailsSucceeded(MedicineDetailsRequest requestEvent, FullMedicine body)
        {
            super(requestEvent);
            this.medicine = body;
        }
    }

    public static class MedicineDetailsFailed extends CodedEvent<MedicineDetailsRequest>
    {
        public MedicineDetailsFailed(MedicineDetailsRequest event)
        {
            super(event);
        }

        public MedicineDetailsFailed(MedicineDetailsRequest event, int code)
        {
            super(event, code);
        }
    }

    /**
     * Details lookups follow the same path as offers: read the token, then enqueue the call, with
     * one result event per call.
     */
    public void onEvent(final MedicineDetailsRequest event)
    {
        String token = context.getResources().getString(R.string.medicine_token);
        Call<FullMedicine> call = service.getMedicineDetail(token, event.medicineId, event.origin);
        call.enqueue(new Callback<FullMedicine>() {
            @Override
            public void onResponse(Call<FullMedicine> call, Response<FullMedicine> response) {
                if (response.code() != 200)
                    eventBus.post(new MedicineDetailsFailed(event, response.code()));
                else
                    eventBus.post(new MedicineDetailsSucceeded(event, response.body()));
            }

            @Override
            public void onFailure(Call<FullMedicine> call, Throwable t) {
                eventBus.post(new MedicineDetailsFailed(event));
            }
        });
    }

    // Search

    public static class MedicineSearchRequest
    {
        /**
         * Private, so only the constructor sets them; onEvent reads them directly as code of the
         * enclosing class.
         */
        private String term;
        /**
         * Forwarded as given. The controller does not validate it, so a zero or negative page
         * reaches the service unchanged.
         */
        private int page;

        public MedicineSearchRequest(String term, int page)
        {
            this.term = term;
            this.page = page;
        }
    }

    public static class MedicineSearchSucceeded extends Payload<MedicineSearchRequest>
    {
        public MedicineSearchResults results;

        public MedicineSearchSucceeded(MedicineSearchRequest medicineSearchRequest, MedicineSearchResults results)
        {
            super(medicineSearchRequest);
            this.results = results;
        }
    }

    public static class MedicineSearchFailed extends CodedEvent<MedicineSearchRequest>
    {
        public MedicineSearchFailed(MedicineSearchRequest event)
        {
            super(event);
        }

        public MedicineSearchFailed(MedicineSearchRequest event, int code)
        {
            super(event, code);
        }
    }

    public void onEvent(final MedicineSearchRequest event)
    {
        String token = context.getResources().getString(R.string.medicine_token);
        // Every search sends the request's page, the fixed value 10 and a new two-element array
        // {"medicine", "beauty"}, whatever the term. A search for "aspirin" on page 2 therefore
        // calls searchMedicines(token, 2, 10, "aspirin", {"medicine", "beauty"}).
        Call<MedicineSearchResults> call = service.searchMedicines(token, event.page, 10, event.term, new String[]{"medicine", "beauty"});
        call.enqueue(new Callback<MedicineSearchResults>() {
            @Override
            public void onResponse(Call<MedicineSearchResults> call, Response<MedicineSearchResults> response)
            {
                // A non-200 status, such as 500, posts MedicineSearchFailed carrying 500.
                if (response.code() != 200)
                    eventBus.post(new MedicineSearchFailed(event, response.code()));
                else
                    eventBus.post(new MedicineSearchSucceeded(event, response.body()));
            }

            @Override
            public void onFailure(Call<MedicineSearchResults> call, Throwable t)
            {
                eventBus.post(new MedicineSearchFailed(event));
            }
        });
    }
}
