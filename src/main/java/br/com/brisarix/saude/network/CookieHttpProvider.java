package br.com.brisarix.saude.network;

import android.content.Context;

import app.api.ApiClient;

import br.com.brisarix.saude.api.PostService;
import br.com.brisarix.saude.remote.PostController;

import com.franmontiel.persistentcookiejar.PersistentCookieJar;
import com.franmontiel.persistentcookiejar.cache.SetCookieCache;
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor;

import j.c_2;
import j.i0.a_2;
import j.y;

import java.util.concurrent.TimeUnit;

public class CookieHttpProvider extends ApiClient {

    private PostController service;

    public CookieHttpProvider(Context context, String apiUrl) {
        super(context, apiUrl);
    }

    /**
     * Created at most once. Unlike the medicine controller, PostController receives no Context.
     */
    private void ensureService() {
        if (service == null) {
            PostService api = retrofit.create(PostService.class);
            service = new PostController(api, f.a.a.c_2.b());
        }
    }

    @Override
    protected y createHttpClient(Context context) {
        // SharedPrefsCookiePersistor writes cookies to the app's SharedPreferences, so they
        // outlive the process. SetCookieCache holds them in memory while it runs.
        PersistentCookieJar jar = new PersistentCookieJar(new SetCookieCache(), new SharedPrefsCookiePersistor(context));
        a_2 loggingInterceptor = new a_2();
        loggingInterceptor.a(a_2.a_3.NONE);
        y.b_2 httpClientBuilder = new y.b_2();
        httpClientBuilder.a(60, TimeUnit.SECONDS);
        httpClientBuilder.b(60, TimeUnit.SECONDS);
        httpClientBuilder.a(jar);
        httpClientBuilder.a(loggingInterceptor);
        // 5 * 1024 * 1024 = 5,242,880, handed to c_2 with the app cache directory, as in
        // CachedHttpProvider.
        httpClientBuilder.a(new c_2(context.getCacheDir(), 5 * 1024 * 1024));
        return httpClientBuilder.a();
    }

    @Override
    public void initializeAll() {
        ensureService();
    }
}
