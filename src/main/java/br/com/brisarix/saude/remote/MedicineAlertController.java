/*
 * Handles four medicine-alert operations through the same pattern: a caller posts a request on an
 * EventBus and receives a result event on it. The matching onEvent reads the request's private
 * field, enqueues a MedicineAlertService call and, when Retrofit calls back, posts a Succeeded or
 * Failed event wrapping the original request. Only the service and bus are kept as state, so calls
 * share no data and may complete in any order.
 */
package br.com.brisarix.saude.remote;

import android.content.Context;

import app.result.CodedEvent;
import app.result.Payload;
import br.com.brisarix.saude.api.MedicineAlertService;
import br.com.brisarix.saude.model.GenericMyHealthResponse;
import br.com.brisarix.saude.model.MedicineAlert;
import br.com.brisarix.saude.model.MedicineAlertCompleteWithId;

import java.util.List;

import de.greenrobot.event.EventBus;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MedicineAlertController
{
    private final MedicineAlertService service;
    private final EventBus eventBus;

    public MedicineAlertController(MedicineAlertService service, EventBus eventBus, Context context)
    {
        this.service = service;
        this.eventBus = eventBus;

        // Registration comes after both final fields are assigned, so a delivered request already
        // sees them.
        eventBus.register(this);
    }

    // Alert Status

    public static class AlertStatusRequest
    {
        /**
         * Private, yet onEvent can read it because members of a nested class are accessible to the
         * enclosing class. Callers can set it only through the constructor.
         */
        private int alertId;

        public AlertStatusRequest(int alertId) { this.alertId = alertId; }
    }

    public void onEvent(final AlertStatusRequest event)
    {
        Call<GenericMyHealthResponse> call = service.deleteMedicineAlert(event.alertId);
        call.enqueue(new Callback<GenericMyHealthResponse>() {
            @Override
            public void onResponse(Call<GenericMyHealthResponse> call, Response<GenericMyHealthResponse> response) {
                // Exactly 200 is the only success status. Anything else, such as 201 or 404,
                // becomes AlertStatusFailed with that code.
                if (response.code() != 200)
                    eventBus.post(new AlertStatusFailed(event, response.code()));
                else
                    eventBus.post(new AlertStatusSucceeded(event, response.body()));
            }

            @Override
            public void onFailure(Call<GenericMyHealthResponse> call, Throwable t) {
                // No response arrived, so this failure uses the constructor without a code.
                eventBus.post(new AlertStatusFailed(event));
            }
        });
    }

    public static class AlertStatusSucceeded extends Payload<AlertStatusRequest>
    {
        public AlertStatusSucceeded(AlertStatusRequest event, GenericMyHealthResponse response)
        {
            super(event);
        }
    }

    public static class AlertStatusFailed extends CodedEvent<AlertStatusRequest>
    {
        public AlertStatusFailed(AlertStatusRequest event)
        {
            super(event);
        }

        public AlertStatusFailed(AlertStatusRequest event, int code)
        {
            super(event, code);
        }
    }

    // Alert Fetch
    public static class AlertFetchRequest
    {
        /**
         * The alert object is stored by reference, not copied, and onEvent reads it when the event
         * is delivered.
         */
        private MedicineAlertCompleteWithId alert;

        public AlertFetchRequest(MedicineAlertCompleteWithId alert) { this.alert = alert; }
    }

    public void onEvent(final AlertFetchRequest event)
    {
        Call<MedicineAlertCompleteWithId> call = service.updateMedicineAlert(event.alert);
        call.enqueue(new Callback<MedicineAlertCompleteWithId>() {
            @Override
            public void onResponse(Call<MedicineAlertCompleteWithId> call, Response<MedicineAlertCompleteWithId> response) {
                if (response.code() != 200)
                    eventBus.post(new AlertFetchFailed(event, response.code()));
                else
                    eventBus.post(new AlertFetchSucceeded(event, response.body()));
            }

            @Override
            public void onFailure(Call<MedicineAlertCompleteWithId> call, Throwable t) {
                eventBus.post(new AlertFetchFailed(event));
            }
        });
    }

    public static class AlertFetchSucceeded extends Payload<AlertFetchRequest>
    {
        public AlertFetchSucceeded(AlertFetchRequest event, MedicineAlertCompleteWithId response)
        {
            super(event);
        }
    }

    public static class AlertFetchFailed extends CodedEvent<AlertFetchRequest>
    {
        public AlertFetchFailed(AlertFetchRequest event)
        {
            super(event);
        }

        public AlertFetchFailed(AlertFetchRequest event, int code)
        {
            super(event, code);
        }
    }

    // Update Alert

    public static class AlertUpdateRequest
    {
        private MedicineAlert alert;

        public AlertUpdateRequest(MedicineAlert alert) { this.alert = alert; }
    }

    public void onEvent(final AlertUpdateRequest event)
    {
        Call<MedicineAlertCompleteWithId> call = service.createMedicineAlert(event.alert);
        call.enqueue(new Callback<MedicineAlertCompleteWithId>() {
            @Override
            public void onResponse(Call<MedicineAlertCompleteWithId> call, Response<MedicineAlertCompleteWithId> response) {
                // The same rule applies here: only 200 is success, and other status codes travel
                // in AlertUpdateFailed.
                if (response.code() != 200)
                    eventBus.post(new AlertUpdateFailed(event, response.code()));
                else
                    eventBus.post(new AlertUpdateSucceeded(event, response.body()));
            }

            @Override
            public void onFailure(Call<MedicineAlertCompleteWithId> call, Throwable t) {
                // Called instead of onResponse when the request could not complete, so the failure
                // is posted without a status code.
                eventBus.post(new AlertUpdateFailed(event));
            }
        });
    }

    /**
     * Carries the response body of the call, so subscribers get the alert object the server
     * returned.
     */
    public static class AlertUpdateSucceeded extends Payload<AlertUpdateRequest>
    {
        public MedicineAlertCompleteWithId alert;

        public AlertUpdateSucceeded(AlertUpdateRequest event, MedicineAlertCompleteWithId body)
        {
            super(event);
            this.alert = body;
        }
    }

    public static class AlertUpdateFailed extends CodedEvent<AlertUpdateRequest>
    {
        public AlertUpdateFailed(AlertUpdateRequest event)
        {
            super(event);
        }

        public AlertUpdateFailed(AlertUpdateRequest event, int code)
        {
            super(event, code);
        }
    }

    // Alert List

    public static class AlertListRequest
    {
        /**
         * A boxed Long, so null is allowed and is passed unchanged to getMedicineAlerts. How a
         * null id is sent depends on that service method.
         */
        private Long patientId;

        public AlertListRequest(Long patientId) { this.patientId = patientId; }
    }

    /**
     * Each post of an AlertListRequest issues a new list call. Repeated posts are not merged, so
     * each yields its own AlertListSucceeded or AlertListFailed.
     */
    public void onEvent(final AlertListRequest event)
    {
        Call<List<MedicineAlertCompleteWithId>> call = service.getMedicineAlerts(event.patientId);
        call.enqueue(new Callback<List<MedicineAlertCompleteWithId>>() {
            @Override
            public void onResponse(Call<List<MedicineAlertCompleteWithId>> call, Response<List<MedicineAlertCompleteWithId>> response) {
                if (response.code() != 200)
                    eventBus.post(new AlertListFailed(event, response.code()));
                else
                    eventBus.post(new AlertListSucceeded(event, response.body()));
            }

            @Override
            public void onFailure(Call<List<MedicineAlertCompleteWithId>> call, Throwable t) {
                eventBus.post(new AlertListFailed(event));
            }
        });
    }

    public static class AlertListSucceeded extends Payload<AlertListRequest>
    {
        /**
         * The list exactly as Retrofit decoded it from the 200 response.
         */
        public List<MedicineAlertCompleteWithId> alerts;

        public AlertListSucceeded(AlertListRequest event, List<MedicineAlertCompleteWithId> alerts)
        {
            super(event);
            this.alerts = alerts;
        }
    }

    /**
     * An HTTP status is present only when the two-argument constructor was used, which happens for
     * non-200 replies.
     */
    public static class AlertListFailed extends CodedEvent<AlertListRequest>
    {
        public AlertListFailed(AlertListRequest event)
        {
            super(event);
        }

        public AlertListFailed(AlertListRequest event, int code)
        {
            super(event, code);
        }
    }
}
