/*
 * Declares the single FAQ endpoint, which returns a plain JSON list.
 */
package app.api;

import br.com.brisarix.library.model.Faq;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;

public interface FaqService {

    @GET("/api/faq")
    Call<List<Faq>> getFaqs();

}
