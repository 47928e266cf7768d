package app.content;

import app.api.ServiceDescriptionService;
import app.result.CodedEvent;
import app.result.Payload;
import br.com.brisarix.library.model.ServiceDescription;
import de.greenrobot.event.EventBus;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Answers each ServicesRequest with exactly one ServicesSuccess or ServicesFailure through bus.post.
 * Service and bus are assigned before bus.register(this).
 */
public class ServiceHandler {
    protected ServiceDescriptionService service;
    protected EventBus bus;

    public ServiceHandler(ServiceDescriptionService service, EventBus bus) {
        this.service = service;
        this.bus = bus;
        bus.register(this);
    }

    public void onEvent(final ServicesRequest request) {
        service.getServiceDescriptions().enqueue(new Callback<List<ServiceDescription>>() {
            @Override
            public void onResponse(Call<List<ServiceDescription>> call, Response<List<ServiceDescription>> response) {
                // Retrofit calls onResponse for any HTTP status. A status that is not 2xx has no
                // services and is posted as a failure.
                if (response.isSuccessful()) {
                    bus.post(new ServicesSuccess(request, response.body()));
                } else {
                    bus.post(new ServicesFailure(request));
                }
            }

            @Override
            public void onFailure(Call<List<ServiceDescription>> call, Throwable t) {
                // This is reached only on network or decoding errors.
                bus.post(new ServicesFailure(request));
            }
        });
    }

    public static class ServicesRequest {
    }

    public static class ServicesSuccess extends Payload<ServicesRequest> {
        public final List<ServiceDescription> services;

        public ServicesSuccess(ServicesRequest request, List<ServiceDescription> services) {
            super(request);
            this.services = services;
        }
    }

    public static class ServicesFailure extends CodedEvent<ServicesRequest> {
        public ServicesFailure(ServicesRequest request) {
            super(request);
        }
    }

}
