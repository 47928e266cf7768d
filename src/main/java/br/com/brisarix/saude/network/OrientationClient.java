package br.com.brisarix.saude.network;

import android.content.Context;

import app.api.ApiClient;

import br.com.brisarix.saude.api.OrientationService;
import br.com.brisarix.saude.remote.HomeOrientationsController;

import com.franmontiel.persistentcookiejar.PersistentCookieJar;
import com.franmontiel.persistentcookiejar.cache.SetCookieCache;
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor;

import j.c_2;
import j.i0.a_2;
import j.y;

import java.util.concurrent.TimeUnit;

/**
 * Wraps OrientationService in a HomeOrientationsController, which is built at most once per
 * client.
 */
public class OrientationClient extends ApiClient {

    private HomeOrientationsController service;

    public OrientationClient(Context context, String endpoint) {
        super(context, endpoint);
    }

    /**
     * The null check keeps the first controller across repeated initializeAll calls.
     */
    private void initService() {
        if (this.service == null) {
            OrientationService api = retrofit.create(OrientationService.class);
            this.service = new HomeOrientationsController(api, f.a.a.c_2.b());
        }
    }

    @Override
    protected y createHttpClient(Context context) {
        // Cookies are persisted through SharedPreferences, so they outlive the process.
        PersistentCookieJar cookieJar = new PersistentCookieJar(new SetCookieCache(), new SharedPrefsCookiePersistor(context));
        a_2 loggingInterceptor = new a_2();
        loggingInterceptor.a(a_2.a_3.NONE);

        y.b_2 builder = new y.b_2();

        builder.a(60, TimeUnit.SECONDS);
        builder.b(60, TimeUnit.SECONDS);

        builder.a(cookieJar);
        builder.a(loggingInterceptor);
        // The size is 5 * 1024 * 1024 = 5,242,880 bytes, paired with the app's cache directory.
        builder.a(new c_2(context.getCacheDir(), 5 * 1024 * 1024));

        return builder.a();
    }

    @Override
    public void initializeAll() {
        initService();
    }

}
