/*
 * Turns request events posted on the EventBus into asynchronous Retrofit calls on UserService, and
 * posts each outcome back as a success event, an error event or a sticky UserSessionEvent. The
 * constructor registers the instance, so each onEvent(X) method runs whenever an X is posted; it
 * enqueues one call and answers from the callback. A request carrying a positive mode, flags,
 * type, page or timeout uses the ForProduct variant of the service method with that value.
 * Successful calls that return a user also post the sticky session, while a first-time boolean in
 * the users_pref SharedPreferences is cleared by FirstTimeClearedEvent and read back only in the
 * UserFetchRequest callback.
 */
package app.content;

import android.content.Context;

import br.com.brisarix.library.model.Product;
import br.com.brisarix.library.model.User;

import app.api.UserService;

import app.result.CodedEvent;
import app.result.Payload;

import de.greenrobot.event.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Every registered instance receives every posted request, so a second instance on the same bus
 * would make a second network call and post duplicate results.
 */
public class UserEventHandler {

    /**
     * Used only to reach the users_pref SharedPreferences; the bus holds this handler after
     * registration, so the context stays referenced as long as the handler does.
     */
    protected final Context context;
    protected UserService service;
    protected EventBus bus;

    public UserEventHandler(Context context, UserService service, EventBus bus)
    {
        this.context = context;
        this.service = service;
        this.bus = bus;
        // Registering in the constructor makes the handler live as soon as it is built; this class
        // never unregisters, so the bus keeps it reachable.
        bus.register(this);
    }

    /**
     * apply() updates the in-memory preferences at once and writes to disk in the background, so a
     * later getBoolean in the same process already sees the new value.
     */
    private void setFirstTime(boolean firstTime) {
        context.getSharedPreferences("users_pref", Context.MODE_PRIVATE)
                .edit()
                .putBoolean("firstTime", firstTime)
                .apply();
    }

    /**
     * Only status 200 counts as success; any other status, for example 204, and any transport
     * failure both post ProductFetchError without a status code.
     */
    public void onEvent(final ProductFetchRequest event) {
        service.getSubscriptionProduct().enqueue(new Callback<Product>() {
            @Override
            public void onFailure(Call<Product> call, Throwable t) {
                bus.post(new ProductFetchError(event));
            }

            @Override
            public void onResponse(Call<Product> call, Response<Product> response)
            {
                if (response.code() != 200) {
                    bus.post(new ProductFetchError(event));
                } else {
                    Product payload = response.body();
                    bus.post(new ProductLoaded(event, payload));
                }
            }
        });
    }

    /**
     * The flag is read when the response arrives, not when the request is posted, so a
     * FirstTimeClearedEvent handled in between already yields false for this session.
     */
    public void onEvent(final UserFetchRequest event) {
        service.get().enqueue(new Callback<User>() {
            @Override
            public void onFailure(Call<User> call, Throwable t) {
                bus.post(new UserFetchError(event));
            }

            @Override
            public void onResponse(Call<User> call, Response<User> response) {
                boolean firstTime = context.getSharedPreferences("users_pref", Context.MODE_PRIVATE)
                                            .getBoolean("firstTime", true);

                // This is the only place the stored first-time flag reaches a session. Every other
                // path passes false. A non-200 status posts an error and leaves the session as it
                // was.
                if (response.code() != 200) {
                    bus.post(new UserFetchError(event));
                    return;
                }
                // postSticky replaces any earlier UserSessionEvent, so subscribers asking for the
                // sticky session see only the newest one.
                bus.postSticky(new UserSessionEvent(event, response.body(), firstTime));
            }
        });
    }

