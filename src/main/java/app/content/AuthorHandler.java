/*
 * Connects the event bus to the author API. An author request posted to the bus reaches the
 * onEvent overload for its class, which enqueues one Retrofit call and replies with an event
 * holding that same request. List and favourite add/remove replies split on isSuccessful, while
 * the by-id lookup accepts only status 200. Request ids are public mutable fields that are read
 * when the call is built and again in the callback, so a caller should not change them before the
 * reply arrives.
 */
package app.content;

import app.api.AuthorService;
import app.result.CodedEvent;
import app.result.Payload;
import br.com.brisarix.library.model.Author;
import br.com.brisarix.library.model.ListResult;
import br.com.brisarix.library.model.Result;
import de.greenrobot.event.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Each request type maps to one service call and exactly one reply event through bus.post. Service
 * and bus are assigned before bus.register(this) hands the handler over.
 */
public class AuthorHandler {
    /**
     * Supplies the Call objects. It is read when an event arrives, so it must be set before any
     * author request is posted.
     */
    protected AuthorService service;
    protected EventBus bus;

    public AuthorHandler(AuthorService service, EventBus bus) {
        this.service = service;
        this.bus = bus;
        // Once this runs, each public onEvent method subscribes for its parameter type, so
        // requests posted after construction are handled.
        bus.register(this);
    }

    /**
     * The author list takes no page or id, so AllAuthorsRequest has no fields.
     */
    public void onEvent(final AllAuthorsRequest request) {
        service.getAuthors().enqueue(new Callback<ListResult<Author>>() {
            @Override
            public void onResponse(Call<ListResult<Author>> call, Response<ListResult<Author>> response) {
                // Retrofit calls onResponse for every HTTP status. On a non-2xx status body() is
                // null, so that case posts the failure event.
                if (response.isSuccessful()) {
                    bus.post(new AllAuthorsSuccess(request, response.body()));
                } else {
                    bus.post(new AllAuthorsFailure(request));
                }
            }

            @Override
            public void onFailure(Call<ListResult<Author>> call, Throwable t) {
                // Transport and conversion errors land here. The throwable is dropped, and the
                // failure event's code is 0.
                bus.post(new AllAuthorsFailure(request));
            }
        });
    }

    /**
     * Uses the same isSuccessful split as the full list, against the favourites endpoint.
     */
    public void onEvent(final FavoriteAuthorsRequest request) {
        service.getFavoriteAuthors().enqueue(new Callback<ListResult<Author>>() {
            @Override
            public void onResponse(Call<ListResult<Author>> call, Response<ListResult<Author>> response) {
                if (response.isSuccessful()) {
                    bus.post(new FavoriteAuthorsSuccess(request, response.body()));
                } else {
                    bus.post(new FavoriteAuthorsFailure(request));
                }
            }

            @Override
            public void onFailure(Call<ListResult<Author>> call, Throwable t) {
                bus.post(new FavoriteAuthorsFailure(request));
            }
        });
    }

    /**
     * request.id is 0 unless the caller set it, so a request that was never filled in asks the
     * service to add author 0.
     */
    public void onEvent(final AddFavoriteAuthorRequest request) {
        service.addFavoriteAuthor(request.id).enqueue(new Callback<Result>() {
            @Override
            public void onResponse(Call<Result> call, Response<Result> response) {
                if (response.isSuccessful()) {
                    bus.post(new AddFavoriteAuthorSuccess(request, response.body(), request.id));
                } else {
                    bus.post(new AddFavoriteAuthorFailure(request));
                }
            }

            @Override
            public void onFailure(Call<Result> call, Throwable t) {
                bus.post(new AddFavoriteAuthorFailure(request));
            }
        });
    }

    public void onEvent(final RemoveFavoriteAuthorRequest request) {
        service.removeFavoriteAuthor(request.id).enqueue(new Callback<Result>() {
            @Override
            public void onResponse(Call<Result> call, Response<Result> response) {
                // Like the add path, this reads request.id a second time at reply time.
                if (response.isSuccessful()) {
                    bus.post(new RemoveFavoriteAuthorSuccess(request, response.body(), request.id));
                } else {
                    bus.post(new RemoveFavoriteAuthorFailure(request));
                }
            }

            @Override
            public void onFailure(Call<Result> call, Throwable t) {
                bus.post(new RemoveFavoriteAuthorFailure(request));
            }
        });
    }

