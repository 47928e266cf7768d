/*
 * Describes the article endpoints for Retrofit, and each method returns a Call that is run by the
 * code using it. List endpoints are paged by the page query parameter and return a ListResult,
 * while favorite changes are POSTs that return a Result. Because every path starts with a slash,
 * it is resolved from the host of the base URL, and any path in the base URL is dropped.
 */
package app.api;

import br.com.brisarix.library.model.FullArticle;
import br.com.brisarix.library.model.ListResult;
import br.com.brisarix.library.model.Result;
import br.com.brisarix.library.model.SimpleArticle;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ArticleService {

    @GET("/api/articles/featured")
    Call<ListResult<SimpleArticle>> getFeaturedArticles(@Query("page") int page);

    @GET("/api/articles/detail/{id}")
    Call<FullArticle> getArticleById(@Path("id") long id);

    @GET("/api/articles/theme/{id}")
    Call<ListResult<SimpleArticle>> getThemeArticles(@Path("id") long id, @Query("page") int page);

    /**
     * Uses the same path template as getArticleById, with the code string in place of the numeric
     * id.
     */
    @GET("/api/articles/detail/{code}")
    Call<FullArticle> getArticleByCode(@Path("code") String code);

    @GET("/api/articles/all")
    Call<ListResult<SimpleArticle>> getAllArticles(@Query("page") int page);

    /**
     * The id goes in the URL path, so these POSTs send no body.
     */
    @POST("/api/articles/favorites/{id}/add")
    Call<Result> addFavoriteArticle(@Path("id") long id);

    @GET("/api/articles/author/{id}")
    Call<ListResult<SimpleArticle>> getAuthorArticles(@Path("id") long id, @Query("page") int page);

    @GET("/api/articles/recommended")
    Call<ListResult<SimpleArticle>> getRecommendedArticles(@Query("page") int page);

    @POST("/api/articles/favorites/{id}/remove")
    Call<Result> removeFavoriteArticle(@Path("id") long id);

    @GET("/api/articles/favorites")
    Call<ListResult<SimpleArticle>> getFavoriteArticles(@Query("page") int page);

}
