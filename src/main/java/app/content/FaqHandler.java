package app.content;

import app.api.FaqService;
import app.result.CodedEvent;
import app.result.Payload;
import br.com.brisarix.library.model.Faq;
import de.greenrobot.event.EventBus;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Answers each FaqRequest with one FaqSuccess or FaqFailure through bus.post. Service and bus are set
 * before bus.register(this).
 */
public class FaqHandler {
    protected FaqService service;
    protected EventBus bus;

    public FaqHandler(FaqService faqService, EventBus bus) {
        this.service = faqService;
        this.bus = bus;
        bus.register(this);
    }

    public void onEvent(final FaqRequest request) {
        service.getFaqs().enqueue(new Callback<List<Faq>>() {
            @Override
            public void onResponse(Call<List<Faq>> call, Response<List<Faq>> response) {
                // Retrofit calls onResponse for any status, so a reply that is not 2xx is posted
                // as a failure.
                if (!response.isSuccessful()) {
                    bus.post(new FaqFailure(request));
                    return;
                }
                bus.post(new FaqSuccess(request, response.body()));
            }

            @Override
            public void onFailure(Call<List<Faq>> call, Throwable t) {
                bus.post(new FaqFailure(request));
            }
        });
    }

    public static class FaqRequest {
    }

    public static class FaqSuccess extends Payload<FaqRequest> {
        public final List<Faq> faqs;

        public FaqSuccess(FaqRequest request, List<Faq> faqs) {
            super(request);
            this.faqs = faqs;
        }
    }

    public static class FaqFailure extends CodedEvent<FaqRequest> {
        public FaqFailure(FaqRequest request) {
            super(request);
        }
    }
}
