/*
 * Declares the theme endpoints: listing themes, reading one theme, and changing the user's
 * favorite themes either one at a time or all at once.
 */
package app.api;

import br.com.brisarix.library.model.ListResult;
import br.com.brisarix.library.model.Result;
import br.com.brisarix.library.model.Theme;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ThemeService {

    /**
     * Retrofit repeats the query parameter for each array element, so {3, 7} becomes
     * themes=3&themes=7, and an empty array sends no themes parameter.
     */
    @POST("/api/themes/favorites/set")
    Call<Result> setFavoriteThemes(@Query("themes") long[] themes);

    @GET("/api/themes/list")
    Call<ListResult<Theme>> getThemes();

    @GET("/api/themes/{id}")
    Call<Theme> getThemeById(@Path("id") long id);

    @GET("/api/themes/favorites/get")
    Call<ListResult<Theme>> getFavoriteThemes();

    @POST("/api/themes/favorites/{id}/add")
    Call<Result> addFavoriteTheme(@Path("id") long id);

    @POST("/api/themes/favorites/{id}/remove")
    Call<Result> removeFavoriteTheme(@Path("id") long id);

}
