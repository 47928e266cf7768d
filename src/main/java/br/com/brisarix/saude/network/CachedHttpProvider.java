/*
 * Supplies an ApiClient whose OkHttp client has 60-second connect and read timeouts, a silent
 * logging interceptor and an on-disk response cache. initializeAll lazily builds one
 * MedicineSearchController over the Retrofit MedicineSearchService, using the default EventBus.
 * The controller is built from the inherited retrofit and context fields, so those must be set
 * before initializeAll runs.
 */
package br.com.brisarix.saude.network;

import android.content.Context;

import app.api.ApiClient;

import br.com.brisarix.saude.api.MedicineSearchService;
import br.com.brisarix.saude.remote.MedicineSearchController;

import okhttp3.Cache;
import okhttp3.logging.HttpLoggingInterceptor;
import okhttp3.OkHttpClient;

import java.io.File;
import java.util.concurrent.TimeUnit;

public class CachedHttpProvider extends ApiClient {

    /**
     * Null until ensureService first runs; the null check there means repeated initializeAll calls
     * reuse this controller instead of building another.
     */
    private MedicineSearchController service;
    public CachedHttpProvider(Context context, String apiUrl) {
        super(context, apiUrl);
    }

    private void ensureService() {
        if (service == null) {
            MedicineSearchService api = retrofit.create(MedicineSearchService.class);
            service = new MedicineSearchController(api, de.greenrobot.event.EventBus.getDefault(), context);
        }
    }

    @Override
    protected OkHttpClient createHttpClient(Context context) {
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        // NONE keeps the interceptor in the chain but makes it write nothing.
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
        OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder();
        httpClientBuilder.connectTimeout(60, TimeUnit.SECONDS);
        httpClientBuilder.readTimeout(60, TimeUnit.SECONDS);
        httpClientBuilder.addInterceptor(loggingInterceptor);
        // 5 * 1024 * 1024 = 5,242,880, handed to Cache together with its own
        // subdirectory of the app cache directory.
        httpClientBuilder.cache(new Cache(new File(context.getCacheDir(), "medicine-search-http-cache"), 5 * 1024 * 1024));
        return httpClientBuilder.build();
    }

    @Override
    public void initializeAll() {
        ensureService();
    }
}
