/*
 * Retrofit interface for a category's posts and for one post's detail, which comes back as a list.
 */
package br.com.brisarix.saude.api;

import br.com.brisarix.saude.model.Post;
import br.com.brisarix.saude.model.PostResponse;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface PostService {
    @GET("/api/posts/{post_id}/detail")
    Call<List<PostResponse>> getPostDetail(@Path("post_id") int postId);

    /**
     * The specialistId argument fills the specialist_category_id segment.
     */
    @GET("/api/posts/{specialist_category_id}")
    Call<List<Post>> getPosts(@Path("specialist_category_id") int specialistId);
}
