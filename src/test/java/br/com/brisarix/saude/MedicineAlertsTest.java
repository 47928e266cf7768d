/*
 * Drives the medicine-alert screens end to end under Robolectric. Each test boots the app against
 * the local test backend and seeds alerts through the app's own controller requests. It then
 * clicks through the list and create/edit screens and checks that three places agree: the
 * backend's list, SharedAlarmRepository and the shadow AlarmManager. The helpers build on each
 * other: openAlertList reaches the list, openCreateScreen and openRow go one screen further, and
 * fill chains setTime, chooseInterval and clickText to fill the form as a user would. The shared
 * events list is cleared before each awaited request, so awaitEvent matches that request's reply
 * and not an earlier one.
 */
package br.com.brisarix.saude;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Calendar;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import br.com.brisarix.saude.activity.MainActivity;
import br.com.brisarix.saude.activity.MedicineAlertCreateUpdateActivity;
import br.com.brisarix.saude.activity.MedicineAlertListActivity;
import br.com.brisarix.saude.model.MedicineAlert;
import br.com.brisarix.saude.model.MedicineAlertCompleteWithId;
import br.com.brisarix.saude.remote.MedicineAlertController;
import br.com.brisarix.saude.storage.SharedAlarmRepository;
import br.com.brisarix.saude.storage.UserStorage;
import br.com.brisarix.saude.widget.AlertIntervalDialogFragment;
import br.com.brisarix.tim.saude.R;

/** Medicine alerts, from My Health against the backend stand-in. */
public class MedicineAlertsTest extends RunningApp {

    /**
     * One hour in milliseconds, the unit of alert intervals and of ShadowAlarmManager's interval
     * values; 8 * HOUR is 28,800,000.
     */
    private static final long HOUR = 3600000L;

    /** Splash -> Intro -> "medical record" priority -> Main on My Health -> the alerts card. */
    private MedicineAlertListActivity openAlertList(MedicineAlert... onBackend) throws Exception {
        // The backend and event recording are set up before the app starts, so the first requests
        // already reach the local backend and their events are captured.
        backend();
        recordEvents();
        MainActivity main = firstStartThrough(R.id.layout_medical_record);
        await(() -> main.findViewById(R.id.layout_medical_alerts) != null);
        // Each seeded alert gets the signed-in user's id, which exists only after first start.
        // Every post waits for its success before the next one, so the backend receives the alerts
        // in argument order. The tests rely on that order when they index rows and
        // backendAlerts().
        for (MedicineAlert alert : onBackend) {
            alert.setUserId((int) userId());
            // Without this clear, awaitEvent could return the success event of the previous seed.
            events.clear();
            post(new MedicineAlertController.AlertUpdateRequest(alert));   // the app's own create request
            awaitEvent(MedicineAlertController.AlertUpdateSucceeded.class);
        }
        // The alerts are seeded before the card is opened, so the list's first load already
        // contains them.
        main.findViewById(R.id.layout_medical_alerts).performClick();
        MedicineAlertListActivity list = awaitStarted(main, MedicineAlertListActivity.class);
        // The add button becoming visible is taken as the sign that the list has finished loading.
        await(() -> list.findViewById(R.id.button_add_alert).getVisibility() == View.VISIBLE);
        return list;
    }

    /**
     * Builds an alert that repeats every 8 hours on all seven week days; hour is the "HH:mm" start
     * time in the form the backend returns.
     */
    private static MedicineAlert alert(String name, String hour, boolean enabled) {
        MedicineAlert alert = new MedicineAlert();
        alert.setName(name);
        alert.setTime(hour);
        alert.setInterval(8 * HOUR);
        alert.setIntervalWeekDays("[2, 3, 4, 5, 6, 7, 1]");
        alert.setEnabled(enabled);
        return alert;
    }

    private MedicineAlertCreateUpdateActivity openCreateScreen() throws Exception {
        MedicineAlertListActivity list = openAlertList();
        list.findViewById(R.id.button_add_alert).performClick();
        return awaitStarted(list, MedicineAlertCreateUpdateActivity.class);
    }
    /**
     * Waits until the RecyclerView has more than index laid-out children, then returns that child;
     * child index equals adapter position only while every row fits without scrolling.
     */
    private static View row(MedicineAlertListActivity list, int index) {
        RecyclerView rows = list.findViewById(R.id.recycler_medicine_alerts);
        await(() -> rows.getChildCount() > index);
        return rows.getChildAt(index);
    }