    /**
     * A positive timeout picks loginForProduct with that timeout; zero, which both
     * UserLoginRequest constructors set, picks the plain login call.
     */
    public void onEvent(final UserLoginRequest event) {
        Call<User> call;
        if (event.timeout > 0) {
            call = service.loginForProduct(event.email, event.platform, event.rememberMe, event.timeout);
        } else {
            call = service.login(event.email, event.platform, event.rememberMe);
        }
        call.enqueue(new Callback<User>() {
            @Override
            public void onFailure(Call<User> call, Throwable t) {
                bus.post(new UserLoginError(event));
            }

            @Override
            public void onResponse(Call<User> call, Response<User> response)
            {
                // Each expected status maps to its own event and only 200 yields a user and a
                // session. Example: a 500 falls to default and posts UserLoginError carrying 500,
                // whereas a network failure posts UserLoginError with no code.
                switch (response.code()) {
                    case 200:
                        User user = response.body();
                        bus.post(new UserLoginLoaded(event, user));
                        // UserLoginLoaded is posted before the session, and the session always
                        // gets firstTime false here; the stored preference is not consulted on
                        // login.
                        bus.postSticky(new UserSessionEvent(event, user, false));
                        break;

                    // A 202 gives the caller only a completion signal; no user and no session
                    // change.
                    case 202:
                        bus.post(new RequestDoneEvent(event));
                        break;

                    case 401:
                        // The email is passed, but UnauthorizedError's constructor keeps only the
                        // origin event.
                        bus.post(new UnauthorizedError(event, event.email));
                        break;

                    case 402:
                        bus.post(new LoginPaymentError(event, event.email));
                        break;

                    case 412:
                        bus.post(new LoginPreconditionError(event, event.email));
                        break;

                    default:
                        bus.post(new UserLoginError(event, response.code()));
                }
            }
        });
    }

    /**
     * A positive mode picks sendLoginPincodeForProduct. A 200 ends with RequestDoneEvent and no
     * session change; any other status or a failure posts UserLookupError without a code.
     */
    public void onEvent(final UserLookupRequest event) {
        Call<User> call;
        if (event.mode > 0) {
            call = service.sendLoginPincodeForProduct(event.userId, event.mode);
        } else {
            call = service.sendLoginPincode(event.userId);
        }
        call.enqueue(new Callback<User>() {
            @Override
            public void onFailure(Call<User> call, Throwable t) {
                bus.post(new UserLookupError(event));
            }

            @Override
            public void onResponse(Call<User> call, Response<User> response)
            {
                if (response.code() != 200) {
                    bus.post(new UserLookupError(event));
                    return;
                }

                User payload = response.body();
                bus.post(new RequestDoneEvent(event));
            }
        });
    }

    /**
     * A positive type picks validateLoginPincodeForProduct. Success posts UpdateSuccess and then a
     * session with firstTime false; 401 reuses the shared UnauthorizedError, 406 posts
     * LoginNotAcceptable, and other statuses carry their code in UserUpdateError.
     */
    public void onEvent(final UserUpdateRequest event) {
        Call<User> call;
        if (event.type > 0) {
            call = service.validateLoginPincodeForProduct(event.email, event.password, event.type);
        } else {
            call = service.validateLoginPincode(event.email, event.password);
        }
        call.enqueue(new Callback<User>() {
            @Override
            public void onFailure(Call<User> call, Throwable t) {
                bus.post(new UserUpdateError(event));
            }

            @Override
            public void onResponse(Call<User> call, Response<User> response)
            {
                switch (response.code()) {
                    case 200:
                        User user = response.body();
                        bus.post(new UpdateSuccess(event, user));
                        bus.postSticky(new UserSessionEvent(event, user, false));
                        break;

                    case 401:
                        bus.post(new UnauthorizedError(event, event.email));
                        break;

                    case 406:
                        bus.post(new LoginNotAcceptable(event));
                        break;

                    default:
                        bus.post(new UserUpdateError(event, response.code()));
                }
            }
        });
    }

    /**
     * Calls service.logout, or logoutForProduct when page is positive; any HTTP response posts
     * UserInfoLoaded and a sticky session, and only a transport failure posts UserInfoError.
     */
    public void onEvent(final UserInfoRequest event) {
        Call<User> call;
        if (event.page > 0) {
            call = service.logoutForProduct(event.page);
        } else {
            call = service.logout();
        }
        call.enqueue(new Callback<User>() {
            @Override
            public void onFailure(Call<User> call, Throwable t) {
                bus.post(new UserInfoError(event));
            }

            @Override
            public void onResponse(Call<User> call, Response<User> response)
            {
                // The body is passed on whatever the status code is.
                User payload = response.body();
                // Retrofit returns a null body for non-2xx statuses, so in those cases both the
                // loaded event and the sticky session carry a null user.
                bus.post(new UserInfoLoaded(event, payload));
                bus.postSticky(new UserSessionEvent(event, payload, false));
            }
        });
    }

