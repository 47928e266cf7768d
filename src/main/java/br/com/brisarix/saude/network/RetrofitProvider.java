package br.com.brisarix.saude.network;

import app.api.EmptyBodyConverterFactory;

import br.com.brisarix.saude.api.PharmacyService;
import br.com.brisarix.saude.api.remote.PharmacyController;

import e.b.b.g_2;
import e.b.b.j_2;
import e.b.b.k_2;
import e.b.b.l_2;
import e.b.b.p;

import j.i0.a_2;
import j.y;

import java.lang.reflect.Type;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * A process-wide holder for a Retrofit with its own base URL, separate from the ApiClient
 * subclasses.
 */
public class RetrofitProvider {

    private static RetrofitProvider instance;

    private Retrofit retrofit;

    private y client;

    private RetrofitProvider() {
        initRetrofit();
    }

    private void initRetrofit() {
        client = createOkHttpClient();

        // Retrofit asks converter factories in the order they were added, so
        // EmptyBodyConverterFactory gets first pick before Gson.
        retrofit = new Retrofit.Builder()
                .client(client)
                .baseUrl("https://pharmacy.example")
                .addConverterFactory(new EmptyBodyConverterFactory())
                .addConverterFactory(createGsonConverterFactory())
                .build();

        PharmacyService api = retrofit.create(PharmacyService.class);

        new PharmacyController(api, f.a.a.c_2.b());
    }

    /**
     * Unlike the clients, this adds no cookie jar and no c_2 argument, only the 60-second settings
     * and the interceptor.
     */
    private y createOkHttpClient() {
        a_2 loggingInterceptor = new a_2();
        loggingInterceptor.a(a_2.a_3.NONE);

        y.b_2 builder = new y.b_2();

        builder.a(60, TimeUnit.SECONDS);
        builder.b(60, TimeUnit.SECONDS);

        builder.a(loggingInterceptor);

        return builder.a();
    }

    private GsonConverterFactory createGsonConverterFactory() {
        g_2 gsonBuilder = new g_2();
        // Dates arrive as epoch milliseconds
        gsonBuilder.a(Date.class, new k_2<Date>() {
            @Override
            public Date a(l_2 json, Type typeOfT, j_2 context) throws p {
                return new Date(json.c().m());
            }
        });

        return GsonConverterFactory.create(gsonBuilder.a());
    }

    /**
     * Created on the first call; every later call returns that instance.
     */
    public static RetrofitProvider getInstance() {
        if (instance == null) {
            instance = new RetrofitProvider();
        }

        return instance;
    }
}
