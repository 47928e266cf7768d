/*
 * Turns request objects posted on the EventBus into asynchronous calls on the diet API and posts
 * the outcome back on the same bus. EventBus picks the onEvent overload by the posted object's
 * class, so each request type maps to exactly one endpoint. The handler reads the request's
 * private fields, enqueues the call and returns at once; the Retrofit callback later posts a
 * Loaded, Saved or Error event that wraps that same request instance. Apart from the final bus and
 * api references, nothing is shared between calls, so concurrent requests do not interfere.
 */
package br.com.brisarix.saude.remote;

import app.result.CodedEvent;
import app.result.Payload;

import br.com.brisarix.saude.model.DietCreateUpdateResponse;
import br.com.brisarix.saude.model.DietDetail;
import br.com.brisarix.saude.model.DietDetailResponse;
import br.com.brisarix.saude.model.DietMappingItem;
import br.com.brisarix.saude.model.DietMappingItemOptionsRequest;
import br.com.brisarix.saude.model.DietPlanResponse;
import br.com.brisarix.saude.model.DietPremium;
import br.com.brisarix.saude.model.DietSelectRequest;

import de.greenrobot.event.EventBus;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Each handler enqueues one call and answers with exactly one event through bus.post. The event
 * carries the original request so listeners can match replies. The constructor passes this to
 * bus.register.
 */
public class DietService {

    /**
     * Serves two roles: it delivers request objects to the onEvent handlers and carries the result
     * events to listeners.
     */
    private final EventBus bus;
    private final br.com.brisarix.saude.api.DietService api;

    /**
     * Registration happens here, so handlers are reachable only once the instance exists; a
     * request posted earlier is never seen by this service.
     */
    public DietService(br.com.brisarix.saude.api.DietService api, EventBus bus) {
        this.api = api;
        this.bus = bus;
        this.bus.register(this);
    }

    /**
     * Only planId is sent, and the handler returns before the response arrives.
     */
    public void onEvent(final PlanRequest request) {

        Call<DietPlanResponse> call = api.getDietPlan(request.planId);

        // The anonymous callback captures request, which is why the parameter is final; both
        // branches post an event that wraps it.
        call.enqueue(new Callback<DietPlanResponse>() {
            @Override
            public void onResponse(Call<DietPlanResponse> call, Response<DietPlanResponse> response) {

                // Only 200 is success. Any other status, 2xx included, becomes a PlanError with
                // that code.
                if (response.code() != 200) {
                    bus.post(new PlanError(request, response.code()));
                } else {
                    bus.post(new PlanLoaded(request, response.body()));
                }

            }

            @Override
            public void onFailure(Call<DietPlanResponse> call, Throwable t) {
                // No status code here: the call failed before a response, or the body could not be
                // converted.
                bus.post(new PlanError(request));
            }
        });

    }

    /**
     * Same 200-only rule as the plan handler: for example, a 204 reply posts DietDetailError with
     * code 204, not DietDetailLoaded.
     */
    public void onEvent(final DietDetailRequest request) {

        // Arguments go in the order dietId, planId, mealId, matching DietDetailRequest's
        // constructor.
        Call<DietDetailResponse> call = api.getDietDetail(request.dietId, request.planId, request.mealId);

        call.enqueue(new Callback<DietDetailResponse>() {
            @Override
            public void onResponse(Call<DietDetailResponse> call, Response<DietDetailResponse> response) {

                if (response.code() != 200) {
                    bus.post(new DietDetailError(request, response.code()));
                } else {
                    bus.post(new DietDetailLoaded(request, response.body()));
                }

            }

            @Override
            public void onFailure(Call<DietDetailResponse> call, Throwable t) {
                bus.post(new DietDetailError(request));
            }
        });

    }

    /**
     * Results for the mapping list come back as MappingLoaded or MappingError.
     */
    public void onEvent(final MappingListRequest request) {

        // MappingListRequest carries no data, so the call takes no arguments.
        Call<List<DietMappingItem>> call = api.getDietMapping();

        call.enqueue(new Callback<List<DietMappingItem>>() {
            @Override
            public void onResponse(Call<List<DietMappingItem>> call, Response<List<DietMappingItem>> response) {

                if (response.code() != 200) {
                    bus.post(new MappingError(request, response.code()));
                } else {
                    bus.post(new MappingLoaded(request, response.body()));
                }

            }

            @Override
            public void onFailure(Call<List<DietMappingItem>> call, Throwable t) {
                bus.post(new MappingError(request));
            }
        });

    }

