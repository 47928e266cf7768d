/*
 * Connects the event bus to the article API. Each request object posted to the bus reaches the
 * onEvent overload for its class, which picks an endpoint from the request's fields and enqueues
 * one Retrofit call. The callback posts a reply event that holds that same request, so subscribers
 * can match replies to requests. List and favourite replies split on isSuccessful, while the
 * detail reply switches on the exact status code and gives 403 its own event. Request fields are
 * read again inside the callbacks, so a request should stay unchanged until its reply is posted.
 */
package app.content;

import app.api.ArticleService;
import app.result.CodedEvent;
import app.result.Payload;
import br.com.brisarix.library.model.FullArticle;
import br.com.brisarix.library.model.ListResult;
import br.com.brisarix.library.model.Result;
import br.com.brisarix.library.model.SimpleArticle;
import de.greenrobot.event.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Turns request events into Retrofit calls and answers each one with exactly one success or
 * failure event through bus.post. Retrofit calls onResponse for any HTTP status, so a status that
 * is not 2xx is posted as a failure.
 */
public class ArticleHandler {
    /**
     * Source of the Call objects each onEvent builds. It is read when an event arrives, so it must
     * be set before any request is posted.
     */
    protected ArticleService service;
    /**
     * The same bus delivers requests to this handler and receives every reply event it posts.
     */
    protected EventBus bus;

    public ArticleHandler(ArticleService service, EventBus bus) {
        this.service = service;
        this.bus = bus;
        // Service and bus are assigned before this call, so both are already set when this handler
        // is passed to bus.register.
        bus.register(this);
    }

    /**
     * ThemeId is checked before authorId. If neither is positive, including negative ids, all
     * articles are listed for request.page.
     */
    public void onEvent(final ArticleQueryRequest request) {
        // Exactly one of the three branches below assigns call, so it is definitely assigned
        // before enqueue.
        Call<ListResult<SimpleArticle>> call;
        // For new ArticleQueryRequest(5, 2), themeId is 5 and getThemeArticles(5, 2) is called.
        // The constructor leaves authorId 0 in that case, so the else-if is not reached.
        if (request.themeId > 0) {
            call = service.getThemeArticles(request.themeId, request.page);
        } else if (request.authorId > 0) {
            call = service.getAuthorArticles(request.authorId, request.page);
        } else {
            call = service.getAllArticles(request.page);
        }

        // enqueue runs the call asynchronously, so onEvent returns before any reply is posted. The
        // anonymous callback captures the final request so it can attach it to the reply.
        call.enqueue(new Callback<ListResult<SimpleArticle>>() {
            @Override
            public void onResponse(Call<ListResult<SimpleArticle>> call, Response<ListResult<SimpleArticle>> response) {
                // A non-2xx status still lands here, with a null body, and is posted as a failure.
                if (response.isSuccessful()) {
                    // ArticleQuerySuccess takes the page from the request itself, so only the
                    // request and body are passed here.
                    bus.post(new ArticleQuerySuccess(request, response.body()));
                } else {
                    bus.post(new ArticleQueryFailure(request));
                }
            }

            @Override
            public void onFailure(Call<ListResult<SimpleArticle>> call, Throwable t) {
                // Network errors, cancellation and body conversion errors land here. The throwable
                // is dropped, and subscribers see only a failure event whose code is 0.
                bus.post(new ArticleQueryFailure(request));
            }
        });
    }

    /**
     * Uses the same isSuccessful split as the query handler, against the featured endpoint for
     * request.page.
     */
    public void onEvent(final FeaturedArticlesRequest request) {
        service.getFeaturedArticles(request.page).enqueue(new Callback<ListResult<SimpleArticle>>() {
            @Override
            public void onResponse(Call<ListResult<SimpleArticle>> call, Response<ListResult<SimpleArticle>> response) {
                // The page is read from the request at reply time. For FeaturedArticlesRequest it is
                // always 0.
                if (response.isSuccessful()) {
                    bus.post(new FeaturedArticlesSuccess(request, response.body(), request.page));
                } else {
                    bus.post(new FeaturedArticlesFailure(request));
                }
            }

            @Override
            public void onFailure(Call<ListResult<SimpleArticle>> call, Throwable t) {
                bus.post(new FeaturedArticlesFailure(request));
            }
        });
    }

