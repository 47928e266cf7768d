/*
 * Declares the author endpoints: reading one author or all authors, and adding, removing and
 * listing favorite authors, with ids always passed in the URL path.
 */
package app.api;

import br.com.brisarix.library.model.Author;
import br.com.brisarix.library.model.ListResult;
import br.com.brisarix.library.model.Result;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface AuthorService {

    @POST("/api/authors/favorites/{id}/add")
    Call<Result> addFavoriteAuthor(@Path("id") long id);

    @POST("/api/authors/favorites/{id}/remove")
    Call<Result> removeFavoriteAuthor(@Path("id") long id);

    /**
     * Takes no page argument, unlike the article lists, so the server returns the whole favorite
     * list in one ListResult.
     */
    @GET("/api/authors/favorites/get")
    Call<ListResult<Author>> getFavoriteAuthors();

    @GET("/api/authors/list")
    Call<ListResult<Author>> getAuthors();

    @GET("/api/authors/{id}")
    Call<Author> getAuthorById(@Path("id") long id);

}
