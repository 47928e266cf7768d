/*
 * Turns a posted HomeOrientationsRequest into an asynchronous call to
 * OrientationService.getOrientations and reports the outcome on the same EventBus. The constructor
 * registers the controller. After that, every HomeOrientationsRequest posted on that bus starts
 * one call, and the enqueued callback posts either HomeOrientationsSucceeded with the response
 * body or HomeOrientationsFailed. The callback captures the request event and hands it to the
 * result's base class, so each result is built around the object that was posted.
 */
package br.com.brisarix.saude.remote;

import app.result.CodedEvent;
import app.result.Payload;
import br.com.brisarix.saude.api.OrientationService;
import br.com.brisarix.saude.model.HomeOrientationsResponse;

import de.greenrobot.event.EventBus;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HomeOrientationsController
{
    private final OrientationService service;
    private final EventBus eventBus;

    // Constructor

    public HomeOrientationsController(OrientationService service, EventBus eventBus) {
        this.service = service;
        this.eventBus = eventBus;

        eventBus.register(this);
    }

    // Orientations

    public static class HomeOrientationsRequest
    {
    }

    public static class HomeOrientationsSucceeded extends Payload<HomeOrientationsRequest>
    {
        public HomeOrientationsResponse orientations;

        public HomeOrientationsSucceeded(HomeOrientationsRequest event, HomeOrientationsResponse body)
        {
            super(event);
            this.orientations = body;
        }
    }

    public static class HomeOrientationsFailed extends CodedEvent<HomeOrientationsRequest>
    {
        public HomeOrientationsFailed(HomeOrientationsRequest event, int code)
        {
            super(event, code);
        }

        public HomeOrientationsFailed(HomeOrientationsRequest event, String message)
        {
            super(event);
        }
    }

    /**
     * Posting the same request object twice starts two independent calls and yields two result
     * events; nothing here deduplicates or cancels them.
     */
    public void onEvent(final HomeOrientationsRequest event)
    {
        Call<HomeOrientationsResponse> call = service.getOrientations();
        call.enqueue(new Callback<HomeOrientationsResponse>() {
            @Override
            public void onResponse(Call<HomeOrientationsResponse> call, Response<HomeOrientationsResponse> response) {
                // Only a status of exactly 200 counts as success. A 204 reply, for instance, posts
                // HomeOrientationsFailed carrying 204 rather than a success.
                if (response.code() != 200)
                    eventBus.post(new HomeOrientationsFailed(event, response.code()));
                else
                    eventBus.post(new HomeOrientationsSucceeded(event, response.body()));
            }

            // Unlike the other controllers, t is first given to Timber.e. The failure event is
            // then built with t.getMessage(), which may be null.
            @Override
            public void onFailure(Call<HomeOrientationsResponse> call, Throwable t) {
                timber.log.Timber.e(t);
                eventBus.post(new HomeOrientationsFailed(event, t.getMessage()));
            }
        });
    }
}