    /**
     * Calls the recommended endpoint for request.page, and the reply carries that page next to the
     * list.
     */
    public void onEvent(final RecommendedArticlesRequest request) {
        service.getRecommendedArticles(request.page).enqueue(new Callback<ListResult<SimpleArticle>>() {
            @Override
            public void onResponse(Call<ListResult<SimpleArticle>> call, Response<ListResult<SimpleArticle>> response) {
                if (response.isSuccessful()) {
                    bus.post(new RecommendedArticlesSuccess(request, response.body(), request.page));
                } else {
                    bus.post(new RecommendedArticlesFailure(request));
                }
            }

            @Override
            public void onFailure(Call<ListResult<SimpleArticle>> call, Throwable t) {
                bus.post(new RecommendedArticlesFailure(request));
            }
        });
    }

    /**
     * Calls the favourites endpoint for request.page, with the same success and failure split as
     * the other list requests.
     */
    public void onEvent(final FavoriteArticlesRequest request) {
        service.getFavoriteArticles(request.page).enqueue(new Callback<ListResult<SimpleArticle>>() {
            @Override
            public void onResponse(Call<ListResult<SimpleArticle>> call, Response<ListResult<SimpleArticle>> response) {
                if (response.isSuccessful()) {
                    bus.post(new FavoriteArticlesSuccess(request, response.body(), request.page));
                } else {
                    bus.post(new FavoriteArticlesFailure(request));
                }
            }

            @Override
            public void onFailure(Call<ListResult<SimpleArticle>> call, Throwable t) {
                bus.post(new FavoriteArticlesFailure(request));
            }
        });
    }

    /**
     * request.articleId is read when the call is built and read again in onResponse, so the
     * request should stay unchanged until its reply is posted.
     */
    public void onEvent(final AddFavoriteArticleRequest request) {
        service.addFavoriteArticle(request.articleId).enqueue(new Callback<Result>() {
            @Override
            public void onResponse(Call<Result> call, Response<Result> response) {
                if (response.isSuccessful()) {
                    bus.post(new AddFavoriteArticleSuccess(request, response.body(), request.articleId));
                } else {
                    bus.post(new AddFavoriteArticleFailure(request));
                }
            }

            @Override
            public void onFailure(Call<Result> call, Throwable t) {
                bus.post(new AddFavoriteArticleFailure(request));
            }
        });
    }

    /**
     * Mirrors the add path against the remove endpoint, with the same rule that articleId stays
     * unchanged while the call is pending.
     */
    public void onEvent(final RemoveFavoriteArticleRequest request) {
        service.removeFavoriteArticle(request.articleId).enqueue(new Callback<Result>() {
            @Override
            public void onResponse(Call<Result> call, Response<Result> response) {
                if (response.isSuccessful()) {
                    bus.post(new RemoveFavoriteArticleSuccess(request, response.body(), request.articleId));
                } else {
                    bus.post(new RemoveFavoriteArticleFailure(request));
                }
            }

            @Override
            public void onFailure(Call<Result> call, Throwable t) {
                bus.post(new RemoveFavoriteArticleFailure(request));
            }
        });
    }

