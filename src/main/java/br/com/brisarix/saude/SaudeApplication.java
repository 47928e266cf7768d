package br.com.brisarix.saude;

import app.api.ApiClient;
import app.binding.BaseApplication;

import br.com.brisarix.saude.network.AppClient;
import br.com.brisarix.saude.network.CachedHttpProvider;
import br.com.brisarix.saude.network.CategoryClient;
import br.com.brisarix.saude.network.CookieHttpProvider;
import br.com.brisarix.saude.network.CouponClient;
import br.com.brisarix.saude.network.DietClient;
import br.com.brisarix.saude.network.HealthClient;
import br.com.brisarix.saude.network.MedicineAlertClient;
import br.com.brisarix.saude.network.OrientationClient;
import br.com.brisarix.saude.network.RetrofitProvider;
import br.com.brisarix.saude.network.OperatorRetrofitProvider;
import br.com.brisarix.tim.saude.R;

/**
 * Creates every client once the process starts, so that every handler and controller is on the
 * event bus before the first screen posts a request. The app's backend is at the api_base_url
 * setting, the medicine-price API at medicine_api_base_url; the pharmacy and operator hosts come
 * from RetrofitProvider and OperatorRetrofitProvider.
 */
public class SaudeApplication extends BaseApplication {

    private CategoryClient categoryClient;
    private CouponClient couponClient;
    private DietClient dietClient;
    private HealthClient healthClient;
    private MedicineAlertClient medicineAlertClient;
    private OrientationClient orientationClient;
    private CookieHttpProvider postClient;
    private CachedHttpProvider medicineSearchClient;

    @Override
    public void onCreate() {
        // The base creates the component (user, content, medical records, glossary, training).
        super.onCreate();

        String apiBaseUrl = getString(R.string.api_base_url);

        categoryClient = new CategoryClient(this, apiBaseUrl);
        categoryClient.initializeAll();
        couponClient = new CouponClient(this, apiBaseUrl);
        couponClient.initializeAll();
        dietClient = new DietClient(this, apiBaseUrl);
        dietClient.initializeAll();
        healthClient = new HealthClient(this, apiBaseUrl);
        healthClient.initializeAll();
        medicineAlertClient = new MedicineAlertClient(this, apiBaseUrl);
        medicineAlertClient.initializeAll();
        orientationClient = new OrientationClient(this, apiBaseUrl);
        orientationClient.initializeAll();
        postClient = new CookieHttpProvider(this, apiBaseUrl);
        postClient.initializeAll();

        medicineSearchClient = new CachedHttpProvider(this, getString(R.string.medicine_api_base_url));
        medicineSearchClient.initializeAll();

        RetrofitProvider.getInstance();
        OperatorRetrofitProvider.getInstance();
    }

    @Override
    protected ApiClient createComponent() {
        return new AppClient(this, getString(R.string.api_base_url));
    }
}
