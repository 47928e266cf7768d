package br.com.brisarix.saude.network;

import app.api.EmptyBodyConverterFactory;

import br.com.brisarix.saude.api.BaseApi;
import br.com.brisarix.saude.remote.MsisdnLookup;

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

public class RetrofitProvider2 {

	private Retrofit retrofit;
	private y client;
	private static RetrofitProvider2 instance;

	/**
	 * Creates the single instance on first call. The constructor is private, so this is the only
	 * way to obtain one.
	 */
	public static RetrofitProvider2 getInstance() {

		if (instance == null) {
			instance = new RetrofitProvider2();
		}

		return instance;
	}

	private RetrofitProvider2() {
		init();
	}

	private GsonConverterFactory createGsonConverterFactory() {

		g_2 builder = new g_2();

		// Every Date is built with new Date(long), so the JSON number is read as milliseconds
		// since the epoch. For example, 1500 becomes 1.5 seconds past it.
		builder.a(Date.class, new k_2() {
			@Override
			public Date a(l_2 json, Type typeOfT, j_2 context) throws p {
				return new Date(json.c().m());
			}
		});

		return GsonConverterFactory.create(builder.a());

	}

	private y createClient() {

		a_2 loggingInterceptor = new a_2();
		loggingInterceptor.a(a_2.a_3.NONE);

		y.b_2 httpClientBuilder = new y.b_2();

		httpClientBuilder.a(60, TimeUnit.SECONDS);
		httpClientBuilder.b(60, TimeUnit.SECONDS);

		httpClientBuilder.a(loggingInterceptor);

		return httpClientBuilder.a();

	}

	private void init() {

		client = createClient();

		Retrofit.Builder retrofitBuilder = new Retrofit.Builder();

		retrofitBuilder.client(client);
		retrofitBuilder.baseUrl("https://api2.operator.example");
		// Retrofit asks converter factories in the order they were added, so
		// EmptyBodyConverterFactory gets the first say. Gson accepts any type and must stay last.
		retrofitBuilder.addConverterFactory(new EmptyBodyConverterFactory());
		retrofitBuilder.addConverterFactory(createGsonConverterFactory());

		retrofit = retrofitBuilder.build();

		// get api

		BaseApi api = retrofit.create(BaseApi.class);

		new MsisdnLookup(api, f.a.a.c_2.b());

	}


}
