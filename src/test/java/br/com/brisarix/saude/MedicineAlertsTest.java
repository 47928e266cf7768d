package br.com.brisarix.saude;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.Context;
import android.view.ViewGroup;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlarmManager;

import br.com.brisarix.saude.activity.IntroActivity;
import br.com.brisarix.saude.activity.MainActivity;
import br.com.brisarix.saude.activity.MedicineAlertListActivity;
import br.com.brisarix.saude.activity.SplashActivity;
import br.com.brisarix.saude.fragment.MyHealthFragment;
import br.com.brisarix.saude.model.MedicineAlert;
import br.com.brisarix.saude.model.MedicineAlertCompleteWithId;
import br.com.brisarix.saude.remote.MedicineAlertController;
import br.com.brisarix.saude.storage.UserStorage;
import br.com.brisarix.tim.saude.R;

/** Medicine alerts (jobs 20-22), from My Health against the backend stand-in. */
public class MedicineAlertsTest extends RunningApp {

    private static final long EIGHT_HOURS = 8 * 3600000L;

    /** Splash -> Intro -> "medical record" priority -> Main on My Health. */
    private MainActivity startOnMyHealth() throws Exception {
        backend();
        recordEvents();
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        IntroActivity intro = awaitStarted(splash, IntroActivity.class);
        intro.findViewById(R.id.layout_medical_record).performClick();
        MainActivity main = awaitStarted(intro, MainActivity.class);
        await(() -> {
            Fragment f = main.getSupportFragmentManager().findFragmentById(R.id.content);
            return f instanceof MyHealthFragment && f.getView() != null
                    && f.getView().findViewById(R.id.layout_medical_alerts) != null;
        });
        return main;
    }

    private MedicineAlertListActivity openAlertList(MainActivity main) {
        main.findViewById(R.id.layout_medical_alerts).performClick();
        return awaitStarted(main, MedicineAlertListActivity.class);
    }

    private long userId() {
        return new UserStorage(app()).getUser().getId();
    }

    /** Creates an alert on the stand-in through the app's own request. */
    private MedicineAlertCompleteWithId createOnBackend(String name, String hour, boolean enabled) {
        MedicineAlert alert = new MedicineAlert();
        alert.setName(name);
        alert.setTime(hour);
        alert.setInterval(EIGHT_HOURS);
        alert.setIntervalWeekDays("[2, 3, 4, 5, 6, 7, 1]");
        alert.setEnabled(enabled);
        alert.setUserId((int) userId());
        MedicineAlertController.AlertUpdateRequest request = new MedicineAlertController.AlertUpdateRequest(alert);
        events.clear();
        post(request);
        return awaitEvent(MedicineAlertController.AlertUpdateSucceeded.class).alert;
    }

    /** The stand-in's copies of the user's alerts, through the app's own list request. */
    private List<MedicineAlertCompleteWithId> backendAlerts() {
        events.clear();
        post(new MedicineAlertController.AlertListRequest(userId()));
        return awaitEvent(MedicineAlertController.AlertListSucceeded.class).alerts;
    }

    private static ShadowAlarmManager alarms() {
        return shadowOf((AlarmManager) app().getSystemService(Context.ALARM_SERVICE));
    }

    @Test
    public void listShowsTheUsersAlertsAndTheSwitchSchedulesAndCancels() throws Exception {
        MainActivity main = startOnMyHealth();
        createOnBackend("Dipirona", "08:00", true);
        MedicineAlertCompleteWithId off = createOnBackend("Losartana", "09:30", false);

        MedicineAlertListActivity list = openAlertList(main);
        RecyclerView rows = list.findViewById(R.id.recycler_medicine_alerts);
        await(() -> rows.getAdapter() != null && rows.getChildCount() == 2);
        ViewGroup row = (ViewGroup) rows.getChildAt(1);
        assertEquals("Losartana", ((android.widget.TextView) row.findViewById(R.id.text_alert_name)).getText().toString());
        SwitchCompat toggle = row.findViewById(R.id.switch_alert_status);
        assertFalse(toggle.isChecked());

        toggle.performClick();
        await(() -> events.stream().anyMatch(e -> e instanceof MedicineAlertController.AlertFetchSucceeded));
        assertEquals(1, alarms().getScheduledAlarms().size());
        assertTrue(backendAlerts().get(1).isEnabled());

        toggle.performClick();
        await(() -> events.stream().anyMatch(e -> e instanceof MedicineAlertController.AlertFetchSucceeded));
        assertTrue(alarms().getScheduledAlarms().isEmpty());
        MedicineAlertCompleteWithId stored = backendAlerts().get(1);
        assertEquals(off.getId(), stored.getId());
        assertFalse(stored.isEnabled());
        assertEquals("Losartana", stored.getName());
    }
}
