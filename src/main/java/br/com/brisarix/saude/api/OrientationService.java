/*
 * Retrofit interface with one parameterless GET returning the home orientations response.
 */
package br.com.brisarix.saude.api;

import br.com.brisarix.saude.model.HomeOrientationsResponse;

import retrofit2.Call;
import retrofit2.http.GET;

public interface OrientationService {
    @GET("/api/orientations")
    Call<HomeOrientationsResponse> getOrientations();
}
