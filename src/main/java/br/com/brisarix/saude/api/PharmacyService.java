/*
 * Retrofit interface for finding pharmacies around a coordinate and for reading statements.
 */
package br.com.brisarix.saude.api;

import br.com.brisarix.saude.model.PharmacyResponse;
import br.com.brisarix.saude.model.StatementResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface PharmacyService {
    /**
     * Latitude, longitude and raio are sent as decimal query values, so -23.5 becomes lat=-23.5.
     */
    @GET("/farmacias")
    Call<PharmacyResponse> getPharmacies(
            @Query("lat") double lat,
            @Query("lon") double lon,
            @Query("raio") double raio
    );

    @GET("/extratos")
    Call<StatementResponse> getStatements(
            @Query("msisdn") String msisdn,
            @Query("numCartao") String numCartao
    );

    /**
     * Same path as getStatements; the only difference is the extra data parameter, which carries
     * the yearMonth string.
     */
    @GET("/extratos")
    Call<StatementResponse> getStatementsByDate(
            @Query("msisdn") String msisdn,
            @Query("numCartao") String numCartao,
            @Query("data") String yearMonth
    );
}
