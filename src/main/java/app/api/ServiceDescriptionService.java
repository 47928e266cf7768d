/*
 * Declares the endpoint that returns all service descriptions as a single plain list.
 */
package app.api;

import br.com.brisarix.library.model.ServiceDescription;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;

public interface ServiceDescriptionService {
    @GET("/api/servicedescription")
    Call<List<ServiceDescription>> getServiceDescriptions();
}
