/*
 * Turns request objects posted on an EventBus into asynchronous Retrofit calls to TrainingService,
 * then posts a matching result event back on the same bus. Each request class has an onEvent
 * handler, a Loaded or Succeeded event for a successful response, and a Failed event for other
 * status codes and for call failures; the article request also has a Forbidden event. The
 * constructor registers the handler, so it serves requests as soon as it is built. Every result
 * event keeps the original request, which lets a subscriber match a result to the request it
 * posted.
 */
package br.com.brisarix.saude.remote;

import br.com.brisarix.saude.api.TrainingService;
import br.com.brisarix.saude.model.BadgeCategory;
import br.com.brisarix.saude.model.Topic;
import br.com.brisarix.saude.model.TopicAnswers;
import br.com.brisarix.saude.model.TopicProgress;
import br.com.brisarix.saude.model.TrainingArticle;
import br.com.brisarix.saude.model.TrainingCategory;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TrainingEventHandler {

    private final de.greenrobot.event.EventBus bus;
    private final TrainingService api;

    public TrainingEventHandler(TrainingService api, de.greenrobot.event.EventBus bus) {
        // The bus is kept so the Retrofit callbacks can post results after onEvent has already
        // returned.
        this.api = api;
        this.bus = bus;
        this.bus.register(this);
    }

    /**
     * Has no parameters; every posted instance loads the full category list.
     */
    public static class TrainingCategoriesRequest {
    }

    public static class TrainingCategoriesLoaded extends app.result.Payload<TrainingCategoriesRequest> {
        public final List<TrainingCategory> categories;

        public TrainingCategoriesLoaded(TrainingCategoriesRequest request, List<TrainingCategory> categories) {
            super(request);
            this.categories = categories;
        }
    }

    public static class TrainingCategoriesFailed extends app.result.CodedEvent<TrainingCategoriesRequest> {
        public TrainingCategoriesFailed(TrainingCategoriesRequest request) {
            super(request);
        }
    }

    /**
     * isSuccessful accepts any 2xx code. The body is forwarded as returned, so a 2xx response
     * without a body delivers a null list.
     */
    public void onEvent(final TrainingCategoriesRequest request) {
        api.getTrainingCategories().enqueue(new Callback<List<TrainingCategory>>() {

            @Override
            public void onResponse(Call<List<TrainingCategory>> call, Response<List<TrainingCategory>> response) {
                if (response.isSuccessful()) {
                    bus.post(new TrainingCategoriesLoaded(request, response.body()));
                } else {
                    bus.post(new TrainingCategoriesFailed(request));
                }
            }

            @Override
            public void onFailure(Call<List<TrainingCategory>> call, Throwable t) {
                // Network errors, timeouts and conversion failures all end here, and the event
                // carries no cause to the subscriber.
                bus.post(new TrainingCategoriesFailed(request));
            }
        });
    }

    public static class TopicsRequest {
        /**
         * A nullable Long, passed unchanged as the argument to getTopicsByCategory.
         */
        public Long topicId;
    }

    public static class TopicsLoaded extends app.result.Payload<TopicsRequest> {
        public final List<Topic> topics;
        /**
         * Repeats request.topicId so subscribers can tell which list arrived without reading the
         * request.
         */
        public final Long topicId;

        public TopicsLoaded(TopicsRequest request, List<Topic> topics, Long topicId) {
            super(request);
            this.topics = topics;
            this.topicId = topicId;
        }
    }

    public static class TopicsFailed extends app.result.CodedEvent<TopicsRequest> {
        public TopicsFailed(TopicsRequest request) {
            super(request);
        }
    }

    public void onEvent(final TopicsRequest request){
        api.getTopicsByCategory(request.topicId).enqueue(new Callback<List<Topic>>() {

            @Override
            public void onResponse(Call<List<Topic>> call, Response<List<Topic>> response) {
                if (response.isSuccessful()) {
                    bus.post(new TopicsLoaded(request, response.body(), request.topicId));
                } else {
                    bus.post(new TopicsFailed(request));
                }
            }

            @Override
            public void onFailure(Call<List<Topic>> call, Throwable t) {
                bus.post(new TopicsFailed(request));
            }
        });
    }

    public static class ArticleRequest {
        /**
         * Both articleId and page are sent to getTrainingArticle.
         */
        public long articleId;
        public int page;
    }

    public static class ArticleLoaded extends app.result.CodedEvent<ArticleRequest> {
        public final TrainingArticle article;

        public ArticleLoaded(ArticleRequest request, TrainingArticle article) {
            super(request);
            this.article = article;
        }
    }

    public static class ArticleForbidden extends app.result.CodedEvent<ArticleRequest> {
        public ArticleForbidden(ArticleRequest request) {
            super(request);
        }
    }

    public static class ArticleFailed extends app.result.CodedEvent<ArticleRequest> {
        public ArticleFailed(ArticleRequest request) {
            super(request);
        }
    }

    /**
     * The request is captured as final so the asynchronous callback can attach it to whichever
     * event it posts.
     */
    public void onEvent(final ArticleRequest request){
        api.getTrainingArticle(request.articleId, request.page).enqueue(new Callback<TrainingArticle>() {
            @Override
            public void onResponse(Call<TrainingArticle> call, Response<TrainingArticle> response) {
                // Dispatch is on the exact status code. 200 posts ArticleLoaded and 403 posts
                // ArticleForbidden; anything else, including other 2xx codes such as 201 or 204,
                // posts ArticleFailed.
                switch(response.code()) {
                    case 200:
                        bus.post(new ArticleLoaded(request, response.body()));
                        break;
                    case 403:
                        // ArticleForbidden carries only the request, not the response body.
                        bus.post(new ArticleForbidden(request));
                        break;
                    default:
                        bus.post(new ArticleFailed(request));
                }
            }

            @Override
            public void onFailure(Call<TrainingArticle> call, Throwable t) {
                bus.post(new ArticleFailed(request));
            }
        });
    }

    public static class TopicProgressRequest {
        /**
         * A primitive long, so an id that was never set is sent as 0.
         */
        public long topicId;
    }

    public static class TopicProgressLoaded extends app.result.Payload<TopicProgressRequest> {
        public final List<TopicProgress> progress;

        public TopicProgressLoaded(TopicProgressRequest request, List<TopicProgress> progress) {
            super(request);
            this.progress = progress;
        }
    }

    public static class TopicProgressFailed extends app.result.CodedEvent<TopicProgressRequest> {
        public TopicProgressFailed(TopicProgressRequest request) {
            super(request);
        }
    }

    public void onEvent(final TopicProgressRequest request){
        // A 2xx response posts the progress list; any other status or a call failure posts
        // TopicProgressFailed.
        api.getTopicProgress(request.topicId).enqueue(new Callback<List<TopicProgress>>() {
            @Override
            public void onResponse(Call<List<TopicProgress>> call, Response<List<TopicProgress>> response) {
                if (response.isSuccessful()) {
                    bus.post(new TopicProgressLoaded(request, response.body()));
                } else {
                    bus.post(new TopicProgressFailed(request));
                }
            }

            @Override
            public void onFailure(Call<List<TopicProgress>> call, Throwable t) {
                bus.post(new TopicProgressFailed(request));
            }
        });
    }

    /**
     * topicId and choice are sent to saveTopicProgress. score is never sent and only travels back
     * inside the request.
     */
    public static class SubmitAnswerRequest {
        public Long topicId;
        public int choice;
        public float score;
    }

    public static class SubmitAnswerSucceeded extends app.result.Payload<SubmitAnswerRequest> {
        /**
         * Stores only the request. topicId, choice, score and completed are accepted but dropped,
         * so subscribers must read them from the request.
         */
        public SubmitAnswerSucceeded(SubmitAnswerRequest request, Long topicId, int choice, float score, boolean completed) {
            super(request);
        }
    }

    public static class SubmitAnswerFailed extends app.result.CodedEvent<SubmitAnswerRequest> {
        public SubmitAnswerFailed(SubmitAnswerRequest request) {
            super(request);
        }
    }

    public void onEvent(final SubmitAnswerRequest request){
        // The call has a Void body, so any 2xx status counts as success, even with an empty body.
        api.saveTopicProgress(request.topicId, request.choice).enqueue(new Callback<Void>() {

            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                if (response.isSuccessful()) {
                    // completed is always passed as false here.
                    bus.post(new SubmitAnswerSucceeded(request, request.topicId, request.choice, request.score, false));
                } else {
                    bus.post(new SubmitAnswerFailed(request));
                }
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                // A network or conversion error posts the same SubmitAnswerFailed event as a
                // non-2xx response, so subscribers cannot tell the two cases apart.
                bus.post(new SubmitAnswerFailed(request));
            }
        });
    }

    public static class TopicAnswersRequest {
        public long topicId;
    }

    public static class TopicAnswersLoaded extends app.result.Payload<TopicAnswersRequest> {
        public final TopicAnswers answers;

        public TopicAnswersLoaded(TopicAnswersRequest request, TopicAnswers answers) {
            super(request);
            this.answers = answers;
        }
    }

    public static class TopicAnswersFailed extends app.result.CodedEvent<TopicAnswersRequest> {
        public TopicAnswersFailed(TopicAnswersRequest request) {
            super(request);
        }
    }

    /**
     * A 2xx response posts the answers object, and any other status or a call failure posts
     * TopicAnswersFailed.
     */
    public void onEvent(final TopicAnswersRequest request){
        api.getTopicAnswers(request.topicId).enqueue(new Callback<TopicAnswers>() {

            @Override
            public void onResponse(Call<TopicAnswers> call, Response<TopicAnswers> response) {
                if (response.isSuccessful()) {
                    bus.post(new TopicAnswersLoaded(request, response.body()));
                } else {
                    bus.post(new TopicAnswersFailed(request));
                }
            }

            @Override
            public void onFailure(Call<TopicAnswers> call, Throwable t) {
                bus.post(new TopicAnswersFailed(request));
            }
        });
    }

    public static class MarkTopicRequest {
        public long topicId;
    }

    public static class MarkTopicSucceeded extends app.result.Payload<MarkTopicRequest> {
        /**
         * topicId is accepted but not stored, so the id is reachable only through the request.
         */
        public MarkTopicSucceeded(MarkTopicRequest request, long topicId) {
            super(request);
        }
    }

    public static class MarkTopicFailed extends app.result.CodedEvent<MarkTopicRequest> {
        public MarkTopicFailed(MarkTopicRequest request) {
            super(request);
        }
    }

    public void onEvent(final MarkTopicRequest request) {
        // completeTopic returns no body, so success is judged from the status code alone.
        api.completeTopic(request.topicId).enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                if (response.isSuccessful()) {
                    bus.post(new MarkTopicSucceeded(request, request.topicId));
                } else {
                    bus.post(new MarkTopicFailed(request));
                }
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                bus.post(new MarkTopicFailed(request));
            }
        });
    }

    /**
     * Has no fields; each post fetches every badge category through getBadges.
     */
    public static class BadgeCategoriesRequest {
    }

    public static class BadgeCategoriesLoaded extends app.result.Payload<BadgeCategoriesRequest> {
        public final List<BadgeCategory> categories;

        public BadgeCategoriesLoaded(BadgeCategoriesRequest request, List<BadgeCategory> categories) {
            super(request);
            this.categories = categories;
        }
    }

    public static class BadgeCategoriesFailed extends app.result.CodedEvent<BadgeCategoriesRequest> {
        public BadgeCategoriesFailed(BadgeCategoriesRequest request) {
            super(request);
        }
    }

    /**
     * Each request is independent. Posting two requests enqueues two calls and produces two result
     * events, in whatever order the responses arrive.
     */
    public void onEvent(final BadgeCategoriesRequest request){
        api.getBadges().enqueue(new Callback<List<BadgeCategory>>() {

            @Override
            public void onResponse(Call<List<BadgeCategory>> call, Response<List<BadgeCategory>> response) {
                if (response.isSuccessful()) {
                    bus.post(new BadgeCategoriesLoaded(request, response.body()));
                } else {
                    bus.post(new BadgeCategoriesFailed(request));
                }
            }

            @Override
            public void onFailure(Call<List<BadgeCategory>> call, Throwable t) {
                bus.post(new BadgeCategoriesFailed(request));
            }
        });
    }
}
