/*
 * Retrofit interface for the user's health area: the home summary, one section's categories,
 * marking a category as watched, and one lesson's detail.
 */
package br.com.brisarix.saude.api;

import br.com.brisarix.saude.model.CategoriesBySectionResponse;
import br.com.brisarix.saude.model.CategoryWatchedRequest;
import br.com.brisarix.saude.model.GenericMyHealthResponse;
import br.com.brisarix.saude.model.HomeMyHealthResponse;
import br.com.brisarix.saude.model.MyHealthCategory;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface HealthService {

    @GET("/api/health/{user_id}")
    Call<HomeMyHealthResponse> getHomeHealth(@Path("user_id") int userId);

    /**
     * Both ids are path segments with the user first, so swapping the arguments asks for a
     * different resource.
     */
    @GET("/api/health/{user_id}/{section_id}")
    Call<CategoriesBySectionResponse> getHealthSection(
            @Path("user_id") int userId,
            @Path("section_id") int sectionId
    );

    @POST("/api/health/watched")
    Call<GenericMyHealthResponse> markCategoryWatched(@Body CategoryWatchedRequest categoryWatchedRequest);

    /**
     * The id is a boxed Long, and Retrofit rejects a null path value with an exception before
     * anything is sent.
     */
    @GET("/api/health/detail/{lesson_id}")
    Call<MyHealthCategory> getHealthCategoryDetail(@Path("lesson_id") Long lessonId);
}
