/*
 * Retrofit interface for a user's medicine alerts: list, create, update and delete.
 */
package br.com.brisarix.saude.api;

import br.com.brisarix.saude.model.GenericMyHealthResponse;
import br.com.brisarix.saude.model.MedicineAlert;
import br.com.brisarix.saude.model.MedicineAlertCompleteWithId;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

public interface MedicineAlertService {

    @GET("/api/medicine-alert/{user_id}")
    Call<List<MedicineAlertCompleteWithId>> getMedicineAlerts(
            @Path("user_id") Long userId
    );

    /**
     * Creation sends the plain alert and gets back the id-bearing form, which is the type that
     * updates must send.
     */
    @POST("/api/medicine-alert")
    Call<MedicineAlertCompleteWithId> createMedicineAlert(@Body MedicineAlert medicineAlert);

    @PUT("/api/medicine-alert")
    Call<MedicineAlertCompleteWithId> updateMedicineAlert(@Body MedicineAlertCompleteWithId medicineAlerts);

    /**
     * The alert id here is an int, while the user id in getMedicineAlerts is a boxed Long.
     */
    @DELETE("/api/medicine-alert/{alert_id}")
    Call<GenericMyHealthResponse> deleteMedicineAlert(@Path("alert_id") int medicineAlertId);
}
