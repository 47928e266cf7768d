/*
 * Builds the app's single HTTP stack and hands each remote service to a handler that reports
 * results on the default EventBus. The constructor creates an OkHttp client with cookies that
 * persist across restarts, a disk cache and long timeouts, then wraps it in Retrofit with two JSON
 * converters. Each init method creates its Retrofit service proxy and handler only once, so
 * handlers stay null until their init method or initializeAll runs. Those init methods must only
 * be called after the constructor has set up retrofit.
 */
package app.api;

import android.content.Context;

import app.content.ArticleHandler;
import app.content.AuthorHandler;
import app.content.FaqHandler;
import app.content.SearchHandler;
import app.content.ServiceHandler;
import app.content.ThemeHandler;
import app.content.UserEventHandler;
import app.content.VersionEventHandler;

import com.franmontiel.persistentcookiejar.PersistentCookieJar;
import com.franmontiel.persistentcookiejar.cache.SetCookieCache;
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import de.greenrobot.event.EventBus;

import okhttp3.OkHttpClient;

import java.lang.reflect.Type;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {

    protected Context context;

    /**
     * Shared by every service proxy, so all of them use the same base URL, client, cookies and
     * converters.
     */
    protected Retrofit retrofit;



    /**
     * Each handler stays null until its matching init method runs, and that null is what the init
     * methods test to avoid building a second handler.
     */
    protected ArticleHandler articles;
    protected SearchHandler search;
    protected ThemeHandler themes;
    protected UserEventHandler user;
    protected FaqHandler faqs;
    protected AuthorHandler authors;
    protected ServiceHandler serviceDescriptions;
    protected VersionEventHandler version;



    public ApiClient(Context context, String baseUrl) {
        this.context = context;
        OkHttpClient client = createHttpClient(context);
        // The order of the converter factories matters, because Retrofit uses the first factory
        // that accepts a type; the empty-body factory accepts every type and passes non-empty
        // bodies on to Gson after it.
        retrofit = new Retrofit.Builder()
                .client(client)
                .baseUrl(baseUrl)
                .addConverterFactory(new EmptyBodyConverterFactory())
                .addConverterFactory(createGsonConverterFactory())
                .build();
    }

    protected OkHttpClient createHttpClient(Context context) {
        // Cookies are kept in memory and also saved to shared preferences, so a login session set
        // by the server survives an app restart.
        PersistentCookieJar cookieJar = new PersistentCookieJar(new SetCookieCache(), new SharedPrefsCookiePersistor(context));
        okhttp3.logging.HttpLoggingInterceptor logging = new okhttp3.logging.HttpLoggingInterceptor();
        logging.setLevel(okhttp3.logging.HttpLoggingInterceptor.Level.NONE);
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(60, TimeUnit.SECONDS);
        builder.readTimeout(60, TimeUnit.SECONDS);
        builder.cookieJar(cookieJar);
        builder.addInterceptor(logging);
        // A cache of 5 * 1024 * 1024 = 5,242,880 bytes in the app's cache directory, used for
        // responses whose HTTP headers allow caching.
        okhttp3.Cache cache = new okhttp3.Cache(context.getCacheDir(), 5 * 1024 * 1024); //5mb cache
        builder.cache(cache);
        return builder.build();
    }

    /**
     * Calling this again after the handler exists does nothing, so the first handler and its proxy
     * are kept.
     */
    protected void initArticleService() {
        if (articles == null) {
            ArticleService service = retrofit.create(ArticleService.class);
            articles = new ArticleHandler(service, EventBus.getDefault());
        }
    }

    protected void initAuthorService() {
        if (authors == null) {
            AuthorService service = retrofit.create(AuthorService.class);
            authors = new AuthorHandler(service, EventBus.getDefault());
        }
    }

    protected void initFaqService() {
        if (faqs == null) {
            FaqService service = retrofit.create(FaqService.class);
            faqs = new FaqHandler(service, EventBus.getDefault());
        }
    }

    protected void initSearchService() {
        if (search == null) {
            SearchService service = retrofit.create(SearchService.class);
            search = new SearchHandler(service, EventBus.getDefault());
        }
    }

    protected void initServiceDescriptionService() {
        if (serviceDescriptions == null) {
            ServiceDescriptionService service = retrofit.create(ServiceDescriptionService.class);
            serviceDescriptions = new ServiceHandler(service, EventBus.getDefault());
        }
    }

    protected void initThemeService() {
        if (themes == null) {
            ThemeService service = retrofit.create(ThemeService.class);
            themes = new ThemeHandler(service, EventBus.getDefault());
        }
    }

    /**
     * This is the only handler that also receives the Context.
     */
    protected void initUserService() {
        if (user == null) {
            UserService service = retrofit.create(UserService.class);
            user = new UserEventHandler(context, service, EventBus.getDefault());
        }
    }

    protected void initVersionService() {
        if (version == null) {
            VersionService service = retrofit.create(VersionService.class);
            version = new VersionEventHandler(service, EventBus.getDefault());
        }
    }

    /**
     * Calling this more than once is harmless, because each init method skips a handler that
     * already exists.
     */
    public void initializeAll() {
        initArticleService();
        initSearchService();
        initThemeService();
        initAuthorService();
        initUserService();
        initFaqService();
        initServiceDescriptionService();
        initVersionService();
    }

    protected GsonConverterFactory createGsonConverterFactory() {
        GsonBuilder builder = new GsonBuilder();
        // Dates arrive as epoch milliseconds
        builder.registerTypeAdapter(Date.class, new JsonDeserializer<Date>() {
            @Override
            public Date deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
                // Reads the JSON number as milliseconds since the epoch, so 1000 becomes one
                // second after midnight UTC on the epoch date.
                return new Date(json.getAsJsonPrimitive().getAsLong());
            }
        });
        return GsonConverterFactory.create(builder.create());
    }

}
