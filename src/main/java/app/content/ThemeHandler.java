/*
 * Connects the event bus to the theme API. A theme request posted to the bus reaches the onEvent
 * overload for its class, which enqueues one Retrofit call and posts a success or failure event
 * holding that same request. Lists, single add/remove and the batch update split on isSuccessful,
 * while the by-id lookup accepts only status 200. The batch request sends a whole id array in one
 * call. Request fields are public and mutable and are read again in the callbacks, so they should
 * not change while a call is pending.
 */
package app.content;

import app.api.ThemeService;
import app.result.CodedEvent;
import app.result.Payload;
import br.com.brisarix.library.model.ListResult;
import br.com.brisarix.library.model.Result;
import br.com.brisarix.library.model.Theme;
import de.greenrobot.event.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Each request type maps to one service call and exactly one reply event through bus.post. Service
 * and bus are set before bus.register(this) hands the handler over.
 */
public class ThemeHandler {
    /**
     * Source of each Call. It is read when an event arrives, so it must be set before any request
     * is posted.
     */
    protected ThemeService service;
    protected EventBus bus;

    public ThemeHandler(ThemeService service, EventBus bus) {
        this.service = service;
        this.bus = bus;
        bus.register(this);
    }

    public void onEvent(final AllThemesRequest request) {
        service.getThemes().enqueue(new Callback<ListResult<Theme>>() {
            @Override
            public void onResponse(Call<ListResult<Theme>> call, Response<ListResult<Theme>> response) {
                // Retrofit calls onResponse for every HTTP status. On a non-2xx status body() is
                // null, so that case posts the failure event.
                if (response.isSuccessful()) {
                    bus.post(new AllThemesSuccess(request, response.body()));
                } else {
                    bus.post(new AllThemesFailure(request));
                }
            }

            @Override
            public void onFailure(Call<ListResult<Theme>> call, Throwable t) {
                // Errors with no response, including a failed body conversion, land here and post
                // the failure event with code 0.
                bus.post(new AllThemesFailure(request));
            }
        });
    }

    public void onEvent(final FavoriteThemesRequest request) {
        service.getFavoriteThemes().enqueue(new Callback<ListResult<Theme>>() {
            @Override
            public void onResponse(Call<ListResult<Theme>> call, Response<ListResult<Theme>> response) {
                if (response.isSuccessful()) {
                    bus.post(new FavoriteThemesSuccess(request, response.body()));
                } else {
                    bus.post(new FavoriteThemesFailure(request));
                }
            }

            @Override
            public void onFailure(Call<ListResult<Theme>> call, Throwable t) {
                bus.post(new FavoriteThemesFailure(request));
            }
        });
    }

    /**
     * request.id defaults to 0 if the caller never sets it, and that value goes to the service as
     * it is.
     */
    public void onEvent(final AddFavoriteThemeRequest request) {
        service.addFavoriteTheme(request.id).enqueue(new Callback<Result>() {
            @Override
            public void onResponse(Call<Result> call, Response<Result> response) {
                if (response.isSuccessful()) {
                    bus.post(new AddFavoriteThemeSuccess(request, response.body(), request.id));
                } else {
                    bus.post(new AddFavoriteThemeFailure(request));
                }
            }

            @Override
            public void onFailure(Call<Result> call, Throwable t) {
                bus.post(new AddFavoriteThemeFailure(request));
            }
        });
    }

    public void onEvent(final RemoveFavoriteThemeRequest request) {
        service.removeFavoriteTheme(request.id).enqueue(new Callback<Result>() {
            @Override
            public void onResponse(Call<Result> call, Response<Result> response) {
                if (response.isSuccessful()) {
                    bus.post(new RemoveFavoriteThemeSuccess(request, response.body(), request.id));
                } else {
                    bus.post(new RemoveFavoriteThemeFailure(request));
                }
            }

            @Override
            public void onFailure(Call<Result> call, Throwable t) {
                bus.post(new RemoveFavoriteThemeFailure(request));
            }
        });
    }

    /**
     * request.ids goes to setFavoriteThemes in one call, and it is null until the caller assigns
     * an array. The success event keeps the same request, so request.ids shows any later change to
     * that array.
     */
    public void onEvent(final ThemeBatchRequest request) {
        service.setFavoriteThemes(request.ids).enqueue(new Callback<Result>() {
            @Override
            public void onResponse(Call<Result> call, Response<Result> response) {
                if (response.isSuccessful()) {
                    bus.post(new ThemeBatchSuccess(request, response.body()));
                } else {
                    bus.post(new ThemeBatchFailure(request));
                }
            }

            @Override
            public void onFailure(Call<Result> call, Throwable t) {
                bus.post(new ThemeBatchFailure(request));
            }
        });
    }