    /**
     * Calls subscribe, or subscribeForProduct when mode is positive. A 200 posts UserRequestLoaded
     * and a session, 202 posts RequestAcceptedEvent, 401, 402, 409 and 412 each post their own
     * error, and any other status posts UserRequestError with that code.
     */
    public void onEvent(final UserRequest event) {
        Call<User> call;
        if (event.mode > 0) {
            call = service.subscribeForProduct(event.userId, event.mode);
        } else {
            call = service.subscribe(event.userId);
        }
        call.enqueue(new Callback<User>() {
            @Override
            public void onFailure(Call<User> call, Throwable t) {
                bus.post(new UserRequestError(event));
            }

            @Override
            public void onResponse(Call<User> call, Response<User> response)
            {
                switch (response.code()) {
                    case 200:
                        User user = response.body();
                        // UserRequestLoaded does not store the user, so subscribers read it from
                        // the sticky UserSessionEvent posted right after.
                        bus.post(new UserRequestLoaded(event, user));
                        bus.postSticky(new UserSessionEvent(event, user, false));
                        break;

                    case 202:
                        bus.post(new RequestAcceptedEvent(event));
                        break;

                    case 401:
                        bus.post(new UnauthorizedError(event, event.userId));
                        break;

                    case 402:
                        bus.post(new UserRequestPaymentError(event, event.userId));
                        break;

                    case 409:
                        bus.post(new UserRequestConflictError(event, event.userId));
                        break;

                    case 412:
                        bus.post(new UserRequestPreconditionError(event, event.userId));
                        break;

                    default:
                        bus.post(new UserRequestError(event, response.code()));
                }
            }
        });
    }

    /**
     * Calls sendSubscribePincode, or the ForProduct variant when flags is positive; a 200 posts
     * RequestAcceptedEvent and leaves the session untouched, anything else posts
     * ProductRequestError without a code.
     */
    public void onEvent(final ProductRequest event) {
        Call<User> call;
        if (event.flags > 0) {
            call = service.sendSubscribePincodeForProduct(event.productId, event.flags);
        } else {
            call = service.sendSubscribePincode(event.productId);
        }
        call.enqueue(new Callback<User>() {
            @Override
            public void onFailure(Call<User> call, Throwable t) {
                bus.post(new ProductRequestError(event));
            }

            @Override
            public void onResponse(Call<User> call, Response<User> response)
            {
                if (response.code() != 200) {
                    bus.post(new ProductRequestError(event));
                    return;
                }

                bus.post(new RequestAcceptedEvent(event));
            }
        });
    }

    /**
     * Same shape as the UserUpdateRequest handler, using the subscribe pincode calls: 200 posts
     * SignUpSuccess and a session, 401 UnauthorizedError, 406 SignUpNotAcceptable, and other
     * statuses SignUpError with the code.
     */
    public void onEvent(final UserRegisterRequest event) {
        Call<User> call;
        if (event.type > 0) {
            call = service.validateSubscribePincodeForProduct(event.email, event.password, event.type);
        } else {
            call = service.validateSubscribePincode(event.email, event.password);
        }
        call.enqueue(new Callback<User>() {
            @Override
            public void onFailure(Call<User> call, Throwable t) {
                bus.post(new SignUpError(event));
            }

            @Override
            public void onResponse(Call<User> call, Response<User> response)
            {
                switch (response.code()) {
                    case 200:
                        User user = response.body();
                        bus.post(new SignUpSuccess(event, user));
                        bus.postSticky(new UserSessionEvent(event, user, false));
                        break;

                    case 401:
                        bus.post(new UnauthorizedError(event, event.email));
                        break;

                    case 406:
                        bus.post(new SignUpNotAcceptable(event));
                        break;

                    default:
                        bus.post(new SignUpError(event, response.code()));
                }
            }
        });
    }

