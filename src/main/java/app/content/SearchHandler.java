/*
 * Sends a search text, sort and page to the search API when a SearchQuery is posted on the bus. It
 * answers with a SearchSuccess that holds the result and the page, or with a SearchFailure. The
 * constructor registers the handler after the service and bus are set.
 */
package app.content;

import app.api.SearchService;
import app.result.CodedEvent;
import app.result.Payload;
import br.com.brisarix.library.model.SearchListResult;
import br.com.brisarix.library.model.SimpleArticle;
import de.greenrobot.event.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SearchHandler {
    protected SearchService service;
    protected EventBus bus;

    public SearchHandler(SearchService service, EventBus bus) {
        this.service = service;
        this.bus = bus;
        bus.register(this);
    }

    public void onEvent(final SearchQuery request) {
        // SearchHandler can read these private fields because SearchQuery is its member. Fields
        // that were never set reach the service as null text, null sort and page 0.
        service.search(request.text, request.sort, request.page).enqueue(new Callback<SearchListResult<SimpleArticle>>() {
            @Override
            public void onResponse(Call<SearchListResult<SimpleArticle>> call, Response<SearchListResult<SimpleArticle>> response) {
                // A non-2xx status also arrives here, with a null result, and is posted as a
                // failure.
                if (response.isSuccessful()) {
                    // The page is read from the query at reply time, so a setPage call made before
                    // the reply changes the page reported here.
                    bus.post(new SearchSuccess(request, response.body(), request.page));
                } else {
                    bus.post(new SearchFailure(request));
                }
            }

            @Override
            public void onFailure(Call<SearchListResult<SimpleArticle>> call, Throwable t) {
                bus.post(new SearchFailure(request));
            }
        });
    }

    /**
     * These fields are private; code outside SearchHandler sets them through the setters below.
     */
    public static class SearchQuery {
        private String text;
        private String sort;
        private int page;

        public void setText(String text) {
            this.text = text;
        }

        public void setSort(String sort) {
            this.sort = sort;
        }

        public void setPage(int page) {
            this.page = page;
        }
    }

    // Result events
    public static class SearchSuccess extends Payload<SearchQuery> {
        public final SearchListResult<SimpleArticle> result;
        public final int page;

        public SearchSuccess(SearchQuery query, SearchListResult<SimpleArticle> result, int page) {
            super(query);
            this.result = result;
            this.page = page;
        }
    }

    public static class SearchFailure extends CodedEvent<SearchQuery> {
        public SearchFailure(SearchQuery query) {
            super(query);
        }
    }
}
