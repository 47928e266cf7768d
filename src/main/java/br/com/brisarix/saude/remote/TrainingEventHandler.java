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

    private final f.a.a.c_2 bus;
    private final TrainingService api;

    public TrainingEventHandler(TrainingService api, f.a.a.c_2 bus) {
        this.api = api;
        this.bus = bus;
        this.bus.d(this);
    }

    public static class TrainingCategoriesRequest {
    }

    public static class TrainingCategoriesLoaded extends c.a.a.a.i.k.b_2<TrainingCategoriesRequest> {
        public TrainingCategoriesLoaded(TrainingCategoriesRequest request, List<TrainingCategory> categories) {
            super(request);
        }
    }

    public static class TrainingCategoriesFailed extends c.a.a.a.i.k.a_2<TrainingCategoriesRequest> {
        public TrainingCategoriesFailed(TrainingCategoriesRequest request) {
            super(request);
        }
    }

    public void onEvent(final TrainingCategoriesRequest request) {
        api.getTrainingCategories().enqueue(new Callback<List<TrainingCategory>>() {

            @Override
            public void onResponse(Call<List<TrainingCategory>> call, Response<List<TrainingCategory>> response) {
                bus.b(new TrainingCategoriesLoaded(request, response.body()));
            }

            @Override
            public void onFailure(Call<List<TrainingCategory>> call, Throwable t) {
                bus.b(new TrainingCategoriesFailed(request));
            }
        });
    }

    public static class TopicsRequest {
        public Long topicId;
    }

    public static class TopicsLoaded extends c.a.a.a.i.k.b_2<TopicsRequest> {
        public TopicsLoaded(TopicsRequest request, List<Topic> topics, Long topicId) {
            super(request);
        }
    }

    public static class TopicsFailed extends c.a.a.a.i.k.a_2<TopicsRequest> {
        public TopicsFailed(TopicsRequest request) {
            super(request);
        }
    }

    public void onEvent(final TopicsRequest request){
        api.getTopics(request.topicId).enqueue(new Callback<List<Topic>>() {

            @Override
            public void onResponse(Call<List<Topic>> call, Response<List<Topic>> response) {
                bus.b(new TopicsLoaded(request, response.body(), request.topicId));
            }

            @Override
            public void onFailure(Call<List<Topic>> call, Throwable t) {
                bus.b(new TopicsFailed(request));
            }
        });
    }

    public static class ArticleRequest {
        public long articleId;
        public int page;
    }

    public static class ArticleLoaded extends c.a.a.a.i.k.a_2<ArticleRequest> {
        public ArticleLoaded(ArticleRequest request, TrainingArticle article) {
            super(request);
        }
    }

    public static class ArticleForbidden extends c.a.a.a.i.k.a_2<ArticleRequest> {
        public ArticleForbidden(ArticleRequest request) {
            super(request);
        }
    }

    public static class ArticleFailed extends c.a.a.a.i.k.a_2<ArticleRequest> {
        public ArticleFailed(ArticleRequest request) {
            super(request);
        }
    }

    public void onEvent(final ArticleRequest request){
        api.getArticle(request.articleId, request.page).enqueue(new Callback<TrainingArticle>() {
            @Override
            public void onResponse(Call<TrainingArticle> call, Response<TrainingArticle> response) {
                switch(response.code()) {
                    case 200:
                        bus.b(new ArticleLoaded(request, response.body()));
                        break;
                    case 403:
                        bus.b(new ArticleForbidden(request));
                        break;
                    default:
                        bus.b(new ArticleFailed(request));
                }
            }

            @Override
            public void onFailure(Call<TrainingArticle> call, Throwable t) {
                bus.b(new ArticleFailed(request));
            }
        });
    }

    public static class TopicProgressRequest {
        public long topicId;
    }

    public static class TopicProgressLoaded extends c.a.a.a.i.k.b_2<TopicProgressRequest> {
        public TopicProgressLoaded(TopicProgressRequest request, List<TopicProgress> progress) {
            super(request);
        }
    }

    public static class TopicProgressFailed extends c.a.a.a.i.k.a_2<TopicProgressRequest> {
        public TopicProgressFailed(TopicProgressRequest request) {
            super(request);
        }
    }

    public void onEvent(final TopicProgressRequest request){
        api.getTopicProgress(request.topicId).enqueue(new Callback<List<TopicProgress>>() {
            @Override
            public void onResponse(Call<List<TopicProgress>> call, Response<List<TopicProgress>> response) {
                bus.b(new TopicProgressLoaded(request, response.body()));
            }

            @Override
            public void onFailure(Call<List<TopicProgress>> call, Throwable t) {
                bus.b(new TopicProgressFailed(request));
            }
        });
    }

    public static class SubmitAnswerRequest {
        public Long topicId;
        public int choice;
        public float score;
    }

    public static class SubmitAnswerSucceeded extends c.a.a.a.i.k.b_2<SubmitAnswerRequest> {
        public SubmitAnswerSucceeded(SubmitAnswerRequest request, Long topicId, int choice, float score, boolean completed) {
            super(request);
        }
    }

    public static class SubmitAnswerFailed extends c.a.a.a.i.k.a_2<SubmitAnswerRequest> {
        public SubmitAnswerFailed(SubmitAnswerRequest request) {
            super(request);
        }
    }

    public void onEvent(final SubmitAnswerRequest request){
        api.submitAnswer(request.topicId, request.choice).enqueue(new Callback<Void>() {

            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                bus.b(new SubmitAnswerSucceeded(request, request.topicId, request.choice, request.score, false));
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                bus.b(new SubmitAnswerFailed(request));
            }
        });
    }

    public static class TopicAnswersRequest {
        public long topicId;
    }

    public static class TopicAnswersLoaded extends c.a.a.a.i.k.b_2<TopicAnswersRequest> {
        public TopicAnswersLoaded(TopicAnswersRequest request, TopicAnswers answers) {
            super(request);
        }
    }

    public static class TopicAnswersFailed extends c.a.a.a.i.k.a_2<TopicAnswersRequest> {
        public TopicAnswersFailed(TopicAnswersRequest request) {
            super(request);
        }
    }

    public void onEvent(final TopicAnswersRequest request){
        api.getTopicAnswers(request.topicId).enqueue(new Callback<TopicAnswers>() {

            @Override
            public void onResponse(Call<TopicAnswers> call, Response<TopicAnswers> response) {
                bus.b(new TopicAnswersLoaded(request, response.body()));
            }

            @Override
            public void onFailure(Call<TopicAnswers> call, Throwable t) {
                bus.b(new TopicAnswersFailed(request));
            }
        });
    }

    public static class MarkTopicRequest {
        public long topicId;
    }

    public static class MarkTopicSucceeded extends c.a.a.a.i.k.b_2<MarkTopicRequest> {
        public MarkTopicSucceeded(MarkTopicRequest request, long topicId) {
            super(request);
        }
    }

    public static class MarkTopicFailed extends c.a.a.a.i.k.a_2<MarkTopicRequest> {
        public MarkTopicFailed(MarkTopicRequest request) {
            super(request);
        }
    }

    public void onEvent(final MarkTopicRequest request) {
        api.markTopic(request.topicId).enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                bus.b(new MarkTopicSucceeded(request, request.topicId));
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                bus.b(new MarkTopicFailed(request));
            }
        });
    }

    public static class BadgeCategoriesRequest {
    }

    public static class BadgeCategoriesLoaded extends c.a.a.a.i.k.b_2<BadgeCategoriesRequest> {
        public BadgeCategoriesLoaded(BadgeCategoriesRequest request, List<BadgeCategory> categories) {
            super(request);
        }
    }

    public static class BadgeCategoriesFailed extends c.a.a.a.i.k.a_2<BadgeCategoriesRequest> {
        public BadgeCategoriesFailed(BadgeCategoriesRequest request) {
            super(request);
        }
    }

    public void onEvent(final BadgeCategoriesRequest request){
        api.getBadgeCategories().enqueue(new Callback<List<BadgeCategory>>() {

            @Override
            public void onResponse(Call<List<BadgeCategory>> call, Response<List<BadgeCategory>> response) {
                bus.b(new BadgeCategoriesLoaded(request, response.body()));
            }

            @Override
            public void onFailure(Call<List<BadgeCategory>> call, Throwable t) {
                bus.b(new BadgeCategoriesFailed(request));
            }
        });
    }
}