    /**
     * Calls getUnsubscribe, or getUnsubscribeForProduct when page is positive. A non-200 status
     * passes its code in CurrentUserError; a transport failure posts it without one.
     */
    public void onEvent(final CurrentUserRequest event) {
        Call<User> call;
        if (event.page > 0) {
            call = service.getUnsubscribeForProduct(event.page);
        } else {
            call = service.getUnsubscribe();
        }
        call.enqueue(new Callback<User>() {
            @Override
            public void onFailure(Call<User> call, Throwable t) {
                bus.post(new CurrentUserError(event));
            }

            @Override
            public void onResponse(Call<User> call, Response<User> response)
            {
                if (response.code() != 200) {
                    bus.post(new CurrentUserError(event, response.code()));
                    return;
                }

                User payload = response.body();
                bus.post(new CurrentUserLoaded(event, payload));
                bus.postSticky(new UserSessionEvent(event, payload, false));
            }
        });
    }

    /**
     * Only the preference changes; no session is reposted, so the current sticky UserSessionEvent
     * keeps its old firstTime until the next UserFetchRequest response.
     */
    public void onEvent(FirstTimeClearedEvent ignored) {
        setFirstTime(false);
    }

    /**
     * A 200 posts NotificationSettingSaved; any other status posts NotificationSettingError with
     * that code, and a failure posts it without one.
     */
    public void onEvent(final NotificationSettingRequest event) {
        service.setPushNotificationEnabled(event.enabled).enqueue(new Callback<Void>() {
            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                bus.post(new NotificationSettingError(event));
            }

            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                if (response.code() != 200) {
                    bus.post(new NotificationSettingError(event, response.code()));
                } else {
                    bus.post(new NotificationSettingSaved(event, event.enabled));
                }
            }
        });
    }

    /**
     * The six values are read from the request's User when the call is built, before it is
     * enqueued; later changes to that User do not reach this request.
     */
    public void onEvent(final UserProfileUpdateRequest event) {
        service.updatePersonalInformation(event.user.getBirthdate(),
                                          event.user.getHeight(),
                                          event.user.getWeight(),
                                          event.user.getGender(),
                                          event.user.getBloodType(),
                                          event.user.getOrganDonor()).enqueue(new Callback<Void>() {
            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                bus.post(new UserProfileError(event));
            }

            @Override
            public void onResponse(Call<Void> call, Response<Void> response)
            {
                if (response.code() != 200) {
                    bus.post(new UserProfileError(event, response.code()));
                    return;
                }

                // UserUpdatedEvent goes out first, then a UserFetchRequest that this same
                // registered handler receives, so a profile change is always followed by a fresh
                // fetch that reposts the sticky session with the stored first-time flag.
                bus.post(new UserUpdatedEvent(event));
                bus.post(new UserFetchRequest());
            }
        });
    }

    /**
     * Carries no data; handling it sets the stored first-time flag to false.
     */
    public static class FirstTimeClearedEvent {}

    public static class ProductFetchRequest {}
    /**
     * This constructor sets flags to 0, so the plain sendSubscribePincode call is chosen.
     */
    public static class ProductRequest {
        public final String productId;
        public final int flags;

        public ProductRequest(String productId) {
            this.productId = productId;
            this.flags = 0;
        }
    }

    public static class ProductLoaded extends Payload {
        public final Product product;
        public ProductLoaded(Object originEvent, Product product) {
            super(originEvent);
            this.product = product;
        }
    }

    public static class ProductFetchError extends CodedEvent {
        public ProductFetchError(Object originEvent) {
            super(originEvent);
        }
    }

    public static class ProductRequestError extends CodedEvent {
        public ProductRequestError(Object originEvent) {
            super(originEvent);
        }
    }

    /**
     * This constructor sets mode to 0, so the plain subscribe call is chosen.
     */
    public static class UserRequest {
        public final String userId;
        public final int mode;

        public UserRequest(String userId) {
            this.userId = userId;
            this.mode = 0;
        }
    }

    /**
     * This constructor sets mode to 0, so the plain sendLoginPincode call is chosen.
     */
    public static class UserLookupRequest {
            public final String userId;
            public final int mode;

            public UserLookupRequest(String userId) {
                this.userId = userId;
                this.mode = 0;
            }
    }

    public static class UserLookupError extends CodedEvent {
        public UserLookupError(Object originEvent) {
            super(originEvent);
        }
    }

    /**
     * The one-argument form is used for transport failures, the coded form for unexpected HTTP
     * statuses.
     */
    public static class UserLoginError extends CodedEvent<UserLoginRequest> {
        public UserLoginError(UserLoginRequest originEvent) {
            super(originEvent);
        }

        public UserLoginError(UserLoginRequest originEvent, int code) {
            super(originEvent, code);
        }
    }

    /**
     * Takes the user id, but only the origin event is passed on to the superclass.
     */
    public static class UserRequestPaymentError extends CodedEvent<UserRequest> {
        public UserRequestPaymentError(UserRequest originEvent, String ignored) {
            super(originEvent);
        }
    }

    public static class UserRequestPreconditionError extends CodedEvent<UserRequest> {
        public UserRequestPreconditionError(UserRequest originEvent, String ignored) {
            super(originEvent);
        }
    }

    public static class UserRequestConflictError extends CodedEvent {
        public UserRequestConflictError(Object originEvent, String ignored) {
            super(originEvent);
        }
    }

    public static class LoginNotAcceptable extends CodedEvent<UserUpdateRequest> {
        public LoginNotAcceptable(UserUpdateRequest originEvent) {
            super(originEvent);
        }
    }

    public static class UserUpdateError extends CodedEvent<UserUpdateRequest> {
        public UserUpdateError(UserUpdateRequest originEvent) {
            super(originEvent);
        }

        public UserUpdateError(UserUpdateRequest originEvent, int code) {
            super(originEvent, code);
        }
    }

    public static class UserRequestError extends CodedEvent<UserRequest> {
        public UserRequestError(UserRequest originEvent) {
            super(originEvent);
        }

        public UserRequestError(UserRequest originEvent, int code) {
            super(originEvent, code);
        }
    }

    public static class SignUpNotAcceptable extends CodedEvent<UserRegisterRequest> {
        public SignUpNotAcceptable(UserRegisterRequest originEvent) {
            super(originEvent);
        }
    }

    public static class SignUpError extends CodedEvent<UserRegisterRequest> {
        public SignUpError(UserRegisterRequest originEvent) {
            super(originEvent);
        }

        public SignUpError(UserRegisterRequest originEvent, int code) {
            super(originEvent, code);
        }
    }

    public static class NotificationSettingError extends CodedEvent<NotificationSettingRequest> {
        public NotificationSettingError(NotificationSettingRequest originEvent) {
            super(originEvent);
        }

        public NotificationSettingError(NotificationSettingRequest originEvent, int code) {
            super(originEvent, code);
        }
    }

    public static class UserProfileError extends CodedEvent<UserProfileUpdateRequest> {
        public UserProfileError(UserProfileUpdateRequest originEvent) {
            super(originEvent);
        }

        public UserProfileError(UserProfileUpdateRequest originEvent, int code) {
            super(originEvent, code);
        }
    }

    public static class UserProfileUpdateRequest {
        public final User user;

        public UserProfileUpdateRequest(User user) {
            this.user = user;
        }
    }

    public static class NotificationSettingRequest {
        public final boolean enabled;

        public NotificationSettingRequest(boolean enabled) {
            this.enabled = enabled;
        }
    }

    public static class RequestDoneEvent extends Payload {
        public RequestDoneEvent(Object originEvent) {
            super(originEvent);
        }
    }

    public static class RequestAcceptedEvent extends Payload {
        public RequestAcceptedEvent(Object originEvent) {
            super(originEvent);
        }
    }

    /**
     * Shared by the login, update, subscribe and sign-up handlers for status 401; the second
     * argument is not kept.
     */
    public static class UnauthorizedError extends CodedEvent {
            public UnauthorizedError(Object originEvent, String ignored) {
                super(originEvent);
            }
        }

    public static class LoginPreconditionError extends CodedEvent<UserLoginRequest> {
        public LoginPreconditionError(UserLoginRequest originEvent, String ignored) {
            super(originEvent);
        }
    }

    public static class LoginPaymentError extends CodedEvent<UserLoginRequest> {
        public LoginPaymentError(UserLoginRequest originEvent, String ignored) {
            super(originEvent);
        }
    }

    public static class UserUpdatedEvent extends Payload<UserProfileUpdateRequest> {
        public UserUpdatedEvent(UserProfileUpdateRequest originEvent) {
            super(originEvent);
        }
    }

    public static class CurrentUserError extends CodedEvent<CurrentUserRequest> {
        public CurrentUserError(CurrentUserRequest originEvent) {
            super(originEvent);
        }

        public CurrentUserError(CurrentUserRequest originEvent, int code) {
            super(originEvent, code);
        }
    }

    /**
     * Posted by callers and also by this handler itself after a successful profile update.
     */
    public static class UserFetchRequest {}
    public static class UserFetchError extends CodedEvent<UserFetchRequest> {
        public UserFetchError(UserFetchRequest originEvent) {
            super(originEvent);
        }
    }
    public static class UserLoginRequest {
        public final String email;
        public final String platform;
        public final boolean rememberMe;
        public final int timeout;

        /**
         * Defaults: platform "Android", rememberMe true and timeout 0, so the plain login call is
         * used.
         */
        public UserLoginRequest(String email) {
            this.email = email;
            this.platform = "Android";
            this.rememberMe = true;
            this.timeout = 0;
        }

        public UserLoginRequest(String email, boolean rememberMe) {
            this.email = email;
            this.platform = "Android";
            this.rememberMe = rememberMe;
            this.timeout = 0;
        }
    }

    public static class UserRegisterRequest {
        public final String email;
        public final String password;
        public final int type;

        public UserRegisterRequest(String email, String password) {
            this.email = email;
            this.password = password;
            this.type = 0;
        }
    }

    public static class UserLoginLoaded extends Payload<UserLoginRequest> {
        public final User user;
        public UserLoginLoaded(UserLoginRequest originEvent, User m) {
            super(originEvent);
            this.user = m;
        }
    }

    public static class SignUpSuccess extends Payload<UserRegisterRequest> {
        public final User user;
        public SignUpSuccess(UserRegisterRequest originEvent, User m) {
            super(originEvent);
            this.user = m;
        }
    }

    public static class UserRequestLoaded extends Payload<UserRequest> {
        public UserRequestLoaded(UserRequest originEvent, User m) {
            super(originEvent);
        }
    }

    public static class UserInfoError extends CodedEvent<UserInfoRequest> {
        public UserInfoError(UserInfoRequest originEvent) {
            super(originEvent);
        }
    }

    /**
     * page is 0 from this constructor, so the handler calls the plain logout.
     */
    public static class UserInfoRequest {
        public final int page;

        public UserInfoRequest() {
            this.page = 0;
        }
    }

    public static class UserInfoLoaded extends Payload<UserInfoRequest> {
        public final User user;
        public UserInfoLoaded(UserInfoRequest originEvent, User m) {
            super(originEvent);
            this.user = m;
        }
    }

    public static class UserUpdateRequest {
        public final String email;
        public final String password;
        public final int type;

        public UserUpdateRequest(String email, String password) {
            this.email = email;
            this.password = password;
            this.type = 0;
        }
    }

    public static class UpdateSuccess extends Payload<UserUpdateRequest> {
        public final User user;
        public UpdateSuccess(UserUpdateRequest originEvent, User m) {
            super(originEvent);
            this.user = m;
        }
    }

    /**
     * page is 0 from this constructor, so the handler calls the plain getUnsubscribe.
     */
    public static class CurrentUserRequest {
        public final int page;

        public CurrentUserRequest() {
            this.page = 0;
        }
    }

    public static class CurrentUserLoaded extends Payload<CurrentUserRequest> {
        public final User user;

        public CurrentUserLoaded(CurrentUserRequest originEvent, User m) {
            super(originEvent);
            this.user = m;
        }
    }

    public static class NotificationSettingSaved extends Payload<NotificationSettingRequest> {
        /**
         * The boolean is not stored; the saved value is the enabled field of the originating
         * request.
         */
        public NotificationSettingSaved(NotificationSettingRequest originEvent, boolean value) {
            super(originEvent);
        }
    }

    /**
     * originEvent records which request produced the session, so subscribers can tell a login from
     * a fetch, sign-up or logout result; user may be null after a non-2xx logout response.
     */
    public static class UserSessionEvent extends Payload {

        public final User user;
        public final boolean firstTime;

        public UserSessionEvent(Object originEvent, User user, boolean isFirstTime) {
            super(originEvent);
            this.user = user;
            this.firstTime = isFirstTime;
        }
    }
}
