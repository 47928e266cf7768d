/*
 * Declares the version-check endpoint, which sends the app's current version string and an integer
 * carrier as query parameters.
 */
package app.api;

import br.com.brisarix.library.model.Version;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface VersionService {

    @GET("/api/version")
    Call<Version> getVersion(@Query("userVersion") String userVersion, @Query("carrier") int carrier);

}