    /**
     * A non-null slug wins over id. A request built with the long constructor always has a null
     * slug and is looked up by id.
     */
    public void onEvent(final ArticleDetailRequest request) {
        Call<FullArticle> call;

        // new ArticleDetailRequest((String) null) leaves slug null and id 0, so it falls through
        // to getArticleById(0).
        if (request.slug != null) {
            call = service.getArticleByCode(request.slug);
        } else {
            call = service.getArticleById(request.id);
        }

        call.enqueue(new Callback<FullArticle>() {
            @Override
            public void onResponse(Call<FullArticle> call, Response<FullArticle> response) {
                // Only status 200 counts as success here. A 201 or 204 goes to default and posts
                // ArticleDetailFailure, unlike the isSuccessful checks in the list handlers.
                switch (response.code()) {
                    case 200:
                        bus.post(new ArticleDetailSuccess(request, response.body()));
                        break;

                    // A 403 is split from the other errors into ArticleForbidden, which carries
                    // the request but no article.
                    case 403: // Forbidden
                        bus.post(new ArticleForbidden(request));
                        break;

                    // Every other status, including 404 and 5xx, lands here. This is the last
                    // case, so it needs no break.
                    default:
                        bus.post(new ArticleDetailFailure(request));
                }
            }

            @Override
            public void onFailure(Call<FullArticle> call, Throwable t) {
                bus.post(new ArticleDetailFailure(request));
            }
        });
    }

    /**
     * Base class for list requests. page is fixed at construction and is read both when the call
     * is built and when the reply is posted.
     */
    public static class PagedRequest {
        public final int page;

        public PagedRequest(int page) {
            this.page = page;
        }
    }

    /**
     * After construction at most one of themeId and authorId is nonzero, and onEvent checks
     * themeId first.
     */
    public static class ArticleQueryRequest extends PagedRequest {
        public final long themeId;
        public final long authorId;

        /**
         * Type defaults to 1, so a nonzero id becomes themeId.
         */
        public ArticleQueryRequest(long id, int page) {
            this(id, page, 1);
        }

        // type 1 sets themeId, type 2 sets authorId; a zero id sets neither
        public ArticleQueryRequest(long id, int page, int type) {
            super(page);
            // For example, (7, 3, 2) gives themeId 0 and authorId 7, and (0, 3, 2) gives both
            // 0. A type of 5 also leaves both 0, which lists all articles.
            if (id == 0) type = 0;
            // For example, (-4, 1, 1) gives themeId -4 and authorId 0. onEvent treats neither as
            // positive and calls getAllArticles(1).
            this.themeId = type == 1 ? id : 0;
            this.authorId = type == 2 ? id : 0;
        }
    }

    public static class FeaturedArticlesRequest extends PagedRequest {
        /**
         * The protected constructor passes 0 to PagedRequest, so instances can only be made in
         * this package or by a subclass, and they always request page 0.
         */
        protected FeaturedArticlesRequest() { super(0); }
    }

    public static class RecommendedArticlesRequest extends PagedRequest {
        protected RecommendedArticlesRequest() { super(0); }
    }

    public static class FavoriteArticlesRequest extends PagedRequest {
        protected FavoriteArticlesRequest() { super(0); }
    }

    /**
     * articleId is a public mutable field with no constructor, so it is 0 until the caller sets it
     * before posting.
     */
    public static class AddFavoriteArticleRequest {
        public long articleId;
    }

    public static class RemoveFavoriteArticleRequest {
        public long articleId;
    }

    /**
     * Exactly one constructor runs. The long form leaves slug null, and the String form sets id to
     * 0.
     */
    public static class ArticleDetailRequest {
        public final long id;
        public final String slug;

        public ArticleDetailRequest(long id) {
            this.id = id;
            this.slug = null;
        }

        public ArticleDetailRequest(String slug) {
            this.id = 0;
            this.slug = slug;
        }
    }

    // Result events

    public static class ArticleListPayload<T> extends Payload<T> {
        /**
         * The list body as Retrofit returned it, shared by ArticleQuerySuccess and the three list
         * success events.
         */
        public final ListResult<SimpleArticle> articles;

        public ArticleListPayload(T value, ListResult<SimpleArticle> articles, int page) {
            super(value);
            this.articles = articles;
        }
    }

