/*
 * Retrieves posts and post responses from PostService in reply to request events posted on an
 * EventBus. A caller posts PostsRequest or PostResponsesRequest. The matching onEvent enqueues the
 * Retrofit call and, when it completes, posts either a Succeeded event holding the decoded list or
 * a Failed event, each wrapping the original request. Only status 200 is success.
 */
package br.com.brisarix.saude.remote;

import app.result.CodedEvent;
import app.result.Payload;
import br.com.brisarix.saude.api.PostService;
import br.com.brisarix.saude.model.Post;
import br.com.brisarix.saude.model.PostResponse;

import java.util.List;

import de.greenrobot.event.EventBus;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PostController
{
    private final PostService service;
    private final EventBus eventBus;

    // Constructor

    public PostController(PostService service, EventBus eventBus) {
        this.service = service;
        this.eventBus = eventBus;

        eventBus.register(this);
    }

    // Posts

    public static class PostsSucceeded extends Payload<PostsRequest>
    {
        /**
         * The list from a 200 reply, stored by reference; an empty list is still a success.
         */
        public List<Post> posts;

        public PostsSucceeded(PostsRequest event, List<Post> body)
        {
            super(event);
            this.posts = body;
        }
    }

    public static class PostsFailed extends CodedEvent<PostsRequest>
    {
        public PostsFailed(PostsRequest event)
        {
            super(event);
        }

        public PostsFailed(PostsRequest event, int code)
        {
            super(event, code);
        }
    }

    public static class PostsRequest
    {
        /**
         * Forwarded unchanged to getPosts; as a primitive int it is never null.
         */
        private int postId;

        public PostsRequest(int postId)
        {
            this.postId = postId;
        }
    }

    /**
     * Every post of a PostsRequest triggers a fresh call. There is no caching, so repeated posts
     * fetch the list again.
     */
    public void onEvent(final PostsRequest event)
    {
        Call<List<Post>> call = service.getPosts(event.postId);
        call.enqueue(new Callback<List<Post>>() {
            @Override
            public void onResponse(Call<List<Post>> call, Response<List<Post>> response) {
                // A 401 reply, for example, posts PostsFailed with 401; only 200 produces
                // PostsSucceeded.
                if (response.code() != 200)
                    eventBus.post(new PostsFailed(event, response.code()));
                else
                    eventBus.post(new PostsSucceeded(event, response.body()));
            }

            @Override
            public void onFailure(Call<List<Post>> call, Throwable t) {
                eventBus.post(new PostsFailed(event));
            }
        });
    }

    // Post responses

    public static class PostResponsesSucceeded extends Payload<PostResponsesRequest>
    {
        public List<PostResponse> responses;

        public PostResponsesSucceeded(PostResponsesRequest event, List<PostResponse> body)
        {
            super(event);
            this.responses = body;
        }
    }

    public static class PostResponsesFailed extends CodedEvent<PostResponsesRequest>
    {
        public PostResponsesFailed(PostResponsesRequest event)
        {
            super(event);
        }

        public PostResponsesFailed(PostResponsesRequest event, int code)
        {
            super(event, code);
        }
    }

    public static class PostResponsesRequest
    {
        /**
         * Read by onEvent through enclosing-class access and sent to getPostDetail as its only
         * argument.
         */
        private int userId;

        public PostResponsesRequest(int userId)
        {
            this.userId = userId;
        }
    }

    public void onEvent(final PostResponsesRequest event)
    {
        Call<List<PostResponse>> call = service.getPostDetail(event.userId);
        call.enqueue(new Callback<List<PostResponse>>() {
            @Override
            public void onResponse(Call<List<PostResponse>> call, Response<List<PostResponse>> response)
            {
                // The same rule as for posts applies: a status other than 200 becomes the code of
                // PostResponsesFailed.
                if (response.code() != 200)
                    eventBus.post(new PostResponsesFailed(event, response.code()));
                else
                    eventBus.post(new PostResponsesSucceeded(event, response.body()));
            }
            @Override
            public void onFailure(Call<List<PostResponse>> call, Throwable t)
            {
                // Transport or conversion errors end here, with no status code to report.
                eventBus.post(new PostResponsesFailed(event));
            }
        });
    }
}