    /**
     * Sends the chosen options. The single DietDetail returned is reported as DietItemLoaded or
     * DietItemError, not as a Mapping event.
     */
    public void onEvent(final MappingRequest request) {

        // The options list is passed to the API unchanged; this handler neither copies nor checks
        // it.
        Call<DietDetail> call = api.createDietMapping(request.options);

        call.enqueue(new Callback<DietDetail>() {
            @Override
            public void onResponse(Call<DietDetail> call, Response<DietDetail> response) {

                if (response.code() != 200) {
                    bus.post(new DietItemError(request, response.code()));
                } else {
                    bus.post(new DietItemLoaded(request, response.body()));
                }

            }

            @Override
            public void onFailure(Call<DietDetail> call, Throwable t) {
                bus.post(new DietItemError(request));
            }
        });

    }

    public void onEvent(final SelectRequest request) {

        // Unlike the handlers above, this one does not check the response status in onResponse.
        Call<DietCreateUpdateResponse> call = api.updateDiet(request.dietId, request.selection);

        call.enqueue(new Callback<DietCreateUpdateResponse>() {
            @Override
            public void onResponse(Call<DietCreateUpdateResponse> call, Response<DietCreateUpdateResponse> response) {
                // Every status, errors included, yields SelectSaved. Retrofit leaves body() null
                // for non-2xx responses, so listeners must expect a null response. SelectError
                // comes only from onFailure.
                bus.post(new SelectSaved(request, response.body()));
            }

            @Override
            public void onFailure(Call<DietCreateUpdateResponse> call, Throwable t) {
                bus.post(new SelectError(request));
            }
        });

    }

    public void onEvent(final PremiumRequest request) {

        // PremiumRequest has no fields, so nothing from the request reaches the API.
        Call<DietPremium> call = api.getPremiumVideo();

        call.enqueue(new Callback<DietPremium>() {
            @Override
            public void onResponse(Call<DietPremium> call, Response<DietPremium> response) {
                // As with SelectSaved, any status yields PremiumLoaded, and premium is null when
                // the status is not 2xx. PremiumError comes only from onFailure.
                bus.post(new PremiumLoaded(request, response.body()));
            }

            @Override
            public void onFailure(Call<DietPremium> call, Throwable t) {
                bus.post(new PremiumError(request));
            }
        });

    }

    /**
     * Has no fields. A listener can still match a reply to its own request by comparing the
     * request instance carried in the result event.
     */
    public static class PremiumRequest {
    }

    /**
     * dietId and selection are passed together to updateDiet.
     */
    public static class SelectRequest {

        /**
         * Private, yet the outer class's onEvent reads it directly, which Java allows for nested
         * classes.
         */
        private int dietId;
        private DietSelectRequest selection;

        public SelectRequest(int dietId, DietSelectRequest selection) {

            this.dietId = dietId;
            this.selection = selection;

        }

    }

    /**
     * Wraps the options that createDietMapping sends. Its replies are DietItemLoaded and
     * DietItemError.
     */
    public static class MappingRequest {

        private List<DietMappingItemOptionsRequest> options;

        public MappingRequest(List<DietMappingItemOptionsRequest> options) {

            this.options = options;

        }

    }

    /**
     * Has no fields; posting one asks for the whole mapping list.
     */
    public static class MappingListRequest {
    }

    /**
     * The three ids keep the same order here and in the getDietDetail call, so swapping two
     * constructor arguments would query the wrong diet, plan or meal without any error.
     */
    public static class DietDetailRequest {

        private int dietId;
        private int planId;
        private int mealId;

        public DietDetailRequest(int dietId, int planId, int mealId) {

            this.dietId = dietId;
            this.planId = planId;
            this.mealId = mealId;

        }

    }

    /**
     * Its planId is the only argument getDietPlan receives.
     */
    public static class PlanRequest {