    public void onEvent(final AuthorByIdRequest request) {
        service.getAuthorById(request.id).enqueue(new Callback<Author>() {
            @Override
            public void onResponse(Call<Author> call, Response<Author> response) {
                // Only 200 is success here. Another 2xx status such as 204 falls to default and
                // posts AuthorByIdFailure, unlike the isSuccessful checks above.
                switch (response.code()) {
                    case 200:
                        bus.post(new AuthorByIdSuccess(request, response.body()));
                        break;

                    default:
                        bus.post(new AuthorByIdFailure(request));
                }
            }

            @Override
            public void onFailure(Call<Author> call, Throwable t) {
                bus.post(new AuthorByIdFailure(request));
            }
        });
    }

    /**
     * These are empty marker types. The bus routes by class, so the type alone selects the
     * endpoint.
     */
    public static class AllAuthorsRequest { }

    public static class FavoriteAuthorsRequest { }

    public static class AddFavoriteAuthorRequest {
        public long id;
    }

    public static class RemoveFavoriteAuthorRequest {
        public long id;
    }

    /**
     * id is a public mutable field that defaults to 0.
     */
    public static class AuthorByIdRequest {
        public long id;
    }

    // Result events

    public static class AuthorListPayload<T> extends Payload<T> {
        /**
         * The list body as Retrofit returned it, shared by the all-authors and favourite-authors
         * success events.
         */
        public final ListResult<Author> authors;

        public AuthorListPayload(T value, ListResult<Author> authors) {
            super(value);
            this.authors = authors;
        }
    }

    public static class AllAuthorsSuccess extends AuthorListPayload<AllAuthorsRequest> {
        public AllAuthorsSuccess(AllAuthorsRequest request, ListResult<Author> authors) {
            super(request, authors);
        }
    }

    public static class FavoriteAuthorsSuccess extends AuthorListPayload<FavoriteAuthorsRequest> {
        public FavoriteAuthorsSuccess(FavoriteAuthorsRequest request, ListResult<Author> authors) {
            super(request, authors);
        }
    }

    public static class AddFavoriteAuthorSuccess extends Payload<AddFavoriteAuthorRequest> {
        public AddFavoriteAuthorSuccess(AddFavoriteAuthorRequest request, Result result, long id) {
            super(request);
        }
    }

    public static class RemoveFavoriteAuthorSuccess extends Payload<RemoveFavoriteAuthorRequest>{
        public RemoveFavoriteAuthorSuccess(RemoveFavoriteAuthorRequest request, Result result, long id) {
            super(request);
        }
    }

    public static class AuthorByIdSuccess extends Payload<AuthorByIdRequest>{
        /**
         * The body of the 200 response.
         */
        public final Author author;

        public AuthorByIdSuccess(AuthorByIdRequest request, Author author) {
            super(request);
            this.author = author;
        }
    }

    // Failure events

    public static class AllAuthorsFailure extends CodedEvent<AllAuthorsRequest> {
        /**
         * Every failure event here uses the one-argument CodedEvent constructor, so code is 0.
         */
        public AllAuthorsFailure(AllAuthorsRequest request) {
            super(request);
        }
    }

    public static class FavoriteAuthorsFailure extends CodedEvent<FavoriteAuthorsRequest> {
        public FavoriteAuthorsFailure(FavoriteAuthorsRequest request) {
            super(request);
        }
    }

    public static class AddFavoriteAuthorFailure extends CodedEvent<AddFavoriteAuthorRequest> {
        public AddFavoriteAuthorFailure(AddFavoriteAuthorRequest request) {
            super(request);
        }
    }

    public static class RemoveFavoriteAuthorFailure extends CodedEvent<RemoveFavoriteAuthorRequest> {
        public RemoveFavoriteAuthorFailure(RemoveFavoriteAuthorRequest request) {
            super(request);
        }
    }

    public static class AuthorByIdFailure extends CodedEvent<AuthorByIdRequest> {
        public AuthorByIdFailure(AuthorByIdRequest request) {
            super(request);
        }
    }
}
