/*
 * Declares the search endpoint, which sends its arguments as a form-encoded POST body instead of
 * query parameters.
 */
package app.api;

import br.com.brisarix.library.model.SearchListResult;
import br.com.brisarix.library.model.SimpleArticle;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface SearchService {

    /**
     * Retrofit leaves out a field whose value is null, so a null tags argument sends no tag field
     * at all.
     */
    @FormUrlEncoded
    @POST("/api/search")
    Call<SearchListResult<SimpleArticle>> search(@Field("q") String searchTerm, @Field("tag") String tags, @Field("page") int page);
}
