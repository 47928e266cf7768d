/*
 * Builds one Retrofit client for the operator API and, while building it, hands the resulting
 * BaseApi to a new MsisdnLookup along with the default EventBus. getInstance creates the instance
 * on first use, the private constructor runs init, and init makes the OkHttpClient, sets the base
 * address, adds the converters and creates the API. Replies are parsed by Gson, with Date fields
 * read from JSON numbers.
 */
package br.com.brisarix.saude.network;

import app.api.EmptyBodyConverterFactory;

import br.com.brisarix.saude.api.BaseApi;
import br.com.brisarix.saude.remote.MsisdnLookup;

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

public class OperatorRetrofitProvider {

	private Retrofit retrofit;
	private OkHttpClient client;
	private static OperatorRetrofitProvider instance;

	/**
	 * Creates the single instance on first call. The constructor is private, so this is the only
	 * way to obtain one.
	 */
	public static OperatorRetrofitProvider getInstance() {

		if (instance == null) {
			instance = new OperatorRetrofitProvider();
		}

		return instance;
	}

	private OperatorRetrofitProvider() {
		init();
	}

	private GsonConverterFactory createGsonConverterFactory() {

		GsonBuilder builder = new GsonBuilder();

		// Every Date is built with new Date(long), so the JSON number is read as milliseconds
		// since the epoch. For example, 1500 becomes 1.5 seconds past it.
		builder.registerTypeAdapter(Date.class, new JsonDeserializer() {
			@Override
			public Date deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
				// Only a JSON primitive works here: an object or array makes getAsJsonPrimitive
				// throw, and a string that is not a whole number makes getAsLong throw, so the
				// whole parse fails.
				return new Date(json.getAsJsonPrimitive().getAsLong());
			}
		});

		return GsonConverterFactory.create(builder.create());

	}

	private OkHttpClient createClient() {

		HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
		// At NONE the interceptor logs nothing, although it stays in the chain.
		loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);

		OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder();

		// Connecting and reading each wait up to 60 seconds before the call fails with a timeout.
		httpClientBuilder.connectTimeout(60, TimeUnit.SECONDS);
		httpClientBuilder.readTimeout(60, TimeUnit.SECONDS);

		httpClientBuilder.addInterceptor(loggingInterceptor);

		return httpClientBuilder.build();

	}

	private void init() {

		client = createClient();

		Retrofit.Builder retrofitBuilder = new Retrofit.Builder();

		retrofitBuilder.client(client);
		// When the system property operator.base.url is set, it replaces the default base address,
		// so a JVM run can point the client elsewhere without changing code.
		retrofitBuilder.baseUrl(System.getProperty("operator.base.url", "https://api2.operator.example"));
		// Retrofit asks converter factories in the order they were added, so
		// EmptyBodyConverterFactory gets the first say. Gson accepts any type and must stay last.
		retrofitBuilder.addConverterFactory(new EmptyBodyConverterFactory());
		retrofitBuilder.addConverterFactory(createGsonConverterFactory());

		retrofit = retrofitBuilder.build();

		// get api

		BaseApi api = retrofit.create(BaseApi.class);

		new MsisdnLookup(api, de.greenrobot.event.EventBus.getDefault());

	}


}
