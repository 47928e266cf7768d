/*
 * Maps four medical-record operations (loading the list, updating, creating and deleting) onto
 * MedicalRecordService calls, driven entirely by events on a shared EventBus. Each operation has a
 * request class that a caller posts and a matching onEvent here. That onEvent enqueues the
 * Retrofit call and, when it finishes, posts a Succeeded or Failed event built around the same
 * request object. The controller keeps no state beyond the service and bus, so requests of any
 * kind run independently and their results may arrive in any order.
 */
package br.com.brisarix.saude.remote;

import app.result.CodedEvent;
import app.result.Payload;
import br.com.brisarix.saude.api.MedicalRecordService;
import br.com.brisarix.saude.model.MedicalRecord;
import br.com.brisarix.saude.model.MedicalRecordRequest;

import java.util.List;

import de.greenrobot.event.EventBus;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MedicalRecordController
{
    private final MedicalRecordService service;
    private final EventBus eventBus;

    public MedicalRecordController(MedicalRecordService service, EventBus eventBus)
    {
        this.service = service;
        this.eventBus = eventBus;

        // The controller is handed to eventBus.register only after both final fields are set, so any
        // onEvent call that follows already sees service and eventBus.
        eventBus.register(this);
    }

    /**
     * Starts the list fetch without blocking the posting thread. The result reaches subscribers
     * only through LoadRecordsSucceeded or LoadRecordsFailed.
     */
    public void onEvent(final LoadRecordsRequest event)
    {
        Call<List<MedicalRecord>> call = service.getMedicalRecords();
        call.enqueue(new Callback<List<MedicalRecord>>() {
            @Override
            public void onResponse(Call<List<MedicalRecord>> call, Response<List<MedicalRecord>> response) {
                // Any status other than exactly 200 is reported with its code, so a 201 or 204
                // reply also ends in LoadRecordsFailed.
                if (response.code() != 200)
                    eventBus.post(new LoadRecordsFailed(event, response.code()));
                else
                    eventBus.post(new LoadRecordsSucceeded(event, response.body()));
            }

            @Override
            public void onFailure(Call<List<MedicalRecord>> call, Throwable t) {
                // Reached when no HTTP response was obtained, for example on a network error or a
                // body that could not be converted, so the failure carries no status code.
                eventBus.post(new LoadRecordsFailed(event));
            }
        });
    }

    public static class LoadRecordsRequest
    {
    }

    public static class LoadRecordsSucceeded extends Payload<LoadRecordsRequest>
    {
        public final List<MedicalRecord> records;

        public LoadRecordsSucceeded(LoadRecordsRequest event, List<MedicalRecord> records)
        {
            super(event);
            this.records = records;
        }
    }

    /**
     * The two constructors match the two failure paths: the one with a code is used for a non-200
     * reply, the one without for onFailure.
     */
    public static class LoadRecordsFailed extends CodedEvent<LoadRecordsRequest>
    {
        public LoadRecordsFailed(LoadRecordsRequest event)
        {
            super(event);
        }

        public LoadRecordsFailed(LoadRecordsRequest event, int code)
        {
            super(event, code);
        }
    }

    //// Update MedicalRecord

    public static class UpdateRecordRequest {
        /**
         * This class has no constructor, so the field stays null unless the caller assigns it
         * before posting. onEvent passes whatever it holds straight to updateMedicalRecord.
         */
        public MedicalRecordRequest request;
    }

    public static class UpdateRecordSucceeded extends Payload<UpdateRecordRequest>
    {
        public UpdateRecordSucceeded(UpdateRecordRequest event) {super(event);}
    }

    public static class UpdateRecordFailed extends CodedEvent<UpdateRecordRequest>
    {
        public UpdateRecordFailed(UpdateRecordRequest event) {super(event);}
        public UpdateRecordFailed(UpdateRecordRequest event, int code) {super(event, code);}
    }

    public void onEvent(final UpdateRecordRequest event)
    {
        Call<Void> call = service.updateMedicalRecord(event.request);
        call.enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                // For these Void calls, success is judged only by the status code. A 204 No
                // Content reply still posts UpdateRecordFailed with 204.
                if (response.code() != 200)
                    eventBus.post(new UpdateRecordFailed(event, response.code()));
                else
                    eventBus.post(new UpdateRecordSucceeded(event));
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                eventBus.post(new UpdateRecordFailed(event));
            }
        });
    }

    //// Create MedicalRecord

    public static class CreateRecordRequest {
        /**
         * Final and set only through the constructor, unlike the mutable field of
         * UpdateRecordRequest.
         */
        public final MedicalRecordRequest request;

        public CreateRecordRequest(MedicalRecordRequest request) {this.request = request;}
    }

    public static class CreateRecordFailed extends CodedEvent<CreateRecordRequest>
    {
        public CreateRecordFailed(CreateRecordRequest event) {super(event);}
        public CreateRecordFailed(CreateRecordRequest event, int code) {super(event, code);}
    }

    public static class CreateRecordSucceeded extends Payload<CreateRecordRequest>
    {
        public CreateRecordSucceeded(CreateRecordRequest event) {super(event);}
    }

    public void onEvent(final CreateRecordRequest event)
    {
        Call<Void> call = service.createMedicalRecord(event.request);
        call.enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                if (response.code() != 200)
                    eventBus.post(new CreateRecordFailed(event, response.code()));
                else
                    eventBus.post(new CreateRecordSucceeded(event));
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                eventBus.post(new CreateRecordFailed(event));
            }
        });
    }

    //// Delete MedicalRecord

    public static class DeleteRecordRequest {
        /**
         * Primitive, so it can never be null; the value is forwarded unchanged to
         * deleteMedicalRecord.
         */
        public final long recordId;

        public DeleteRecordRequest(long recordId) {
            this.recordId = recordId;
        }
    }

    public static class DeleteRecordSucceeded extends Payload<DeleteRecordRequest>
    {
        public DeleteRecordSucceeded(DeleteRecordRequest event) {super(event);}
    }

    public static class DeleteRecordFailed extends CodedEvent<DeleteRecordRequest>
    {
        public DeleteRecordFailed(DeleteRecordRequest event) {super(event);}
        public DeleteRecordFailed(DeleteRecordRequest event, int code) {super(event, code);}
    }

    /**
     * Each posted DeleteRecordRequest produces exactly one result event, from either onResponse or
     * onFailure, since Retrofit invokes only one of them per call.
     */
    public void onEvent(final DeleteRecordRequest event)
    {
        Call<Void> call = service.deleteMedicalRecord(event.recordId);
        call.enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                if (response.code() != 200)
                    eventBus.post(new DeleteRecordFailed(event, response.code()));
                else
                    eventBus.post(new DeleteRecordSucceeded(event));
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                eventBus.post(new DeleteRecordFailed(event));
            }
        });
    }
}
