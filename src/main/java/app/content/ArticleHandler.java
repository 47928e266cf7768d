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
    protected ArticleService service;
    protected EventBus bus;

    public ArticleHandler(ArticleService service, EventBus bus) {
        this.service = service;
        this.bus = bus;
        // Service and bus are assigned before this call, so both are already set when this handler
        // is passed to bus.register.
        bus.register(this);
    }

    /**
     * AuthorId is checked before categoryId. If neither is positive, including negative ids, all
     * articles are listed for request.page.
     */
    public void onEvent(final ArticleQueryRequest request) {
        Call<ListResult<SimpleArticle>> call;
        if (request.authorId > 0) {
            call = service.getThemeArticles(request.authorId, request.page);
        } else if (request.categoryId > 0) {
            call = service.getAuthorArticles(request.categoryId, request.page);
        } else {
            call = service.getAllArticles(request.page);
        }

        call.enqueue(new Callback<ListResult<SimpleArticle>>() {
            @Override
            public void onResponse(Call<ListResult<SimpleArticle>> call, Response<ListResult<SimpleArticle>> response) {
                // A non-2xx status still lands here, with a null body, and is posted as a failure.
                if (response.isSuccessful()) {
                    bus.post(new ArticleQuerySuccess(request, response.body()));
                } else {
                    bus.post(new ArticleQueryFailure(request));
                }
            }

            @Override
            public void onFailure(Call<ListResult<SimpleArticle>> call, Throwable t) {
                // This is reached on network or decoding errors, not on HTTP error statuses. The
                // request is echoed back so listeners can match the reply to it.
                bus.post(new ArticleQueryFailure(request));
            }
        });
    }

    public void onEvent(final ArticlesRequest request) {
        service.getFeaturedArticles(request.page).enqueue(new Callback<ListResult<SimpleArticle>>() {
            @Override
            public void onResponse(Call<ListResult<SimpleArticle>> call, Response<ListResult<SimpleArticle>> response) {
                // The page is read from the request at reply time. For ArticlesRequest it is
                // always 0.
                if (response.isSuccessful()) {
                    bus.post(new ArticlesSuccess(request, response.body(), request.page));
                } else {
                    bus.post(new ArticlesFailure(request));
                }
            }

            @Override
            public void onFailure(Call<ListResult<SimpleArticle>> call, Throwable t) {
                bus.post(new ArticlesFailure(request));
            }
        });
    }

    public void onEvent(final PopularArticlesRequest request) {
        service.getRecommendedArticles(request.page).enqueue(new Callback<ListResult<SimpleArticle>>() {
            @Override
            public void onResponse(Call<ListResult<SimpleArticle>> call, Response<ListResult<SimpleArticle>> response) {
                if (response.isSuccessful()) {
                    bus.post(new PopularArticlesSuccess(request, response.body(), request.page));
                } else {
                    bus.post(new PopularArticlesFailure(request));
                }
            }

            @Override
            public void onFailure(Call<ListResult<SimpleArticle>> call, Throwable t) {
                bus.post(new PopularArticlesFailure(request));
            }
        });
    }

    public void onEvent(final LatestArticlesRequest request) {
        service.getFavoriteArticles(request.page).enqueue(new Callback<ListResult<SimpleArticle>>() {
            @Override
            public void onResponse(Call<ListResult<SimpleArticle>> call, Response<ListResult<SimpleArticle>> response) {
                if (response.isSuccessful()) {
                    bus.post(new LatestArticlesSuccess(request, response.body(), request.page));
                } else {
                    bus.post(new LatestArticlesFailure(request));
                }
            }

            @Override
            public void onFailure(Call<ListResult<SimpleArticle>> call, Throwable t) {
                bus.post(new LatestArticlesFailure(request));
            }
        });
    }

    public void onEvent(final VoteRequest request) {
        // ArticleId is read once to build the call and again in onResponse, so changing it in
        // between makes the event disagree with the call.
        service.addFavoriteArticle(request.articleId).enqueue(new Callback<Result>() {
            @Override
            public void onResponse(Call<Result> call, Response<Result> response) {
                if (response.isSuccessful()) {
                    bus.post(new VoteSuccess(request, response.body(), request.articleId));
                } else {
                    bus.post(new VoteFailure(request));
                }
            }

            @Override
            public void onFailure(Call<Result> call, Throwable t) {
                bus.post(new VoteFailure(request));
            }
        });
    }

    public void onEvent(final ArticleRatingRequest request) {
        service.removeFavoriteArticle(request.articleId).enqueue(new Callback<Result>() {
            @Override
            public void onResponse(Call<Result> call, Response<Result> response) {
                if (response.isSuccessful()) {
                    bus.post(new RatingSuccess(request, response.body(), request.articleId));
                } else {
                    bus.post(new RatingFailure(request));
                }
            }

            @Override
            public void onFailure(Call<Result> call, Throwable t) {
                bus.post(new RatingFailure(request));
            }
        });
    }

    /**
     * The slug takes precedence over the id. The id constructor leaves slug null, and the slug
     * constructor sets id to 0.
     */
    public void onEvent(final ArticleDetailRequest request) {
        Call<FullArticle> call;

        if (request.slug != null) {
            call = service.getArticleByCode(request.slug);
        } else {
            call = service.getArticleById(request.id);
        }

        call.enqueue(new Callback<FullArticle>() {
            @Override
            public void onResponse(Call<FullArticle> call, Response<FullArticle> response) {
                // Only 200 counts as success. Other 2xx codes such as 204 go to
                // ArticleDetailFailure, and 403 gets its own event so callers can tell it apart
                // from other errors.
                switch (response.code()) {
                    case 200:
                        bus.post(new ArticleDetailSuccess(request, response.body()));
                        break;

                    case 403: // Forbidden
                        bus.post(new ArticleForbidden(request));
                        break;

                    default:
                        bus.post(new ArticleDetailFailure(request));
                }
            }

            @Override
            public void onFailure(Call<FullArticle> call, Throwable t) {
                // Network errors produce the same event as a non-200, non-403 status.
                bus.post(new ArticleDetailFailure(request));
            }
        });
    }

    public static class PagedRequest {
        public final int page;

        public PagedRequest(int page) {
            this.page = page;
        }
    }

    public static class ArticleQueryRequest extends PagedRequest {
        public final long authorId;
        public final long categoryId;

        /**
         * Type defaults to 1, so a nonzero id becomes authorId.
         */
        public ArticleQueryRequest(long id, int page) {
            this(id, page, 1);
        }

        // type 1 sets authorId, type 2 sets categoryId; a zero id sets neither
        public ArticleQueryRequest(long id, int page, int type) {
            super(page);
            // For example, (7, 3, 2) gives authorId 0 and categoryId 7, and (0, 3, 2) gives both
            // 0. A type of 5 also leaves both 0, which lists all articles.
            if (id == 0) type = 0;
            this.authorId = type == 1 ? id : 0;
            this.categoryId = type == 2 ? id : 0;
        }
    }

    public static class ArticlesRequest extends PagedRequest {
        /**
         * Page is always 0 here. Subclasses must go through this constructor, and the protected
         * access limits creation to this package and subclasses.
         */
        protected ArticlesRequest() { super(0); }
    }

    public static class PopularArticlesRequest extends PagedRequest {
        protected PopularArticlesRequest() { super(0); }
    }

    public static class LatestArticlesRequest extends PagedRequest {
        protected LatestArticlesRequest() { super(0); }
    }

    public static class VoteRequest {
        /**
         * This is 0 until assigned, and 0 is sent to the service as is.
         */
        public long articleId;
    }

    public static class ArticleRatingRequest {
        public long articleId;
    }

    public static class ArticleDetailRequest {
        public final long id;
        /**
         * This is null whenever the id constructor was used. Only one of id and slug is meant to
         * be set.
         */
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
        public final ListResult<SimpleArticle> articles;

        public ArticleListPayload(T value, ListResult<SimpleArticle> articles, int page) {
            super(value);
            this.articles = articles;
        }
    }

    public static class ArticleQuerySuccess extends ArticleListPayload<ArticleQueryRequest> {
        public ArticleQuerySuccess(ArticleQueryRequest query, ListResult<SimpleArticle> articles) {
            super(query, articles, query.page);
        }
    }

    // Article listing
    public static class ArticlesSuccess extends ArticleListPayload<ArticlesRequest> {
        public ArticlesSuccess(ArticlesRequest query, ListResult<SimpleArticle> articles, int page) {
            super(query, articles, page);
        }
    }

    public static class PopularArticlesSuccess extends ArticleListPayload<PopularArticlesRequest> {
        public PopularArticlesSuccess(PopularArticlesRequest request, ListResult<SimpleArticle> articles, int page) {
            super(request, articles, page);
        }
    }

    public static class LatestArticlesSuccess extends ArticleListPayload<LatestArticlesRequest> {
        public LatestArticlesSuccess(LatestArticlesRequest request, ListResult<SimpleArticle> articles, int page) {
            super(request, articles, page);
        }
    }

    // Vote
    public static class VoteSuccess extends Payload<VoteRequest> {
        public VoteSuccess(VoteRequest request, Result result, long articleId) {
            super(request);
        }
    }

    // Rating
    public static class RatingSuccess extends Payload<ArticleRatingRequest> {
        public RatingSuccess(ArticleRatingRequest request, Result result, long articleId) {
            super(request);
        }
    }

    public static class ArticleDetailSuccess extends Payload<ArticleDetailRequest> {
        public final FullArticle article;
        /**
         * This is the same object as value, kept under a typed name.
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
        public ArticleQueryFailure(ArticleQueryRequest request) {
            super(request);
        }
    }

    public static class ArticlesFailure extends CodedEvent<ArticlesRequest> {
        public ArticlesFailure(ArticlesRequest request) {
            super(request);
        }
    }

    public static class PopularArticlesFailure extends CodedEvent<PopularArticlesRequest> {
        public PopularArticlesFailure(PopularArticlesRequest request) {
            super(request);
        }
    }

    public static class LatestArticlesFailure extends CodedEvent<LatestArticlesRequest> {
        public LatestArticlesFailure(LatestArticlesRequest request) {
            super(request);
        }
    }

    public static class VoteFailure extends CodedEvent<VoteRequest> {
        public VoteFailure(VoteRequest request) {
            super(request);
        }
    }

    public static class RatingFailure extends CodedEvent<ArticleRatingRequest> {
        public RatingFailure(ArticleRatingRequest request) {
            super(request);
        }
    }

    /**
     * This is sent only for HTTP 403 from the detail call.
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
