/*
 * Answers two kinds of EventBus request against the pharmacy API. A LocationRequest fetches
 * pharmacies around a point within a radius, and a StatementRequest fetches an account's
 * statements from a start date, optionally up to an end date. Each handler enqueues a Retrofit
 * call and posts a Loaded event with the body on status 200, an Error event with the status
 * otherwise, or an Error event without a status when the call fails. Events carry the original
 * request so subscribers can tell concurrent answers apart.
 */
package br.com.brisarix.saude.remote;

import app.result.CodedEvent;
import app.result.Payload;

import br.com.brisarix.saude.model.PharmacyResponse;
import br.com.brisarix.saude.model.StatementResponse;

import com.google.android.gms.maps.model.LatLng;

import de.greenrobot.event.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handles pharmacy and statement requests. Each is answered with exactly one event through bus.post.
 * The constructor passes this to bus.register.
 */
public class PharmacyService {

    private br.com.brisarix.saude.api.PharmacyService api;
    private EventBus bus;

    public PharmacyService(br.com.brisarix.saude.api.PharmacyService api, EventBus bus) {
        this.api = api;
        this.bus = bus;
        bus.register(this);
    }

    /**
     * The LatLng is split into latitude and longitude, followed by the radius; a null location
     * throws NullPointerException here before any call is made.
     */
    public void onEvent(final LocationRequest request) {

        Call<PharmacyResponse> call = api.getPharmacies(request.location.latitude, request.location.longitude, request.radius);

        call.enqueue(new Callback<PharmacyResponse>() {
            @Override
            public void onResponse(Call<PharmacyResponse> call, Response<PharmacyResponse> response) {

                // Exactly 200 is required, so any other status, e.g. 503, becomes
                // PharmacyError(request, 503).
                if (response.code() != 200) {
                    bus.post(new PharmacyError(request, response.code()));
                } else {
                    bus.post(new PharmacyLoaded(request, response.body()));
                }

            }

            @Override
            public void onFailure(Call<PharmacyResponse> call, Throwable t) {
                // The call failed without a response, so no status is attached.
                bus.post(new PharmacyError(request));
            }
        });

    }

    public void onEvent(final StatementRequest request) {

        // One callback serves both API variants chosen below, so either path posts the same
        // StatementLoaded or StatementError events.
        Callback<StatementResponse> callback = new Callback<StatementResponse>() {
            @Override
            public void onResponse(Call<StatementResponse> call, Response<StatementResponse> response) {

                if (response.code() != 200) {
                    bus.post(new StatementError(request, response.code()));
                } else {
                    bus.post(new StatementLoaded(request, response.body()));
                }

            }

            @Override
            public void onFailure(Call<StatementResponse> call, Throwable t) {
                bus.post(new StatementError(request));
            }
        };

        // A null endDate selects the open-ended getStatements; any non-null endDate is passed as
        // the third argument of getStatementsByDate.
        if (request.endDate == null)
            api.getStatements(request.startDate, request.accountId).enqueue(callback);
        else
            api.getStatementsByDate(request.startDate, request.accountId, request.endDate).enqueue(callback);

    }

    public static class LocationRequest {

        /**
         * Package-private so the enclosing handler can read both fields; radius is passed to the
         * API unchanged.
         */
        double radius;
        LatLng location;

        public LocationRequest(LatLng location, double radius) {

            this.location = location;
            this.radius = radius;

        }

    }

    public static class StatementRequest {

        /**
         * Strings are passed to the API as given, with no parsing or format check; endDate may be
         * null to mean no upper bound.
         */
        private String startDate;
        private String endDate;
        private String accountId;

        public StatementRequest(String accountId, String startDate, String endDate) {

            this.accountId = accountId;
            this.startDate = startDate;
            this.endDate = endDate;

        }
    }

    public static class PharmacyError extends CodedEvent<LocationRequest> {

        public PharmacyError(LocationRequest request, int code) {
            super(request, code);
        }

        public PharmacyError(LocationRequest request) {
            super(request);
        }

    }

    public static class StatementError extends CodedEvent<StatementRequest> {

        public StatementError(StatementRequest request, int code) {
            super(request, code);
        }

        public StatementError(StatementRequest request) {
            super(request);
        }

    }

    public static class PharmacyLoaded extends Payload<LocationRequest> {

        /**
         * Private and exposed only through getResponse, while StatementLoaded exposes its response
         * as a public field.
         */
        private PharmacyResponse response;

        public PharmacyLoaded(LocationRequest request, PharmacyResponse list) {

            super(request);

            this.response = list;

        }

        public PharmacyResponse getResponse() {
            return response;
        }

    }

    public static class StatementLoaded extends Payload<StatementRequest> {

        public StatementResponse response;

        public StatementLoaded(StatementRequest request, StatementResponse response) {

            super(request);

            this.response = response;

        }

    }

}
