/*
 * Retrofit interface for listing, creating, updating and deleting the user's medical records, all
 * under one path.
 */
package br.com.brisarix.saude.api;

import br.com.brisarix.saude.model.MedicalRecord;
import br.com.brisarix.saude.model.MedicalRecordRequest;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

public interface MedicalRecordService {
    @GET("/api/user/medical-records")
    Call<List<MedicalRecord>> getMedicalRecords();

    @DELETE("/api/user/medical-records/{id}")
    Call<Void> deleteMedicalRecord(@Path("id") long id);

    /**
     * Update and create share the URL and differ only in method, and neither puts an id in the
     * path; all three writes return Void, so any response body is ignored.
     */
    @PUT("/api/user/medical-records")
    Call<Void> updateMedicalRecord(@Body MedicalRecordRequest medicalRecordRequest);

    @POST("/api/user/medical-records")
    Call<Void> createMedicalRecord(@Body MedicalRecordRequest medicalRecordRequest);
}
