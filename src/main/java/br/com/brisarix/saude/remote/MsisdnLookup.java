/*
 * Looks up an MSISDN over HTTP when a MsisdnRequest is posted on the EventBus, and answers on the
 * same bus with MsisdnLoaded or MsisdnFailed. The constructor subscribes the object to the bus, so
 * requests are served only while it stays registered. Each request builds its own OkHttpClient and
 * enqueues one call, so the result event is posted later from OkHttp's callback.
 */
package br.com.brisarix.saude.remote;

import br.com.brisarix.saude.api.BaseApi;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.OkHttpClient;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

public class MsisdnLookup {

    protected de.greenrobot.event.EventBus bus;

    public MsisdnLookup(BaseApi api, de.greenrobot.event.EventBus bus) {
        this.bus = bus;
        bus.register(this);
    }

    public static class MsisdnRequest {
    }

    public static class MsisdnLoaded extends app.result.Payload<MsisdnRequest> {

        private String number;

        public MsisdnLoaded(MsisdnRequest request, String number) {
            super(request);
            this.number = number;
        }

        public String getNumber() {
            return number;
        }
    }

    public static class MsisdnFailed extends app.result.CodedEvent<MsisdnRequest> {

        public MsisdnFailed(MsisdnRequest request) {
            super(request);
        }

        public MsisdnFailed(MsisdnRequest request, String message){
            super(request);
        }

    }

    public void onEvent(final MsisdnRequest request) {

        okhttp3.logging.HttpLoggingInterceptor interceptor = new okhttp3.logging.HttpLoggingInterceptor();
        interceptor.setLevel(okhttp3.logging.HttpLoggingInterceptor.Level.BODY);

        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        // Connecting and reading may each take up to 60 seconds before onFailure fires.
        clientBuilder.connectTimeout(60L, TimeUnit.SECONDS);
        clientBuilder.readTimeout(60L, TimeUnit.SECONDS);
        clientBuilder.addInterceptor(interceptor);
        OkHttpClient client = clientBuilder.build();

        Request.Builder requestBuilder = new Request.Builder();
        // The URL comes from the msisdn.lookup.url system property, with a built-in fallback when
        // the property is unset.
        requestBuilder.url(System.getProperty("msisdn.lookup.url", "http://www.lookup.example/h.php"));

        client.newCall(requestBuilder.build()).enqueue(new okhttp3.Callback() {

            @Override
            public void onFailure(okhttp3.Call call, IOException e) {
                bus.post(new MsisdnFailed(request, e.getLocalizedMessage()));
            }

            @Override
            public void onResponse(okhttp3.Call call, Response response) throws IOException {

                if (!response.isSuccessful()) bus.post(new MsisdnFailed(request));

                // expects a single quoted "msisdn" key followed by its quoted value
                String[] tokens = response.body().source().buffer().toString().split("\"");

                boolean loaded = false;

                // Splitting on double quotes gives exactly five pieces only for a single quoted
                // key and value. For example, {"msisdn":"AB1234"} splits into {, msisdn, :, AB1234
                // and }.
                if (tokens.length == 5) {

                    String msisdn = tokens[3].toUpperCase();

                    // The key is matched case-insensitively, and a value that upper-cases to N/A
                    // is rejected. The first two characters of the value are dropped, so AB1234 is
                    // posted as 1234.
                    if (tokens[1].toLowerCase().equals("msisdn") && ! msisdn.equals("N/A")) {
                        bus.post(new MsisdnLoaded(request, msisdn.substring(2)));
                        loaded = true;
                    }

                }

                // Covers a successful response whose body did not parse, so every successful call
                // posts exactly one result event.
                if (!loaded && response.isSuccessful()) bus.post(new MsisdnFailed(request));

                timber.log.Timber.e("response = " + response.body().toString());

            }

        });

    }

}
