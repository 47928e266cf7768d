/*
 * Supplies an OkHttp client with 60-second timeouts and a diet-specific disk cache but no cookie
 * jar, so these requests carry no stored cookies. On initializeAll it builds the diet controller.
 */
package br.com.brisarix.saude.network;

import android.content.Context;

import app.api.ApiClient;

import br.com.brisarix.saude.api.DietService;

import okhttp3.Cache;
import okhttp3.logging.HttpLoggingInterceptor;
import okhttp3.OkHttpClient;

import java.io.File;
import java.util.concurrent.TimeUnit;

public class DietClient extends ApiClient {

    /**
     * Null until initializeAll runs initService.
     */
    private br.com.brisarix.saude.remote.DietService service;

    public DietClient(Context context, String endpoint) {
        super(context, endpoint);
    }

    /**
     * The null check keeps the first DietService controller across repeated initializeAll calls.
     */
    private void initService() {
        if (this.service == null) {
            DietService api = retrofit.create(DietService.class);
            this.service = new br.com.brisarix.saude.remote.DietService(api, de.greenrobot.event.EventBus.getDefault());
        }
    }

    @Override
    protected OkHttpClient createHttpClient(Context context) {
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        // NONE keeps the logging interceptor silent.
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);

        OkHttpClient.Builder builder = new OkHttpClient.Builder();

        // Connect and read each time out after 60 seconds.
        builder.connectTimeout(60, TimeUnit.SECONDS);
        builder.readTimeout(60, TimeUnit.SECONDS);

        builder.addInterceptor(loggingInterceptor);
        // The same 5 * 1024 * 1024 = 5,242,880-byte size as the other clients, in its own cache
        // subdirectory.
        builder.cache(new Cache(new File(context.getCacheDir(), "diet-http-cache"), 5 * 1024 * 1024));

        return builder.build();
    }

    @Override
    public void initializeAll() {
        initService();
    }

}
