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

import e.b.b.g_2;
import e.b.b.j_2;
import e.b.b.k_2;
import e.b.b.l_2;
import e.b.b.p;

import f.a.a.c_2;

import j.y;

import java.lang.reflect.Type;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Holds one Retrofit instance over one shared HTTP client. Each endpoint handler is created lazily
 * by its init method and then reused.
 */
public class ApiClient {

    protected Context context;

    protected Retrofit retrofit;



    protected ArticleHandler articles;
    protected SearchHandler search;
    protected ThemeHandler themes;
    protected UserEventHandler user;
    protected FaqHandler faqs;
    protected AuthorHandler authors;
    protected ServiceHandler serviceDescriptions;
    protected VersionEventHandler version;



    /**
     * Retrofit asks converter factories in the order they were added, and the Gson factory accepts
     * every type. The empty-body factory must therefore stay first, or it would never be
     * consulted.
     */
    public ApiClient(Context context, String baseUrl) {
        this.context = context;
        y client = createHttpClient(context);
        retrofit = new Retrofit.Builder()
                .client(client)
                .baseUrl(baseUrl)
                .addConverterFactory(new EmptyBodyConverterFactory())
                .addConverterFactory(createGsonConverterFactory())
                .build();
    }

    /**
     * Cookies are stored through SharedPreferences, so cookies set by the server, such as a login
     * cookie, outlive a restart of the process.
     */
    protected y createHttpClient(Context context) {
        PersistentCookieJar cookieJar = new PersistentCookieJar(new SetCookieCache(), new SharedPrefsCookiePersistor(context));
        j.i0.a_2 logging = new j.i0.a_2();
        logging.a(j.i0.a_2.a_3.NONE);
        y.b_2 builder = new y.b_2();
        builder.a(60, TimeUnit.SECONDS);
        builder.b(60, TimeUnit.SECONDS);
        builder.a(cookieJar);
        builder.a(logging);
        // This is 5 * 1024 * 1024 = 5,242,880 bytes in the app cache directory, which Android may
        // clear when storage runs low.
        j.c_2 cache = new j.c_2(context.getCacheDir(), 5 * 1024 * 1024); //5mb cache
        builder.a(cache);
        return builder.a();
    }

    /**
     * Every init method runs only while its field is null. Repeated calls keep the first handler
     * and the service it wraps.
     */
    protected void initArticleService() {
        if (articles == null) {
            ArticleService service = retrofit.create(ArticleService.class);
            articles = new ArticleHandler(service, c_2.b());
        }
    }

    protected void initAuthorService() {
        if (authors == null) {
            AuthorService service = retrofit.create(AuthorService.class);
            authors = new AuthorHandler(service, c_2.b());
        }
    }

    protected void initFaqService() {
        if (faqs == null) {
            FaqService service = retrofit.create(FaqService.class);
            faqs = new FaqHandler(service, c_2.b());
        }
    }

    protected void initSearchService() {
        if (search == null) {
            SearchService service = retrofit.create(SearchService.class);
            search = new SearchHandler(service, c_2.b());
        }
    }

    protected void initServiceDescriptionService() {
        if (serviceDescriptions == null) {
            ServiceDescriptionService service = retrofit.create(ServiceDescriptionService.class);
            serviceDescriptions = new ServiceHandler(service, c_2.b());
        }
    }

    protected void initThemeService() {
        if (themes == null) {
            ThemeService service = retrofit.create(ThemeService.class);
            themes = new ThemeHandler(service, c_2.b());
        }
    }

    /**
     * This is the only handler that is given the Context.
     */
    protected void initUserService() {
        if (user == null) {
            UserService service = retrofit.create(UserService.class);
            user = new UserEventHandler(context, service, c_2.b());
        }
    }

    protected void initVersionService() {
        if (version == null) {
            VersionService service = retrofit.create(VersionService.class);
            version = new VersionEventHandler(service, c_2.b());
        }
    }

    /**
     * Handlers that an earlier init call already created are kept, so this can follow individual
     * init calls without replacing anything.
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

    /**
     * Registers a Date adapter on top of the default Gson settings, so every Date field in every
     * response goes through it.
     */
    protected GsonConverterFactory createGsonConverterFactory() {
        g_2 builder = new g_2();
        // Dates arrive as epoch milliseconds
        builder.a(Date.class, new k_2<Date>() {
            @Override
            public Date a(l_2 json, Type typeOfT, j_2 context) throws p {
                // For example, a value of 86400000 gives one day after the 1970 epoch.
                return new Date(json.c().m());
            }
        });
        return GsonConverterFactory.create(builder.a());
    }

}
