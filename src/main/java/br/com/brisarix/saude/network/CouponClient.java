/*
 * Supplies an OkHttp client with persisted cookies, 60-second connect and read timeouts and a
 * coupon-specific disk cache. On initializeAll it builds the coupon controller from the inherited
 * retrofit instance and the default EventBus.
 */
package br.com.brisarix.saude.network;

import android.content.Context;

import app.api.ApiClient;

import br.com.brisarix.saude.api.CouponService;

import com.franmontiel.persistentcookiejar.PersistentCookieJar;
import com.franmontiel.persistentcookiejar.cache.SetCookieCache;
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor;

import okhttp3.Cache;
import okhttp3.logging.HttpLoggingInterceptor;
import okhttp3.OkHttpClient;

import java.io.File;
import java.util.concurrent.TimeUnit;

/**
 * Wraps the api.CouponService interface in the remote.CouponService controller, which is built at most once per client.
 */
public class CouponClient extends ApiClient {

    /**
     * Stays null until initializeAll runs, then holds the one controller that initService creates.
     */
    private br.com.brisarix.saude.remote.CouponService service;

    public CouponClient(Context context, String endpoint) {
        super(context, endpoint);
    }

    private void initService() {
        if (this.service == null) {
            CouponService api = retrofit.create(CouponService.class);
            this.service = new br.com.brisarix.saude.remote.CouponService(api, de.greenrobot.event.EventBus.getDefault());
        }
    }

    @Override
    protected OkHttpClient createHttpClient(Context context) {
        // SetCookieCache holds cookies in memory while SharedPrefsCookiePersistor writes them to
        // SharedPreferences for later runs.
        PersistentCookieJar cookieJar = new PersistentCookieJar(new SetCookieCache(), new SharedPrefsCookiePersistor(context));
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);

        OkHttpClient.Builder builder = new OkHttpClient.Builder();

        // A connection or read that stalls past 60 seconds fails the call with a timeout.
        builder.connectTimeout(60, TimeUnit.SECONDS);
        builder.readTimeout(60, TimeUnit.SECONDS);

        builder.cookieJar(cookieJar);
        builder.addInterceptor(loggingInterceptor);
        // The size is 5 * 1024 * 1024 = 5,242,880 bytes, in its own subdirectory of the
        // app's cache directory.
        builder.cache(new Cache(new File(context.getCacheDir(), "coupon-http-cache"), 5 * 1024 * 1024));

        return builder.build();
    }

    @Override
    public void initializeAll() {
        initService();
    }

}
