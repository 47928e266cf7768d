package br.com.brisarix.saude.remote;

import br.com.brisarix.saude.api.BaseApi;

import j.b0;
import j.d0;
import j.y;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

public class MsisdnLookup {

    protected f.a.a.c_2 bus;

    public MsisdnLookup(BaseApi api, f.a.a.c_2 bus) {
        this.bus = bus;
        bus.d(this);
    }

    public static class MsisdnRequest {
    }

    public static class MsisdnLoaded extends c.a.a.a.i.k.b_2<MsisdnRequest> {

        private String number;

        public MsisdnLoaded(MsisdnRequest request, String number) {
            super(request);
            this.number = number;
        }

        public String getNumber() {
            return number;
        }
    }

    public static class MsisdnFailed extends c.a.a.a.i.k.a_2<MsisdnRequest> {

        public MsisdnFailed(MsisdnRequest request) {
            super(request);
        }

        public MsisdnFailed(MsisdnRequest request, String message){
            super(request);
        }

    }

    public void onEvent(final MsisdnRequest request) {

        j.i0.a_2 interceptor = new j.i0.a_2();
        interceptor.a(j.i0.a_2.a_3.BODY);

        y.b_2 clientBuilder = new y.b_2();
        clientBuilder.a(60L, TimeUnit.SECONDS);
        clientBuilder.b(60L, TimeUnit.SECONDS);
        clientBuilder.a(interceptor);
        y client = clientBuilder.a();

        b0.a_2 requestBuilder = new b0.a_2();
        requestBuilder.b("http://www.lookup.example/h.php");

        client.a(requestBuilder.a()).a(new j.f_2() {

            @Override
            public void onFailure(j.e_2 call, IOException e) {
                bus.b(new MsisdnFailed(request, e.getLocalizedMessage()));
            }

            @Override
            public void onResponse(j.e_2 call, d0 response) throws IOException {

                if (!response.p()) bus.b(new MsisdnFailed(request));

                // expects a single quoted "msisdn" key followed by its quoted value
                String[] tokens = response.k().source().a().toString().split("\"");

                if (tokens.length == 5) {

                    String msisdn = tokens[3].toUpperCase();

                    if (tokens[1].toLowerCase().equals("msisdn") && ! msisdn.equals("N/A")) {
                        bus.b(new MsisdnLoaded(request, msisdn.substring(2)));
                    }

                }

                l.a.a_2.a("response = " + response.k().toString());

            }

        });

    }

}
