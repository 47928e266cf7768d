/*
 * Retrofit interface for a paged medicine search, one medicine's paged offers and one medicine's
 * detail, each call taking an access token that is sent as a header.
 */
package br.com.brisarix.saude.api;

import br.com.brisarix.saude.model.FullMedicine;
import br.com.brisarix.saude.model.MedicineOffers;
import br.com.brisarix.saude.model.MedicineSearchResults;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface MedicineSearchService {

    /**
     * Content-Type is fixed by the annotation, and the token is supplied per call; Retrofit adds
     * one types parameter per array element, so {"a","b"} yields types=a&types=b.
     */
    @GET("/v1/search")
    @Headers("Content-Type:application/json")
    Call<MedicineSearchResults> searchMedicines(
            @Header("Authorization:Token") String databaseAccessToken,
            @Query("page") int page,
            @Query("per") int per,
            @Query("q") String query,
            @Query("types") String[] types
    );

    @GET("/v1/offers/{id}")
    @Headers("Content-Type:application/json")
    Call<MedicineOffers> getMedicineOffers(
            @Header("Authorization:Token") String databaseAccessToken,
            @Path("id") String medicineId,
            @Query("page") int page,
            @Query("per") int per,
            @Query("sort") String sortOrder
    );

    /**
     * The type string fills the path segment after /v1, ahead of the id.
     */
    @GET("/v1/{type}/{id}")
    @Headers("Content-Type:application/json")
    Call<FullMedicine> getMedicineDetail(
            @Header("Authorization:Token") String databaseAccessToken,
            @Path("type") String type,
            @Path("id") String medicineId
    );
}
