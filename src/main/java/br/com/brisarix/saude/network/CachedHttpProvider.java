package br.com.brisarix.saude.network;

import android.content.Context;

import app.api.ApiClient;

import br.com.brisarix.saude.api.MedicineSearchService;
import br.com.brisarix.saude.remote.MedicineSearchController;

import j.c_2;
import j.i0.a_2;
import j.y;

import java.util.concurrent.TimeUnit;

public class CachedHttpProvider extends ApiClient {

    private MedicineSearchController service;
    public CachedHttpProvider(Context context, String apiUrl) {
        super(context, apiUrl);
    }

    /**
     * Builds the controller at most once; later calls keep the first instance. The inherited
     * retrofit field must already be set, or create() throws a NullPointerException.
     */
    private void ensureService() {
        if (service == null) {
            MedicineSearchService api = retrofit.create(MedicineSearchService.class);
            service = new MedicineSearchController(api, f.a.a.c_2.b(), context);
        }
    }

    @Override
    protected y createHttpClient(Context context) {
        a_2 loggingInterceptor = new a_2();
        loggingInterceptor.a(a_2.a_3.NONE);
        y.b_2 httpClientBuilder = new y.b_2();
        // Both builder calls get the same 60-second value.
        httpClientBuilder.a(60, TimeUnit.SECONDS);
        httpClientBuilder.b(60, TimeUnit.SECONDS);
        httpClientBuilder.a(loggingInterceptor);
        // 5 * 1024 * 1024 = 5,242,880, handed to c_2 together with the app cache directory.
        httpClientBuilder.a(new c_2(context.getCacheDir(), 5 * 1024 * 1024));
        return httpClientBuilder.a();
    }

    @Override
    public void initializeAll() {
        ensureService();
    }
}
