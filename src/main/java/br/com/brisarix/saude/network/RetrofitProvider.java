/*
 * Holds one shared Retrofit for the pharmacy API, created on the first getInstance call. The
 * constructor builds an OkHttp client with 60-second timeouts and a Retrofit whose base URL comes
 * from the pharmacy.base.url system property. That Retrofit uses a Gson converter that reads dates
 * as epoch milliseconds.
 */
package br.com.brisarix.saude.network;

import app.api.EmptyBodyConverterFactory;

import br.com.brisarix.saude.api.PharmacyService;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import okhttp3.logging.HttpLoggingInterceptor;
import okhttp3.OkHttpClient;

import java.lang.reflect.Type;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitProvider {

    private static RetrofitProvider instance;

    private Retrofit retrofit;

    private OkHttpClient client;

    private RetrofitProvider() {
        initRetrofit();
    }

    private void initRetrofit() {
        client = createOkHttpClient();

        // Retrofit tries converter factories in the order they are added, so
        // EmptyBodyConverterFactory sees each type before Gson does; the fallback URL applies only
        // when the property is unset.
        retrofit = new Retrofit.Builder()
                .client(client)
                .baseUrl(System.getProperty("pharmacy.base.url", "https://pharmacy.example"))
                .addConverterFactory(new EmptyBodyConverterFactory())
                .addConverterFactory(createGsonConverterFactory())
                .build();

        PharmacyService api = retrofit.create(PharmacyService.class);

        new br.com.brisarix.saude.remote.PharmacyService(api, de.greenrobot.event.EventBus.getDefault());
    }

    /**
     * Unlike the clients, this adds no cookie jar and no Cache argument, only the 60-second settings
     * and the interceptor.
     */
    private OkHttpClient createOkHttpClient() {
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);

        OkHttpClient.Builder builder = new OkHttpClient.Builder();

        builder.connectTimeout(60, TimeUnit.SECONDS);
        builder.readTimeout(60, TimeUnit.SECONDS);

        builder.addInterceptor(loggingInterceptor);

        return builder.build();
    }

    private GsonConverterFactory createGsonConverterFactory() {
        GsonBuilder gsonBuilder = new GsonBuilder();
        // Dates arrive as epoch milliseconds
        gsonBuilder.registerTypeAdapter(Date.class, new JsonDeserializer<Date>() {
            @Override
            public Date deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
                // getAsLong accepts a number or a numeric string, so 1500 or "1500" gives a Date
                // 1.5 seconds after the epoch; an object or array makes getAsJsonPrimitive throw,
                // and a JSON null yields null without reaching this method.
                return new Date(json.getAsJsonPrimitive().getAsLong());
            }
        });

        // Only reading a Date is customised; writing a Date uses Gson's default form.
        return GsonConverterFactory.create(gsonBuilder.create());
    }

    public static RetrofitProvider getInstance() {
        // Built on the first call; later calls return that same instance.
        if (instance == null) {
            instance = new RetrofitProvider();
        }

        return instance;
    }
}