    public static class ArticleQuerySuccess extends ArticleListPayload<ArticleQueryRequest> {
        public ArticleQuerySuccess(ArticleQueryRequest query, ListResult<SimpleArticle> articles) {
            // query.page goes to the shared constructor, so ArticleQuerySuccess needs no page
            // argument of its own.
            super(query, articles, query.page);
        }
    }

    // Article listing
    public static class FeaturedArticlesSuccess extends ArticleListPayload<FeaturedArticlesRequest> {
        public FeaturedArticlesSuccess(FeaturedArticlesRequest query, ListResult<SimpleArticle> articles, int page) {
            super(query, articles, page);
        }
    }

    public static class RecommendedArticlesSuccess extends ArticleListPayload<RecommendedArticlesRequest> {
        public RecommendedArticlesSuccess(RecommendedArticlesRequest request, ListResult<SimpleArticle> articles, int page) {
            super(request, articles, page);
        }
    }

    public static class FavoriteArticlesSuccess extends ArticleListPayload<FavoriteArticlesRequest> {
        public FavoriteArticlesSuccess(FavoriteArticlesRequest request, ListResult<SimpleArticle> articles, int page) {
            super(request, articles, page);
        }
    }

    // Favourite added
    public static class AddFavoriteArticleSuccess extends Payload<AddFavoriteArticleRequest> {
        public AddFavoriteArticleSuccess(AddFavoriteArticleRequest request, Result result, long articleId) {
            super(request);
        }
    }

    // Favourite removed
    public static class RemoveFavoriteArticleSuccess extends Payload<RemoveFavoriteArticleRequest> {
        public RemoveFavoriteArticleSuccess(RemoveFavoriteArticleRequest request, Result result, long articleId) {
            super(request);
        }
    }

    public static class ArticleDetailSuccess extends Payload<ArticleDetailRequest> {
        public final FullArticle article;
        /**
         * This field hides Payload.request. Both are set to the same object, so reading either one
         * gives the request.
         */
        public final ArticleDetailRequest request;

        public ArticleDetailSuccess(ArticleDetailRequest request, FullArticle article) {
            super(request);
            this.article = article;
            this.request = request;
        }
    }

    // Failure events

    public static class ArticleQueryFailure extends CodedEvent<ArticleQueryRequest> {
        /**
         * Like every failure event in this handler, it carries only the request and takes code 0
         * from the one-argument CodedEvent constructor.
         */
        public ArticleQueryFailure(ArticleQueryRequest request) {
            super(request);
        }
    }

    public static class FeaturedArticlesFailure extends CodedEvent<FeaturedArticlesRequest> {
        public FeaturedArticlesFailure(FeaturedArticlesRequest request) {
            super(request);
        }
    }

    public static class RecommendedArticlesFailure extends CodedEvent<RecommendedArticlesRequest> {
        public RecommendedArticlesFailure(RecommendedArticlesRequest request) {
            super(request);
        }
    }

    public static class FavoriteArticlesFailure extends CodedEvent<FavoriteArticlesRequest> {
        public FavoriteArticlesFailure(FavoriteArticlesRequest request) {
            super(request);
        }
    }

    public static class AddFavoriteArticleFailure extends CodedEvent<AddFavoriteArticleRequest> {
        public AddFavoriteArticleFailure(AddFavoriteArticleRequest request) {
            super(request);
        }
    }

    public static class RemoveFavoriteArticleFailure extends CodedEvent<RemoveFavoriteArticleRequest> {
        public RemoveFavoriteArticleFailure(RemoveFavoriteArticleRequest request) {
            super(request);
        }
    }

    /**
     * Posted only when the detail call returns status 403.
     */
    public static class ArticleForbidden extends CodedEvent<ArticleDetailRequest> {
        public ArticleForbidden(ArticleDetailRequest request) {
            super(request);
        }
    }

    public static class ArticleDetailFailure extends CodedEvent<ArticleDetailRequest> {
        public ArticleDetailFailure(ArticleDetailRequest request) {
            super(request);
        }
    }
}
