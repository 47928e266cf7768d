/*
 * Configures the OkHttp client for the inherited ApiClient and lazily builds three controllers
 * over the inherited retrofit instance. createHttpClient adds persistent cookies and a silent
 * logging interceptor, plus an interceptor that tags each request with a platform query parameter
 * and the User-Agent from buildUserAgent. initializeAll runs the base setup and then builds the
 * medical record, glossary and training controllers, giving each its Retrofit interface and the
 * default EventBus. Only the medical record controller has a public getter.
 */
package br.com.brisarix.saude.network;

import android.content.Context;
import android.os.Build;

import br.com.brisarix.library.cookie.PersistentCookieStore;
import br.com.brisarix.saude.api.GlossaryService;
import br.com.brisarix.saude.api.MedicalRecordService;
import br.com.brisarix.saude.api.TrainingService;
import br.com.brisarix.saude.remote.MedicalRecordController;
import br.com.brisarix.saude.remote.TrainingEventHandler;

import app.api.ApiClient;

import okhttp3.Request;
import okhttp3.Cache;
import okhttp3.logging.HttpLoggingInterceptor;
import okhttp3.HttpUrl;
import okhttp3.JavaNetCookieJar;
import okhttp3.OkHttpClient;

import java.net.CookieManager;
import java.net.CookiePolicy;

public class AppClient extends ApiClient {

    private MedicalRecordController medicalRecordService;

    private br.com.brisarix.saude.remote.GlossaryService glossaryService;

    private TrainingEventHandler trainingService;

    public AppClient(Context context, String endpoint) {
        super(context, endpoint);
    }

    @Override
    protected OkHttpClient createHttpClient(Context context) {
        // ACCEPT_ALL stores cookies from every host, and the store receives the application
        // context so it is not bound to the lifetime of the context passed in.
        JavaNetCookieJar cookieJar = new JavaNetCookieJar(
                new CookieManager(
                        new PersistentCookieStore(context.getApplicationContext()), CookiePolicy.ACCEPT_ALL)
        );
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        // NONE makes this interceptor log nothing; raise the level to see traffic.
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);

        // Built once per client and captured by the lambda, so the string stays fixed for the life
        // of this client.
        final String userAgent = buildUserAgent();

        OkHttpClient.Builder builder = new OkHttpClient.Builder();

        builder.cookieJar(cookieJar);
        builder.addInterceptor(loggingInterceptor);
        // Adds the platform query parameter and the User-Agent header to every request
        builder.addInterceptor(chain -> {
            Request originalRequest = chain.request();
            HttpUrl.Builder newUrlBuilder = originalRequest.url().newBuilder();
            // addQueryParameter appends, so a URL that already has platform ends up with two of
            // them.
            newUrlBuilder.addQueryParameter("platform", "Android");
            HttpUrl newUrl = newUrlBuilder.build();

            Request.Builder requestBuilder = originalRequest.newBuilder();
            requestBuilder.url(newUrl);
            // header() replaces any User-Agent already set instead of adding a second one.
            requestBuilder.header("User-Agent", userAgent);

            return chain.proceed(requestBuilder.build());
        });
        // The cast picks the Cache overload. The other clients pass a Cache made on the cache
        // directory here, but this one passes null.
        builder.cache((Cache) null);

        return builder.build();
    }

    private String buildUserAgent() {
        String app = "acme".toUpperCase();
        String version = "3.6.11";
        String build = String.valueOf(284);
        String bundleId = "com.example.acme.app";
        String platformVersion = String.valueOf(Build.VERSION.SDK_INT);
        // Despite its name, this holds OkHttp's own user-agent string.
        String languageAndLocale = okhttp3.internal.Version.userAgent();
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;

        StringBuilder userAgentBuilder = new StringBuilder();
        // With SDK_INT 30 the text so far reads APP/version (bundle; build: 284; Android: 30),
        // then the OkHttp string, then an opening parenthesis.
        userAgentBuilder.append(app).append("/").append(version)
                .append(" (").append(bundleId)
                .append("; build: ").append(build)
                .append("; Android: ").append(platformVersion)
                .append(") ").append(languageAndLocale)
                .append(" (");

        // A manufacturer equal to unknown, ignoring case and surrounding spaces, is left out,
        // which leaves only (Model: M1) as the tail; otherwise the tail is (Manufacturer: X;
        // Model: M1).
        if (!manufacturer.trim().equalsIgnoreCase("unknown")) {
            userAgentBuilder.append("Manufacturer: ").append(manufacturer).append("; ");
        }

        userAgentBuilder.append("Model: ").append(model).append(")");

        return userAgentBuilder.toString();
    }

    @Override
    public void initializeAll() {
        // Each getter builds its controller only while the field is null, so calling this again
        // reuses the existing controllers.
        super.initializeAll();

        getMedicalRecordService();
        getGlossaryService();
        getTrainingService();
    }

    /**
     * Fully qualified because the imported GlossaryService name already refers to the Retrofit
     * interface.
     */
    private br.com.brisarix.saude.remote.GlossaryService getGlossaryService() {
        if (this.glossaryService == null) {
            GlossaryService api = retrofit.create(GlossaryService.class);
            this.glossaryService = new br.com.brisarix.saude.remote.GlossaryService(api, de.greenrobot.event.EventBus.getDefault());
        }

        return this.glossaryService;
    }

    public MedicalRecordController getMedicalRecordService() {
        if (this.medicalRecordService == null) {
            MedicalRecordService api = retrofit.create(MedicalRecordService.class);
            this.medicalRecordService = new MedicalRecordController(api, de.greenrobot.event.EventBus.getDefault());
        }

        return this.medicalRecordService;
    }

    private TrainingEventHandler getTrainingService() {
        if (this.trainingService == null) {
            TrainingService api = retrofit.create(TrainingService.class);
            this.trainingService = new TrainingEventHandler(api, de.greenrobot.event.EventBus.getDefault());
        }

        return this.trainingService;
    }

}
