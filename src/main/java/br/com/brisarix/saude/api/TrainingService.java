/*
 * Retrofit interface for training: categories, badges, per-category topics and their progress,
 * then per-topic articles, answers, progress saving and completion.
 */
package br.com.brisarix.saude.api;

import br.com.brisarix.saude.model.BadgeCategory;
import br.com.brisarix.saude.model.Topic;
import br.com.brisarix.saude.model.TopicAnswers;
import br.com.brisarix.saude.model.TopicProgress;
import br.com.brisarix.saude.model.TrainingArticle;
import br.com.brisarix.saude.model.TrainingCategory;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface TrainingService {

    @GET("/api/training/categories")
    Call<List<TrainingCategory>> getTrainingCategories();

    @GET("/api/training/badges")
    Call<List<BadgeCategory>> getBadges();

    /**
     * Progress is read per category id here but saved per topic id in saveTopicProgress.
     */
    @GET("/api/training/topics/category/{id}/progress")
    Call<List<TopicProgress>> getTopicProgress(@Path("id") Long id);

    @GET("/api/training/topics/category/{id}")
    Call<List<Topic>> getTopicsByCategory(@Path("id") Long id);

    /**
     * The position goes as a form field in the POST body, which is why FormUrlEncoded is present;
     * getTrainingArticle sends the same kind of value as a query parameter instead.
     */
    @POST("/api/training/topic/{id}/progress")
    @FormUrlEncoded
    Call<Void> saveTopicProgress(@Path("id") Long id, @Field("position") int position);

    @GET("/api/training/topic/{id}/post")
    Call<TrainingArticle> getTrainingArticle(@Path("id") Long id, @Query("position") int position);

    @GET("/api/training/topic/{id}/answers")
    Call<TopicAnswers> getTopicAnswers(@Path("id") Long id);

    /**
     * A POST with no body whose Void result leaves only the status of use.
     */
    @POST("/api/training/topic/{id}/complete")
    Call<Void> completeTopic(@Path("id") Long id);
}
