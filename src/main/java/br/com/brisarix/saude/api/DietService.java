/*
 * Retrofit interface for the diet-plan endpoints: reading plans, details and the premium video,
 * replacing the user's chosen diet, and reading or creating the diet mapping. Each method returns
 * a Call that sends nothing until it is executed or enqueued.
 */
package br.com.brisarix.saude.api;

import br.com.brisarix.saude.model.DietCreateUpdateResponse;
import br.com.brisarix.saude.model.DietDetail;
import br.com.brisarix.saude.model.DietDetailResponse;
import br.com.brisarix.saude.model.DietMappingItem;
import br.com.brisarix.saude.model.DietMappingItemOptionsRequest;
import br.com.brisarix.saude.model.DietPlanResponse;
import br.com.brisarix.saude.model.DietPremium;
import br.com.brisarix.saude.model.DietSelectRequest;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface DietService {

    @GET("/api/diet-plan/be-premium-video")
    Call<DietPremium> getPremiumVideo();

    @GET("/api/diet-plan")
    Call<DietPlanResponse> getDietPlan(@Query("id") int id);

    /**
     * The diet id goes into the path, while gender and user travel as query parameters.
     */
    @GET("/api/diet-plan/detail/{diet_id}")
    Call<DietDetailResponse> getDietDetail(
            @Path("diet_id") int id,
            @Query("gender") int gender,
            @Query("user") int user
            );

    @PUT("/api/diet-plan/my-diet/{diet_id}")
    Call<DietCreateUpdateResponse> updateDiet(@Path("diet_id") int dietId, @Body DietSelectRequest dietSelectRequest);

    /**
     * Shares its path with getDietMapping; only the HTTP method tells the two apart, and the whole
     * list is sent as the request body.
     */
    @POST("/api/diet-plan/diet-mapping")
    Call<DietDetail> createDietMapping(@Body List<DietMappingItemOptionsRequest> dietItems);

    @GET("/api/diet-plan/diet-mapping")
    Call<List<DietMappingItem>> getDietMapping();

}