    /**
     * Clicks the row's content area rather than its switch, since the tests show that the switch
     * toggles the alert instead of opening it.
     */
    private static MedicineAlertCreateUpdateActivity openRow(MedicineAlertListActivity list) {
        row(list, 0).findViewById(R.id.layout_item_content).performClick();
        return awaitStarted(list, MedicineAlertCreateUpdateActivity.class);
    }

    /**
     * The id is read from local storage, so it is valid only after first start has stored a user.
     */
    private long userId() {
        return new UserStorage(app()).getUser().getId();
    }

    /** The stand-in's copies of the user's alerts, through the app's own list request. */
    private List<MedicineAlertCompleteWithId> backendAlerts() {
        // Cleared so that the awaited list reply belongs to this request.
        events.clear();
        post(new MedicineAlertController.AlertListRequest(userId()));
        return awaitEvent(MedicineAlertController.AlertListSucceeded.class).alerts;
    }

    private static ShadowAlarmManager alarms() {
        return shadowOf((AlarmManager) app().getSystemService(Context.ALARM_SERVICE));
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();   // ButterKnife also takes the next click only then
    }

    /**
     * Opens the start-time TimePickerDialog, sets the hour and minute and confirms with the
     * positive button; idling afterwards lets the picker's callback update the form before the
     * next step.
     */
    private static void setTime(MedicineAlertCreateUpdateActivity screen, int hour, int minute) {
        screen.findViewById(R.id.text_alarm_start_time).performClick();
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(hour, minute);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /**
     * The interval picker is a DialogFragment that is shown asynchronously, so the looper is idled
     * before the fragment is looked up by its tag; label is the option's visible text.
     */
    private static void chooseInterval(MedicineAlertCreateUpdateActivity screen, String label) {
        screen.findViewById(R.id.text_alarm_interval).performClick();
        idle();
        Dialog dialog = ((AlertIntervalDialogFragment) screen.getSupportFragmentManager()
                .findFragmentByTag("AlertIntervalDialog")).getDialog();
        clickText(dialog.getWindow().getDecorView(), label);
    }

    /** Name, start time, interval and the start's week day, as a user fills them. */
    private static void fill(MedicineAlertCreateUpdateActivity screen, String name, Calendar start, String interval) {
        ((EditText) screen.findViewById(R.id.text_medicine_name)).setText(name);
        setTime(screen, start.get(Calendar.HOUR_OF_DAY), start.get(Calendar.MINUTE));
        chooseInterval(screen, interval);
        // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so subtracting one indexes this
        // Sunday-first array; a Wednesday start gives 4 - 1 = 3, "Qua".
        String[] days = {"Dom", "Seg", "Ter", "Qua", "Qui", "Sex", "Sáb"};
        clickText(screen.findViewById(R.id.recycler_week_days), days[start.get(Calendar.DAY_OF_WEEK) - 1]);
    }

    /** Clicks the nearest view taking clicks around the one showing (or described by) the text. */
    private static void clickText(View root, String text) {
        // The text doubles as the assertion message, so a missing label names itself on failure.
        View view = find(root, text);
        assertNotNull(text, view);
        // The matched text is often a child of the clickable row, so the search climbs parents
        // until one has a click listener.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        idle();
    }

    private static View find(View view, String text) {
        // contentEquals compares against any CharSequence, so styled text still matches;
        // String.valueOf avoids a null check on a missing content description.
        if (view instanceof TextView && (text.contentEquals(((TextView) view).getText())
                || text.equals(String.valueOf(view.getContentDescription())))) {
            return view;
        }
        // Depth-first search: the first match in child order wins, and a view that is not a group
        // ends the loop at once.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void listShowsTheUsersAlertsAndTheSwitchSchedulesAndCancels() throws Exception {
        // The second alert starts disabled, so the first click on its switch turns it on.
        MedicineAlertListActivity list = openAlertList(alert("Dipirona", "08:00", true), alert("Losartana", "09:30", false));
        View row = row(list, 1);
        assertEquals("Losartana", ((TextView) row.findViewById(R.id.text_alert_name)).getText().toString());
        CompoundButton toggle = row.findViewById(R.id.switch_alert_status);
        assertFalse(toggle.isChecked());

        // Turning the switch on is awaited through AlertFetchSucceeded; after it, exactly one
        // alarm is expected, because seeding through the controller schedules nothing.
        toggle.performClick();
        awaitEvent(MedicineAlertController.AlertFetchSucceeded.class);
        assertEquals(1, alarms().getScheduledAlarms().size());
        assertTrue(backendAlerts().get(1).isEnabled());

        // Turning the switch off cancels the alarm but keeps the local copy, marked disabled; the
        // name check shows the toggle left the alert's other fields intact.
        toggle.performClick();
        awaitEvent(MedicineAlertController.AlertFetchSucceeded.class);
        assertTrue(alarms().getScheduledAlarms().isEmpty());
        MedicineAlertCompleteWithId stored = backendAlerts().get(1);
        assertFalse(stored.isEnabled());
        assertEquals("Losartana", stored.getName());
        assertFalse(new SharedAlarmRepository(app()).getAlarm(stored.getId()).isEnabled());
    }

    @Test
    public void newAlertIsCreatedStoredAndScheduledWithTheTimeToItInTheToast() throws Exception {
        MedicineAlertCreateUpdateActivity screen = openCreateScreen();
        // Two and a half hours from now, today's week day, every 12 hours: the first alarm is in 2 h 30 min.
        Calendar next = Calendar.getInstance();
        // Seconds are zeroed but milliseconds are not, which is why the trigger check divides by
        // 1000. Example: at 10:00:20.5 this gives 12:30:00.5, and the alarm is expected at
        // 12:30:00.
        next.add(Calendar.MINUTE, 150);
        next.set(Calendar.SECOND, 0);
        // start copies only the hour and minute from next onto today's date. If adding 150 minutes
        // crossed midnight, start falls earlier today, and the toast then shows a date instead.
        Calendar start = Calendar.getInstance();
        start.set(Calendar.HOUR_OF_DAY, next.get(Calendar.HOUR_OF_DAY));
        start.set(Calendar.MINUTE, next.get(Calendar.MINUTE));
        fill(screen, "Amoxicilina", start, "A cada 12 horas");
        events.clear();
        screen.findViewById(R.id.button_alert).performClick();

        // The id from the create reply is the key shared by the backend copy,
        // SharedAlarmRepository and the checks below.
        int id = awaitEvent(MedicineAlertController.AlertUpdateSucceeded.class).alert.getId();
        MedicineAlertCompleteWithId onBackend = backendAlerts().get(0);
        assertEquals(id, onBackend.getId());
        assertEquals("Amoxicilina", onBackend.getName());
        assertEquals(String.format("%02d:%02d", start.get(Calendar.HOUR_OF_DAY), start.get(Calendar.MINUTE)), onBackend.getTime());
        // fill ticked only the start's week day, so the stored list holds one number, for example
        // "[4]" for a Wednesday.
        assertEquals("[" + start.get(Calendar.DAY_OF_WEEK) + "]", onBackend.getIntervalWeekDays());
        assertEquals("Amoxicilina", new SharedAlarmRepository(app()).getAlarm(id).getName());

        ShadowAlarmManager.ScheduledAlarm alarm = alarms().getNextScheduledAlarm();
        assertEquals(next.getTimeInMillis() / 1000, alarm.getTriggerAtMs() / 1000);   // the scheduler zeroes seconds only
        // 12 * HOUR is 43,200,000 ms.
        assertEquals(12 * HOUR, alarm.getIntervalMs());
        String toast = ShadowToast.getTextOfLatestToast();
        // On the same day the delay is printed in hours and minutes. 29 is accepted as well as 30
        // because time passes between computing next and the app computing its delay.
        assertTrue(toast, toast.matches(start.before(Calendar.getInstance())   // past midnight: a date
                ? "Próximo alerta em " + next.get(Calendar.DAY_OF_MONTH) + "/" + (next.get(Calendar.MONTH) + 1) + " às .*"
                : "Próximo alerta em 02 h (29|30) min"));
        // After a successful save the screen goes back to the alert list.
        awaitStarted(screen, MedicineAlertListActivity.class);
    }

    @Test
    public void editingChangesTheStandInsCopyAndReschedulesDeletingRemovesBoth() throws Exception {
        MedicineAlertCreateUpdateActivity edit = openRow(openAlertList(alert("Dipirona", "08:00", true)));
        EditText name = edit.findViewById(R.id.text_medicine_name);
        assertEquals("Dipirona", name.getText().toString());
        name.setText("Dipirona 500 mg");
        // With 8-hour steps, 21:15 keeps the trigger's minute at 15 whatever the current time,
        // which makes the minute check below exact.
        setTime(edit, 21, 15);
        events.clear();
        edit.findViewById(R.id.button_alert).performClick();
        // An edit is awaited on AlertFetchSucceeded, the same event the toggle test waits on,
        // rather than on the update event.
        awaitEvent(MedicineAlertController.AlertFetchSucceeded.class);

        MedicineAlertCompleteWithId onBackend = backendAlerts().get(0);
        assertEquals("Dipirona 500 mg", onBackend.getName());
        assertEquals("21:15", onBackend.getTime());
        assertEquals("21:15", new SharedAlarmRepository(app()).getAlarm(onBackend.getId()).getTime());
        Calendar at = Calendar.getInstance();
        // Only the minute is checked because the next trigger depends on the clock; run at 22:00,
        // for example, the next one is 05:15 the following day.
        at.setTimeInMillis(alarms().getNextScheduledAlarm().getTriggerAtMs());
        assertEquals(15, at.get(Calendar.MINUTE));   // 21:15 plus whole 8-hour steps

        // The row is reopened from a fresh list before the alert is deleted.
        MedicineAlertCreateUpdateActivity again = openRow(awaitStarted(edit, MedicineAlertListActivity.class));
        again.findViewById(R.id.image_delete_alert).performClick();
        // Cleared just before the confirmation click, so AlertStatusSucceeded is the reply to the
        // delete.
        events.clear();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog())
                .getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        awaitEvent(MedicineAlertController.AlertStatusSucceeded.class);
        // Deleting clears all three places: the backend copy, the local repository entry and the
        // scheduled alarm.
        assertTrue(backendAlerts().isEmpty());
        assertFalse(new SharedAlarmRepository(app()).hasAlarm(onBackend.getId()));
        assertTrue(alarms().getScheduledAlarms().isEmpty());
        awaitStarted(again, MedicineAlertListActivity.class);
    }

