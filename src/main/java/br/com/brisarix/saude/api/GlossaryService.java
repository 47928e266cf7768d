/*
 * Retrofit interface for searching the glossary by text and fetching one entry by id.
 */
package br.com.brisarix.saude.api;

import br.com.brisarix.saude.model.Glossary;
import br.com.brisarix.saude.model.GlossaryChapter;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface GlossaryService {
	@FormUrlEncoded
	@POST("/api/glossary")
	Call<List<GlossaryChapter>> searchGlossary(@Field("q") String query);

	@GET("/api/glossary/{id}")
	Call<Glossary> getGlossaryEntry(@Path("id") long id);
}
