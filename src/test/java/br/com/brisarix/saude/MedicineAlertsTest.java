package br.com.brisarix.saude;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Calendar;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import br.com.brisarix.saude.activity.IntroActivity;
import br.com.brisarix.saude.activity.MainActivity;
import br.com.brisarix.saude.activity.MedicineAlertCreateUpdateActivity;
import br.com.brisarix.saude.activity.MedicineAlertListActivity;
import br.com.brisarix.saude.activity.SplashActivity;
import br.com.brisarix.saude.fragment.MyHealthFragment;
import br.com.brisarix.saude.model.MedicineAlert;
import br.com.brisarix.saude.model.MedicineAlertCompleteWithId;
import br.com.brisarix.saude.remote.MedicineAlertController;
import br.com.brisarix.saude.storage.SharedAlarmRepository;
import br.com.brisarix.saude.storage.UserStorage;
import br.com.brisarix.saude.widget.AlertIntervalDialogFragment;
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

    /** Fills the create screen as a user does: name, start time (time picker), interval (its dialog), one week day. */
    private void fill(MedicineAlertCreateUpdateActivity screen, String name, Calendar start, String intervalLabel) {
        ((EditText) screen.findViewById(R.id.text_medicine_name)).setText(name);
        screen.findViewById(R.id.text_alarm_start_time).performClick();
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(start.get(Calendar.HOUR_OF_DAY), start.get(Calendar.MINUTE));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();   // ButterKnife takes the next click once the looper ran

        screen.findViewById(R.id.text_alarm_interval).performClick();
        idle();
        AlertIntervalDialogFragment intervals = (AlertIntervalDialogFragment)
                screen.getSupportFragmentManager().findFragmentByTag("AlertIntervalDialog");
        clickText(intervals.getDialog().getWindow().getDecorView(), intervalLabel);

        String[] days = {"Dom", "Seg", "Ter", "Qua", "Qui", "Sex", "Sáb"};
        RecyclerView week = screen.findViewById(R.id.recycler_week_days);
        clickText(week, days[start.get(Calendar.DAY_OF_WEEK) - 1]);
    }

    /** Clicks the nearest view that takes clicks around the view showing the text (or described by it). */
    private static void clickText(View root, String text) {
        View view = find(root, text);
        assertNotNull(text, view);
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        idle();
    }

    private static void idle() {
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && (text.contentEquals(((TextView) view).getText())
                || text.contentEquals(view.getContentDescription() == null ? "" : view.getContentDescription()))) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void newAlertIsCreatedStoredAndScheduledWithTheTimeToItInTheToast() throws Exception {
        MedicineAlertListActivity list = openAlertList(startOnMyHealth());
        await(() -> list.findViewById(R.id.button_add_alert).getVisibility() == View.VISIBLE);
        list.findViewById(R.id.button_add_alert).performClick();
        MedicineAlertCreateUpdateActivity screen = awaitStarted(list, MedicineAlertCreateUpdateActivity.class);

        // Two and a half hours from now, today's week day, every 12 hours: the first alarm is in 2 h 30 min.
        Calendar next = Calendar.getInstance();
        next.add(Calendar.MINUTE, 150);
        next.set(Calendar.SECOND, 0);
        next.set(Calendar.MILLISECOND, 0);
        Calendar start = Calendar.getInstance();
        start.set(Calendar.HOUR_OF_DAY, next.get(Calendar.HOUR_OF_DAY));
        start.set(Calendar.MINUTE, next.get(Calendar.MINUTE));
        fill(screen, "Amoxicilina", start, "A cada 12 horas");
        events.clear();
        screen.findViewById(R.id.button_alert).performClick();

        MedicineAlertCompleteWithId created = awaitEvent(MedicineAlertController.AlertUpdateSucceeded.class).alert;
        MedicineAlertCompleteWithId onBackend = backendAlerts().get(0);
        assertEquals(created.getId(), onBackend.getId());
        assertEquals("Amoxicilina", onBackend.getName());
        assertEquals(String.format("%02d:%02d", start.get(Calendar.HOUR_OF_DAY), start.get(Calendar.MINUTE)), onBackend.getTime());
        assertEquals(12 * 3600000L, (long) onBackend.getInterval());
        assertEquals("[" + start.get(Calendar.DAY_OF_WEEK) + "]", onBackend.getIntervalWeekDays());
        assertEquals("Amoxicilina", new SharedAlarmRepository(app()).getAlarm(created.getId()).getName());

        ShadowAlarmManager.ScheduledAlarm alarm = alarms().getNextScheduledAlarm();
        assertEquals(next.getTimeInMillis() / 1000, alarm.getTriggerAtMs() / 1000);   // the scheduler zeroes seconds only
        assertEquals(12 * 3600000L, alarm.getIntervalMs());
        String toast = ShadowToast.getTextOfLatestToast();
        assertTrue(toast, toast.matches(start.before(Calendar.getInstance())
                ? "Próximo alerta em " + next.get(Calendar.DAY_OF_MONTH) + "/" + (next.get(Calendar.MONTH) + 1) + " às .*"
                : "Próximo alerta em 02 h (29|30) min"));
        awaitStarted(screen, MedicineAlertListActivity.class);
    }

    private MedicineAlertCreateUpdateActivity openFirstRow(MedicineAlertListActivity list) {
        RecyclerView rows = list.findViewById(R.id.recycler_medicine_alerts);
        await(() -> rows.getAdapter() != null && rows.getChildCount() > 0);
        rows.getChildAt(0).findViewById(R.id.layout_item_content).performClick();
        return awaitStarted(list, MedicineAlertCreateUpdateActivity.class);
    }

    @Test
    public void editingChangesTheStandInsCopyAndReschedulesDeletingRemovesBoth() throws Exception {
        MainActivity main = startOnMyHealth();
        MedicineAlertCompleteWithId alert = createOnBackend("Dipirona", "08:00", true);
        MedicineAlertCreateUpdateActivity edit = openFirstRow(openAlertList(main));
        assertEquals("Dipirona", ((EditText) edit.findViewById(R.id.text_medicine_name)).getText().toString());

        ((EditText) edit.findViewById(R.id.text_medicine_name)).setText("Dipirona 500 mg");
        edit.findViewById(R.id.text_alarm_start_time).performClick();
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(21, 15);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        events.clear();
        edit.findViewById(R.id.button_alert).performClick();
        awaitEvent(MedicineAlertController.AlertFetchSucceeded.class);

        MedicineAlertCompleteWithId onBackend = backendAlerts().get(0);
        assertEquals("Dipirona 500 mg", onBackend.getName());
        assertEquals("21:15", onBackend.getTime());
        assertEquals(EIGHT_HOURS, (long) onBackend.getInterval());
        assertEquals("21:15", new SharedAlarmRepository(app()).getAlarm(alert.getId()).getTime());
        List<ShadowAlarmManager.ScheduledAlarm> scheduled = alarms().getScheduledAlarms();
        assertEquals(1, scheduled.size());
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(scheduled.get(0).getTriggerAtMs());
        assertEquals(15, at.get(Calendar.MINUTE));   // 21:15 plus whole 8-hour steps

        MedicineAlertCreateUpdateActivity again = openFirstRow(awaitStarted(edit, MedicineAlertListActivity.class));
        again.findViewById(R.id.image_delete_alert).performClick();
        events.clear();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog())
                .getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        awaitEvent(MedicineAlertController.AlertStatusSucceeded.class);
        assertTrue(backendAlerts().isEmpty());
        assertFalse(new SharedAlarmRepository(app()).hasAlarm(alert.getId()));
        assertTrue(alarms().getScheduledAlarms().isEmpty());
        awaitStarted(again, MedicineAlertListActivity.class);
    }

    @Test
    public void firedAlarmPostsANotificationNamingTheMedicineThatOpensTheList() throws Exception {
        MainActivity main = startOnMyHealth();
        createOnBackend("Losartana", "09:30", false);
        MedicineAlertListActivity list = openAlertList(main);
        RecyclerView rows = list.findViewById(R.id.recycler_medicine_alerts);
        await(() -> rows.getAdapter() != null && rows.getChildCount() == 1);
        rows.getChildAt(0).findViewById(R.id.switch_alert_status).performClick();

        alarms().getNextScheduledAlarm().operation.send();
        idle();

        NotificationManager manager = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> shown = shadowOf(manager).getAllNotifications();
        assertEquals(1, shown.size());
        assertEquals("Losartana", shadowOf(shown.get(0)).getContentText().toString());
        Intent opens = shadowOf(shown.get(0).contentIntent).getSavedIntent();
        assertEquals(MedicineAlertListActivity.class.getName(), opens.getComponent().getClassName());
    }
}
