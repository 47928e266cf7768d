/*
 * Supplies an ApiClient whose OkHttp client stores cookies across requests and app restarts,
 * caches responses on disk, and uses 60-second connect and read timeouts. initializeAll lazily
 * creates one PostController over the Retrofit PostService, wired to the default EventBus. Cookies
 * set by one response are sent back on later requests through the jar installed here.
 */
package br.com.brisarix.saude.network;

import android.content.Context;

import app.api.ApiClient;

import br.com.brisarix.saude.api.PostService;
import br.com.brisarix.saude.remote.PostController;

import com.franmontiel.persistentcookiejar.PersistentCookieJar;
import com.franmontiel.persistentcookiejar.cache.SetCookieCache;
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor;

import okhttp3.Cache;
import okhttp3.logging.HttpLoggingInterceptor;
import okhttp3.OkHttpClient;

import java.io.File;
import java.util.concurrent.TimeUnit;

public class CookieHttpProvider extends ApiClient {

    /**
     * Null until the first initializeAll; after that the null check in ensureService keeps this
     * same controller.
     */
    private PostController service;

    public CookieHttpProvider(Context context, String apiUrl) {
        super(context, apiUrl);
    }

    private void ensureService() {
        if (service == null) {
            PostService api = retrofit.create(PostService.class);
            service = new PostController(api, de.greenrobot.event.EventBus.getDefault());
        }
    }

    @Override
    protected OkHttpClient createHttpClient(Context context) {
        // SetCookieCache keeps cookies in memory while SharedPrefsCookiePersistor writes them to
        // the context's SharedPreferences, which is how they outlive the process.
        PersistentCookieJar jar = new PersistentCookieJar(new SetCookieCache(), new SharedPrefsCookiePersistor(context));
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        // As in CachedHttpProvider, NONE leaves the interceptor installed but silent.
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
        OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder();
        httpClientBuilder.connectTimeout(60, TimeUnit.SECONDS);
        httpClientBuilder.readTimeout(60, TimeUnit.SECONDS);
        httpClientBuilder.cookieJar(jar);
        httpClientBuilder.addInterceptor(loggingInterceptor);
        // 5 * 1024 * 1024 = 5,242,880, handed to Cache with its own subdirectory of the
        // app cache directory, as in CachedHttpProvider.
        httpClientBuilder.cache(new Cache(new File(context.getCacheDir(), "post-http-cache"), 5 * 1024 * 1024));
        return httpClientBuilder.build();
    }

    @Override
    public void initializeAll() {
        ensureService();
    }
}