    public void onEvent(final ThemeByIdRequest request) {
        service.getThemeById(request.id).enqueue(new Callback<Theme>() {
            @Override
            public void onResponse(Call<Theme> call, Response<Theme> response) {
                // Only 200 is success here. A 204 or another 2xx status goes to default and posts
                // ThemeByIdFailure.
                switch (response.code()) {
                    case 200:
                        bus.post(new ThemeByIdSuccess(request, response.body()));
                        break;

                    default:
                        bus.post(new ThemeByIdFailure(request));
                }
            }

            @Override
            public void onFailure(Call<Theme> call, Throwable t) {
                bus.post(new ThemeByIdFailure(request));
            }
        });
    }

    public static class AddFavoriteThemeRequest {
        public long id;
    }

    public static class ThemeBatchRequest {
        /**
         * C-style array syntax, equivalent to long[] ids. The default is null.
         */
        public long ids[];
    }

    public static class RemoveFavoriteThemeRequest {
        public long id;
    }

    /**
     * Empty request types. The bus picks the onEvent overload by class, so they need no fields.
     */
    public static class AllThemesRequest {
    }

    public static class FavoriteThemesRequest {
    }

    public static class ThemeByIdRequest {
        public long id;
    }

    public static class ThemeListPayload<T> extends Payload<T> {
        /**
         * The list body from Retrofit, shared by the all-themes and favourite-themes success
         * events.
         */
        public final ListResult<Theme> themes;

        public ThemeListPayload(T value, ListResult<Theme> themes) {
            super(value);
            this.themes = themes;
        }
    }

    public static class AllThemesSuccess extends ThemeListPayload<AllThemesRequest> {
        public AllThemesSuccess(AllThemesRequest request, ListResult<Theme> themes) {
            super(request, themes);
        }
    }

    public static class FavoriteThemesSuccess extends ThemeListPayload<FavoriteThemesRequest> {
        public FavoriteThemesSuccess(FavoriteThemesRequest request, ListResult<Theme> themes) {
            super(request, themes);
        }
    }

    public static class AddFavoriteThemeSuccess extends Payload<AddFavoriteThemeRequest> {
        public AddFavoriteThemeSuccess(AddFavoriteThemeRequest request, Result result, long id) {
            super(request);
        }
    }

    /**
     * Holds only the request. Subscribers find the ids that were sent in request.ids.
     */
    public static class ThemeBatchSuccess extends Payload<ThemeBatchRequest> {
        public ThemeBatchSuccess(ThemeBatchRequest request, Result result) {
            super(request);
        }
    }

    public static class RemoveFavoriteThemeSuccess extends Payload<RemoveFavoriteThemeRequest> {
        public RemoveFavoriteThemeSuccess(RemoveFavoriteThemeRequest request, Result result, long id) {
            super(request);
        }
    }

    public static class ThemeByIdSuccess extends Payload<ThemeByIdRequest> {
        /**
         * The body of the 200 response.
         */
        public final Theme theme;

        public ThemeByIdSuccess(ThemeByIdRequest request, Theme theme) {
            super(request);
            this.theme = theme;
        }
    }

    /**
     * Failure events carry the request and take code 0 from the one-argument CodedEvent
     * constructor.
     */
    public static class AddFavoriteThemeFailure extends CodedEvent<AddFavoriteThemeRequest> {
        public AddFavoriteThemeFailure(AddFavoriteThemeRequest request) {
            super(request);
        }
    }

    public static class ThemeBatchFailure extends CodedEvent<ThemeBatchRequest> {
        public ThemeBatchFailure(ThemeBatchRequest request) {
            super(request);
        }
    }

    public static class RemoveFavoriteThemeFailure extends CodedEvent<RemoveFavoriteThemeRequest> {
        public RemoveFavoriteThemeFailure(RemoveFavoriteThemeRequest request) {
            super(request);
        }
    }

    public static class AllThemesFailure extends CodedEvent<AllThemesRequest> {
        public AllThemesFailure(AllThemesRequest request) {
            super(request);
        }
    }

    public static class FavoriteThemesFailure extends CodedEvent<FavoriteThemesRequest> {
        public FavoriteThemesFailure(FavoriteThemesRequest request) {
            super(request);
        }
    }

    public static class ThemeByIdFailure extends CodedEvent<ThemeByIdRequest> {
        public ThemeByIdFailure(ThemeByIdRequest request) {
            super(request);
        }
    }
}
