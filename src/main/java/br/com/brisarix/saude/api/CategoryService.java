/*
 * Retrofit interface with one GET call that returns the categories of the specialist whose id
 * fills the path.
 */
package br.com.brisarix.saude.api;

import br.com.brisarix.saude.model.Category;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface CategoryService {
    @GET("/api/categories/{specialistId}")
    Call<List<Category>> getCategories(@Path("specialistId") int specialistId);
}