    @Test
    public void firedAlarmPostsANotificationNamingTheMedicineThatOpensTheList() throws Exception {
        MedicineAlertListActivity list = openAlertList(alert("Losartana", "09:30", false));
        // Enabling the disabled alert is what schedules the alarm fired below.
        row(list, 0).findViewById(R.id.switch_alert_status).performClick();

        // Sending the scheduled PendingIntent simulates the alarm going off; the idle lets the
        // receiver run and post the notification.
        alarms().getNextScheduledAlarm().operation.send();
        idle();

        NotificationManager manager = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> shown = shadowOf(manager).getAllNotifications();
        assertEquals(1, shown.size());
        assertEquals("Losartana", shadowOf(shown.get(0)).getContentText().toString());
        // The notification's tap intent targets the alert list screen.
        assertEquals(MedicineAlertListActivity.class.getName(),
                shadowOf(shown.get(0).contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void withNoWeekDaySavingIsRefusedUpToTwelveHoursAndAllowedForLongerIntervals() throws Exception {
        MedicineAlertCreateUpdateActivity screen = openCreateScreen();
        ((EditText) screen.findViewById(R.id.text_medicine_name)).setText("Vitamina D");
        events.clear();
        screen.findViewById(R.id.button_alert).performClick();   // every 8 hours (the default), no day chosen
        idle();
        Dialog refused = ShadowDialog.getLatestDialog();
        assertNotNull(find(refused.getWindow().getDecorView(), "Selecione ao menos um dia da semana."));
        // The refusal is a dialog, and no update request is posted at all.
        assertTrue(events.stream().noneMatch(e -> e instanceof MedicineAlertController.AlertUpdateRequest));
        refused.dismiss();

        // Choosing the once-a-day interval hides the week-day picker, and saving then succeeds
        // with empty week days and a 24-hour interval.
        chooseInterval(screen, "Uma vez por dia");
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.recycler_week_days).getVisibility());
        screen.findViewById(R.id.button_alert).performClick();
        awaitEvent(MedicineAlertController.AlertUpdateSucceeded.class);
        MedicineAlertCompleteWithId onBackend = backendAlerts().get(0);
        assertEquals("Vitamina D", onBackend.getName());
        assertEquals("", onBackend.getIntervalWeekDays());
        assertEquals(24 * HOUR, alarms().getNextScheduledAlarm().getIntervalMs());
    }

    @Test
    public void aCreateTheStandInRefusesStoresAndSchedulesNothing() throws Exception {
        MedicineAlertCreateUpdateActivity screen = openCreateScreen();
        fill(screen, "Amoxicilina", Calendar.getInstance(), "A cada 6 horas");
        // Makes only the next POST to that path answer 500; it is armed after fill so that the
        // save is the request that fails.
        backend().failNext("POST", "/api/medicine-alert", 500);
        events.clear();
        screen.findViewById(R.id.button_alert).performClick();

        assertEquals(500, awaitEvent(MedicineAlertController.AlertUpdateFailed.class).code);
        assertEquals("Ocorreu um erro. Tente novamente mais tarde.", ShadowToast.getTextOfLatestToast());
        assertTrue(new SharedAlarmRepository(app()).getAlarms().isEmpty());
        assertTrue(alarms().getScheduledAlarms().isEmpty());
        assertTrue(backendAlerts().isEmpty());
        // On failure the screen stays open so the user can try again.
        assertFalse(screen.isFinishing());
    }
}
