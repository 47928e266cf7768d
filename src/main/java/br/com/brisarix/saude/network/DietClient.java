package br.com.brisarix.saude.network;

import android.content.Context;

import app.api.ApiClient;

import br.com.brisarix.saude.api.DietService;
import br.com.brisarix.saude.api.remote.DietController;

import j.c_2;
import j.i0.a_2;
import j.y;

import java.util.concurrent.TimeUnit;

/**
 * Unlike the cookie-jar clients in this package, this http client adds no cookie jar.
 */
public class DietClient extends ApiClient {

    private DietController service;

    public DietClient(Context context, String endpoint) {
        super(context, endpoint);
    }

    /**
     * The null check keeps the first DietController across repeated initializeAll calls.
     */
    private void initService() {
        if (this.service == null) {
            DietService api = retrofit.create(DietService.class);
            this.service = new DietController(api, f.a.a.c_2.b());
        }
    }

    @Override
    protected y createHttpClient(Context context) {
        a_2 loggingInterceptor = new a_2();
        loggingInterceptor.a(a_2.a_3.NONE);

        y.b_2 builder = new y.b_2();

        builder.a(60, TimeUnit.SECONDS);
        builder.b(60, TimeUnit.SECONDS);

        builder.a(loggingInterceptor);
        // The same 5 * 1024 * 1024 = 5,242,880-byte size and cache directory as the other clients.
        builder.a(new c_2(context.getCacheDir(), 5 * 1024 * 1024));

        return builder.a();
    }

    @Override
    public void initializeAll() {
        initService();
    }

}
