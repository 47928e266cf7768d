/*
 * Builds the medicine alert controller over the inherited retrofit instance, passing the default
 * EventBus and the inherited context. It keeps the base class's HTTP client setup, since
 * createHttpClient is not overridden here.
 */
package br.com.brisarix.saude.network;

import android.content.Context;

import app.api.ApiClient;

import br.com.brisarix.saude.api.MedicineAlertService;
import br.com.brisarix.saude.remote.MedicineAlertController;

public class MedicineAlertClient extends ApiClient {

    private MedicineAlertController medicineAlertService;

    public MedicineAlertClient(Context context, String endpoint) {
        super(context, endpoint);
    }

    private void initService() {
        if (this.medicineAlertService == null) {
            MedicineAlertService api = retrofit.create(MedicineAlertService.class);
            this.medicineAlertService = new MedicineAlertController(api, de.greenrobot.event.EventBus.getDefault(), context);
        }
    }

    @Override
    public void initializeAll() {
        initService();
    }

}