        private int planId;

        public PlanRequest(int planId) {

            this.planId = planId;

        }

    }

    /**
     * The coded constructor is used for non-200 statuses and the code-less one for onFailure, so a
     * listener can tell an HTTP refusal from a transport or conversion failure.
     */
    public static class PlanError extends CodedEvent<PlanRequest> {

        public PlanError(PlanRequest request, int code) {
            super(request, code);
        }

        public PlanError(PlanRequest request) {
            super(request);
        }

    }

    /**
     * Like PlanError, it has two constructors: one with the status code from onResponse and one
     * without a code from onFailure.
     */
    public static class DietDetailError extends CodedEvent<DietDetailRequest> {

        public DietDetailError(DietDetailRequest request, int code) {
            super(request, code);
        }

        public DietDetailError(DietDetailRequest request) {
            super(request);
        }

    }

    /**
     * Keyed on MappingListRequest. Errors for a MappingRequest use DietItemError instead.
     */
    public static class MappingError extends CodedEvent<MappingListRequest> {

        public MappingError(MappingListRequest request, int code) {
            super(request, code);
        }

        public MappingError(MappingListRequest request) {
            super(request);
        }

    }

    /**
     * Although its name refers to diet items, it is keyed on MappingRequest because it answers
     * createDietMapping.
     */
    public static class DietItemError extends CodedEvent<MappingRequest> {

        public DietItemError(MappingRequest request, int code) {
            super(request, code);
        }

        public DietItemError(MappingRequest request) {
            super(request);
        }

    }

    /**
     * Has only the code-less constructor, because no response status ever reaches it.
     */
    public static class SelectError extends CodedEvent<SelectRequest> {
        public SelectError(SelectRequest request) {
            super(request);
        }
    }

    /**
     * Its only source is onFailure, so it never carries a status code.
     */
    public static class PremiumError extends CodedEvent<PremiumRequest> {
        public PremiumError(PremiumRequest request) {
            super(request);
        }
    }

    /**
     * Holds the body of a 200 response; the field is public and not final, so listeners can
     * replace it.
     */
    public static class PlanLoaded extends Payload<PlanRequest> {

        public DietPlanResponse planResponse;

        public PlanLoaded(PlanRequest request, DietPlanResponse dietPlan) {

            super(request);

            this.planResponse = dietPlan;

        }

    }

    /**
     * Carries the body of a 200 reply to a DietDetailRequest.
     */
    public static class DietDetailLoaded extends Payload<DietDetailRequest> {

        public DietDetailResponse detailResponse;

        public DietDetailLoaded(DietDetailRequest request, DietDetailResponse dietDetail) {

            super(request);

            this.detailResponse = dietDetail;

        }

    }

    /**
     * items is the list body from getDietMapping, posted only after a 200 status.
     */
    public static class MappingLoaded extends Payload<MappingListRequest> {

        public List<DietMappingItem> items;

        public MappingLoaded(MappingListRequest request, List<DietMappingItem> items) {

            super(request);

            this.items = items;

        }

    }

    /**
     * Carries the single DietDetail that createDietMapping returns for a MappingRequest.
     */
    public static class DietItemLoaded extends Payload<MappingRequest> {

        public DietDetail detail;

        public DietItemLoaded(MappingRequest request, DietDetail item) {

            super(request);

            this.detail = item;

        }

    }

    /**
     * response is null whenever the server answered with a non-2xx status.
     */
    public static class SelectSaved extends Payload<SelectRequest> {

        /**
         * No status code is kept, so a null check is the only way a listener can tell that the
         * save was refused.
         */
        public DietCreateUpdateResponse response;

        public SelectSaved(SelectRequest request, DietCreateUpdateResponse response) {
            super(request);
            this.response = response;
        }

    }

    /**
     * As with SelectSaved, no status is stored, so checking premium for null is how a listener
     * detects an HTTP error.
     */
    public static class PremiumLoaded extends Payload<PremiumRequest> {

        public DietPremium premium;

        public PremiumLoaded(PremiumRequest request, DietPremium premium) {

            super(request);

            this.premium = premium;

        }

    }

}
