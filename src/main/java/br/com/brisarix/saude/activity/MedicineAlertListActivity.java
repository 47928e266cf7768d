/*
 * Shows the signed-in user's medicine alerts. onCreate posts a list request on the default
 * EventBus and shows a loading view. A matching success event then fills the recycler or shows the
 * empty layout. Toggling an alert's switch posts an update request built from a reduced copy of
 * the alert, then schedules or cancels the local alarm and rewrites the alarm in the shared
 * repository without waiting for the server's reply. Replies are matched to requests by reference
 * identity, so only events carrying the exact objects held in listRequest or pendingUpdate are
 * handled.
 */
package br.com.brisarix.saude.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.brisarix.library.activity.BaseActivity;
import br.com.brisarix.library.model.User;
import br.com.brisarix.library.view.LoadingView;
import br.com.brisarix.saude.adapter.MedicineAlertsAdapter;
import br.com.brisarix.saude.model.MedicineAlertCompleteWithId;
import br.com.brisarix.saude.remote.MedicineAlertController;
import br.com.brisarix.saude.storage.SharedAlarmRepository;
import br.com.brisarix.saude.storage.UserStorage;
import br.com.brisarix.saude.helpers.AlertScheduler;
import br.com.brisarix.tim.saude.R;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class MedicineAlertListActivity extends BaseActivity {

    private User user;
    private MedicineAlertsAdapter alertsAdapter;
    private SharedAlarmRepository alertStore;
    /**
     * Kept so the list handlers can compare event.request by identity. A new instance is made in
     * each onCreate, so replies to a request posted by another instance of this screen do not
     * match.
     */
    private MedicineAlertController.AlertListRequest listRequest;
    /**
     * Holds only the latest toggle's request. A second toggle before the first reply replaces it,
     * so the earlier reply no longer matches and shows no toast.
     */
    private MedicineAlertController.AlertFetchRequest pendingUpdate;
    /**
     * The adapter is given this list itself. The success handler appends server results into it
     * before the adapter is built.
     */
    private List<MedicineAlertCompleteWithId> alerts;
    /**
     * Alert whose switch was toggled last. The update success handler reads it again for logging.
     */
    private MedicineAlertCompleteWithId selectedAlert;

    @BindView(R.id.toolbar) Toolbar mToolbar;
    @BindView(R.id.text_toolbar_title) TextView mTextToolbarTitle;
    @BindView(R.id.loading_view) LoadingView mLoadingView;
    @BindView(R.id.layout_empty_alarms) LinearLayout mLayoutEmptyAlarms;
    @BindView(R.id.nested_sroll_content_container) NestedScrollView mNestedSrollContentContainer;
    @BindView(R.id.recycler_medicine_alerts) RecyclerView mRecyclerMedicineAlerts;
    @BindView(R.id.button_add_alert) FloatingActionButton mButtonAddAlert;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_medicine_alert_list);
        ButterKnife.bind(this);

        setEventBusEnabled(true);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        mTextToolbarTitle.setText(getString(R.string.alert_list_title));

        // user.getId() is called on this result a few lines below, so a stored user must exist
        // when this screen opens.
        user = new UserStorage(getApplicationContext()).getUser();
        alertStore = new SharedAlarmRepository(getApplicationContext());
        alerts = new ArrayList<>();
        listRequest = new MedicineAlertController.AlertListRequest(user.getId());

        // Posted after all fields are set, because the reply handlers read listRequest and alerts.
        // The loading view stays up until showAlertList, showEmptyState or the failure handler
        // hides it.
        EventBus.getDefault().post(listRequest);
        mLoadingView.show();
    }

    /**
     * Opens the create/update screen with only the user extra and no EXTRA_ALERT, unlike a tap on
     * a row.
     */
    @OnClick(R.id.button_add_alert) public void buttonAddAlertClick() {
        Intent i = new Intent(this, MedicineAlertCreateUpdateActivity.class);
        i.putExtra("EXTRA_USER", user);
        startActivity(i);
    }

    /**
     * Called from the success handler, not from onCreate, so the recycler and adapter are set up
     * only once a non-empty reply has filled alerts.
     */
    private void showAlertList() {
        mRecyclerMedicineAlerts.setHasFixedSize(true);
        mRecyclerMedicineAlerts.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        alertsAdapter = new MedicineAlertsAdapter(this, alerts, new MedicineAlertsAdapter.MedicineAlertListener() {
            @Override public void onAlertClick(final MedicineAlertCompleteWithId alert, int position) {
                Intent i = new Intent(MedicineAlertListActivity.this, MedicineAlertCreateUpdateActivity.class);
                i.putExtra("EXTRA_USER", user);
                i.putExtra("EXTRA_ALERT", alert);
                startActivity(i);
            }

            @Override public void onAlertStatusChanged(final MedicineAlertCompleteWithId alert, boolean enabled) {
                selectedAlert = alert;
                // The request carries a copy that holds only the id, the user id and the new
                // enabled flag, not the tapped alert object.
                pendingUpdate = new MedicineAlertController.AlertFetchRequest(buildAlertCopy(alert, enabled));
                EventBus.getDefault().post(pendingUpdate);

                // The local alarm follows the new switch state at once, before the server answers.
                // A failure event afterwards only shows a toast and leaves the alarm as set here.
                if (enabled) {
                    AlertScheduler.scheduleAlert(MedicineAlertListActivity.this, Calendar.getInstance(), alert);
                } else {
                    AlertScheduler.cancelAlert(MedicineAlertListActivity.this, alert.getId());
                }

                // Replace any stored copy of the alarm with the current one
                if (alertStore.hasAlarm(selectedAlert.getId())) {
                    alertStore.removeAlarm(selectedAlert);
                }
                // Stores selectedAlert, the object the adapter passed in, not the reduced copy
                // that was sent to the server.
                alertStore.addAlarm(selectedAlert);
            }
        });
        mRecyclerMedicineAlerts.setAdapter(alertsAdapter);
        mNestedSrollContentContainer.setVisibility(View.VISIBLE);

        // The button tint differs between the list state and the empty state. It is applied each
        // time either state is shown.
        mButtonAddAlert.setBackgroundTintList(getResources().getColorStateList(R.color.medicine_alert_fab_list_bg_color));
        mButtonAddAlert.setVisibility(View.VISIBLE);

        mLoadingView.hide();
    }

    /**
     * Reached only for a success reply with zero alerts. The recycler container is not made
     * visible here.
     */
    private void showEmptyState() {
        mLayoutEmptyAlarms.setVisibility(View.VISIBLE);

        mButtonAddAlert.setBackgroundTintList(getResources().getColorStateList(R.color.medicine_alert_fab_empty_bg_color));
        mButtonAddAlert.setVisibility(View.VISIBLE);

        mLoadingView.hide();
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Example: a reply with 3 alerts appends them to alerts and builds the list, while a reply
     * with 0 alerts shows the empty layout.
     */
    public void onEvent(MedicineAlertController.AlertListSucceeded event) {
        if (event.request == listRequest) {
            if (event.alerts.size() > 0) {
                alerts.addAll(event.alerts);
                showAlertList();
            } else {
                showEmptyState();
            }
        }
    }

    /**
     * On failure only the toast and hiding the loader happen. Neither the list nor the empty
     * layout is shown, and nothing retries.
     */
    public void onEvent(MedicineAlertController.AlertListFailed event) {
        if (event.request == listRequest) {
            Toast.makeText(MedicineAlertListActivity.this, getString(R.string.generic_error_message), Toast.LENGTH_SHORT).show();
            mLoadingView.hide();
        }
    }

    /**
     * Logs fields of selectedAlert rather than of the copy that was sent. getInterval() must be
     * non-null here because longValue() is called on it.
     */
    public void onEvent(MedicineAlertController.AlertFetchSucceeded event) {
        if (event.request == pendingUpdate) {
            timber.log.Timber.i("ALARME ATUALIZADOID = " + selectedAlert.getId() +
                    "\nNome = " + selectedAlert.getName() +
                    "\n Hora = " + selectedAlert.getTime() +
                    "\n Intervalo = " + AlertScheduler.getIntervalLabel(MedicineAlertListActivity.this, selectedAlert.getInterval().longValue()) +
                    "\n WeekDays = " + selectedAlert.getIntervalWeekDays() +
                    "\n Status = " + selectedAlert.isEnabled());
            Toast.makeText(MedicineAlertListActivity.this, getString(R.string.alert_updated_success), Toast.LENGTH_SHORT).show();
        }
    }

    public void onEvent(MedicineAlertController.AlertFetchFailed event) {
        if (event.request == pendingUpdate) {
            Toast.makeText(MedicineAlertListActivity.this, getString(R.string.generic_error_message), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Takes the id from the tapped alert and the user id from the signed-in user via intValue(),
     * and sets the requested enabled flag. Every other field keeps the value a new object starts
     * with.
     */
    private MedicineAlertCompleteWithId buildAlertCopy(MedicineAlertCompleteWithId original, boolean enabled) {
        MedicineAlertCompleteWithId copy = new MedicineAlertCompleteWithId();
        copy.setId(original.getId());
        copy.setUserId(user.getId().intValue());
        copy.setEnabled(enabled);
        return copy;
    }
}
