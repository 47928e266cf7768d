/*
 * Loads home health data for a user id, paged category sections and single category details, and
 * marks categories as watched, all through HealthService and driven by events on an EventBus. A
 * caller posts one of the request classes. Its onEvent enqueues the matching call and, when
 * Retrofit calls back, posts a Succeeded or Failed event that wraps the same request. HTTP 200 is
 * the only status treated as success. The controller holds just the service and bus, so requests
 * run independently and results may arrive in any order.
 */
package br.com.brisarix.saude.remote;

import app.result.CodedEvent;
import app.result.Payload;
import br.com.brisarix.saude.api.HealthService;
import br.com.brisarix.saude.model.CategoriesBySectionResponse;
import br.com.brisarix.saude.model.CategoryWatchedRequest;
import br.com.brisarix.saude.model.GenericMyHealthResponse;
import br.com.brisarix.saude.model.HomeMyHealthResponse;
import br.com.brisarix.saude.model.MyHealthCategory;

import de.greenrobot.event.EventBus;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyHealthCategoryController
{
    /**
     * Assigned once in the constructor and shared by all four onEvent methods.
     */
    private final HealthService service;
    private final EventBus eventBus;

    // Constructor

    public MyHealthCategoryController(HealthService service, EventBus eventBus)
    {
        this.service = service;
        this.eventBus = eventBus;

        // The controller is handed to eventBus.register only once both final fields hold their values.
        eventBus.register(this);
    }

    // Home

    public static class HomeSucceeded extends Payload<HomeRequest>
    {
        /**
         * Public and non-final, set from the 200 response body; subscribers read it directly.
         */
        public HomeMyHealthResponse home;

        public HomeSucceeded(HomeRequest homeRequest, HomeMyHealthResponse body)
        {
            super(homeRequest);
            this.home = body;
        }
    }

    public static class HomeFailed extends CodedEvent<HomeRequest>
    {
        public HomeFailed(HomeRequest event)
        {
            super(event);
        }

        public HomeFailed(HomeRequest event, int code)
        {
            super(event, code);
        }
    }

    /**
     * Declared after its result classes. Java allows the forward reference, so the order of
     * declarations within the class has no effect.
     */
    public static class HomeRequest
    {
        /**
         * A primitive int, so a user id is always present; zero or negative values are sent as
         * given.
         */
        private int userId;

        public HomeRequest(int userId)
        {
            this.userId = userId;
        }
    }

    public void onEvent(final HomeRequest event)
    {
        Call<HomeMyHealthResponse> call = service.getHomeHealth(event.userId);
        call.enqueue(new Callback<HomeMyHealthResponse>() {
            @Override
            public void onResponse(Call<HomeMyHealthResponse> call, Response<HomeMyHealthResponse> response) {
                // A 304 or 404 reply, for example, posts HomeFailed carrying that code instead of
                // HomeSucceeded.
                if (response.code() != 200)
                    eventBus.post(new HomeFailed(event, response.code()));
                else
                    eventBus.post(new HomeSucceeded(event, response.body()));
            }

            @Override
            public void onFailure(Call<HomeMyHealthResponse> call, Throwable t) {
                // Reached without any HTTP response, hence the HomeFailed without a code.
                eventBus.post(new HomeFailed(event));
            }
        });
    }

    // Category Section

    public static class CategorySectionSucceeded extends Payload<CategorySectionRequest>
    {
        /**
         * Holds the decoded section page from a 200 reply.
         */
        public CategoriesBySectionResponse sections;

        public CategorySectionSucceeded(CategorySectionRequest event, CategoriesBySectionResponse body) {
            super(event);
            this.sections = body;
        }
    }

    public static class CategorySectionFailed extends CodedEvent<CategorySectionRequest>
    {
        public CategorySectionFailed(CategorySectionRequest  event)
        {
            super(event);
        }

        public CategorySectionFailed(CategorySectionRequest  event, int code)
        {
            super(event, code);
        }
    }

    public static class CategorySectionRequest
    {
        /**
         * Both ints are forwarded in this order to getHealthSection: a request built as (3, 2)
         * calls getHealthSection(3, 2).
         */
        private int sectionId;
        /**
         * Paging is entirely the caller's job; the controller neither advances nor bounds this
         * value.
         */
        private int page;

        public CategorySectionRequest(int sectionId, int page)
        {
            this.sectionId = sectionId;
            this.page = page;
        }
    }

    /**
     * Posting requests for pages 1 and 2 back to back starts two calls whose results can arrive in
     * either order, so arrival order need not match posting order.
     */
    public void onEvent(final CategorySectionRequest event)
    {
        Call<CategoriesBySectionResponse> call = service.getHealthSection(event.sectionId, event.page);
        call.enqueue(new Callback<CategoriesBySectionResponse>() {
            @Override
            public void onResponse(Call<CategoriesBySectionResponse> call, Response<CategoriesBySectionResponse> response)
            {
                if (response.code() != 200)
                    eventBus.post(new CategorySectionFailed(event, response.code()));
                else
                    eventBus.post(new CategorySectionSucceeded(event, response.body()));
            }

            @Override
            public void onFailure(Call<CategoriesBySectionResponse> call, Throwable t) {
                eventBus.post(new CategorySectionFailed(event));
            }
        });
    }

    // Category Fetch

    public static class CategoryFetchSucceeded extends Payload<CategoryFetchRequest>
    {
        /**
         * The single category decoded from a 200 reply, public for subscribers to read.
         */
        public MyHealthCategory category;

        public CategoryFetchSucceeded(CategoryFetchRequest event, MyHealthCategory body) {
            super(event);
            this.category = body;
        }
    }

    public static class CategoryFetchFailed extends CodedEvent<CategoryFetchRequest>
    {
        public CategoryFetchFailed(CategoryFetchRequest event)
        {
            super(event);
        }

        public CategoryFetchFailed(CategoryFetchRequest event, int code)
        {
            super(event, code);
        }
    }

    public static class CategoryFetchRequest
    {
        /**
         * A boxed Long, so null is accepted and handed unchanged to getHealthCategoryDetail.
         */
        private Long categoryId;

        public CategoryFetchRequest(Long categoryId)
        {
            this.categoryId = categoryId;
        }
    }

    public void onEvent(final CategoryFetchRequest event)
    {
        Call<MyHealthCategory> call = service.getHealthCategoryDetail(event.categoryId);
        call.enqueue(new Callback<MyHealthCategory>() {
            @Override
            public void onResponse(Call<MyHealthCategory> call, Response<MyHealthCategory> response)
            {
                // A 204 reply therefore posts CategoryFetchFailed with code 204.
                if (response.code() != 200)
                    eventBus.post(new CategoryFetchFailed(event, response.code()));
                else
                    eventBus.post(new CategoryFetchSucceeded(event, response.body()));
            }

            @Override
            public void onFailure(Call<MyHealthCategory> call, Throwable t) {
                eventBus.post(new CategoryFetchFailed(event));
            }
        });
    }

    // Category Watch

    public static class CategoryWatchRequest
    {
        /**
         * Package-private, unlike the other request fields, so code in the same package can also
         * read or replace it after construction.
         */
        CategoryWatchedRequest request;

        public CategoryWatchRequest(CategoryWatchedRequest request)
        {
            this.request = request;
        }
    }

    public static class CategoryWatchSucceeded extends Payload<CategoryWatchRequest>
    {
        public CategoryWatchSucceeded(CategoryWatchRequest event, GenericMyHealthResponse body) {
            super(event);
        }
    }

    public static class CategoryWatchFailed extends CodedEvent<CategoryWatchRequest>
    {
        public CategoryWatchFailed(CategoryWatchRequest event)
        {
            super(event);
        }

        public CategoryWatchFailed(CategoryWatchRequest event, int code)
        {
            super(event, code);
        }
    }

    public void onEvent(final CategoryWatchRequest event)
    {
        // The wrapped CategoryWatchedRequest is sent as is; this controller adds nothing to it.
        Call<GenericMyHealthResponse> call = service.markCategoryWatched(event.request);
        call.enqueue(new Callback<GenericMyHealthResponse>() {
            @Override
            public void onResponse(Call<GenericMyHealthResponse> call, Response<GenericMyHealthResponse> response)
            {
                if (response.code() != 200)
                    eventBus.post(new CategoryWatchFailed(event, response.code()));
                else
                    eventBus.post(new CategoryWatchSucceeded(event, response.body()));
            }
            @Override
            public void onFailure(Call<GenericMyHealthResponse> call, Throwable t) {
                // Posted when the call could not complete at all, so there is no status code.
                eventBus.post(new CategoryWatchFailed(event));
            }
        });
    }
}
