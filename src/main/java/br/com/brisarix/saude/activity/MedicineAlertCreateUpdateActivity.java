/*
 * Runs the screen that creates a new medicine alert or edits an existing one; the mode depends on
 * whether an alert arrives in the intent extras. onCreate fills the name, start time, interval and
 * week-day widgets. In edit mode, text watchers and the week-day callback set the changed flag,
 * which onBackPressed uses to ask before throwing edits away. Saving builds an alert from the
 * widgets and posts a request on the greenrobot EventBus. The matching onEvent handler, found by
 * comparing the response's request with the stored request object, updates SharedAlarmRepository,
 * schedules or cancels through AlertScheduler and returns to MedicineAlertListActivity. Delete
 * follows the same post-and-answer path.
 */
package br.com.brisarix.saude.activity;

import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.core.content.res.ResourcesCompat;

import br.com.brisarix.library.activity.BaseActivity;
import br.com.brisarix.library.model.User;
import br.com.brisarix.saude.adapter.WeeklyAlertAdapter;
import br.com.brisarix.saude.helpers.AlertScheduler;
import br.com.brisarix.saude.helpers.DurationCalculator;
import br.com.brisarix.saude.helpers.KeyboardHelper;
import br.com.brisarix.saude.model.CustomAlertWeekDay;
import br.com.brisarix.saude.model.CustomDate;
import br.com.brisarix.saude.model.MedicineAlert;
import br.com.brisarix.saude.model.MedicineAlertCompleteWithId;
import br.com.brisarix.saude.remote.MedicineAlertController;
import br.com.brisarix.saude.storage.SharedAlarmRepository;
import br.com.brisarix.saude.widget.AlertIntervalDialogFragment;
import br.com.brisarix.tim.saude.R;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class MedicineAlertCreateUpdateActivity extends BaseActivity {

    // Intervals longer than half a day hide the week day selection
    private static final long MILLIS_A_DAY = 24 * 60 * 60 * 1000L;

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.text_toolbar_title)
    TextView mTextToolbarTitle;
    @BindView(R.id.image_delete_alert)
    ImageView mImageDeleteAlert;
    @BindView(R.id.text_medicine_name)
    EditText mTextMedicineName;
    @BindView(R.id.text_alarm_start_time)
    TextView mTextAlarmStartTime;
    @BindView(R.id.text_alarm_interval)
    TextView mTextAlarmInterval;
    @BindView(R.id.week_day_label)
    TextView mTextWeekDayLabel;
    @BindView(R.id.recycler_week_days)
    RecyclerView mRecyclerWeekDays;
    @BindView(R.id.button_alert)
    Button buttonAlert;

    /**
     * The three request objects are kept so each onEvent handler can compare response.request by
     * reference and ignore answers to requests this screen did not send. Each is overwritten on
     * every new post.
     */
    private MedicineAlertController.AlertUpdateRequest createRequest;
    private MedicineAlertController.AlertStatusRequest deleteRequest;
    private MedicineAlertController.AlertFetchRequest updateRequest;

    /**
     * Alert received through EXTRA_ALERT. When it is null the screen is in create mode, and every
     * edit-mode path dereferences it.
     */
    private MedicineAlertCompleteWithId alert;

    /**
     * changed is only read when isUpdate is true. It is set by the text watchers and by the
     * week-day callback.
     */
    private boolean isUpdate, changed;
    /**
     * Start time shown in the time field. It seeds the time picker and is overwritten by the
     * picker's callback.
     */
    private int hour, minute;
    /**
     * Seven entries in display order, Monday to Sunday, with ids 2 to 7 then 1. buildWeekDays
     * replaces the whole list.
     */
    private List<CustomAlertWeekDay> weekDays;
    /**
     * Interval in milliseconds. Edit mode copies it from the alert; otherwise
     * computeIntervalMillis derives it from intervalOption.
     */
    private Long interval;
    private AlertIntervalDialogFragment.AlertInterval intervalOption;
    private User user;
    private SharedAlarmRepository alertDao;
    /**
     * In create mode this holds the moment the screen opened and is passed to AlertScheduler after
     * a create succeeds. In edit mode only its hour and minute are read.
     */
    private Calendar calendar;
    /**
     * Built by saveAlert in edit mode and reused by the AlertFetchSucceeded handler, so that
     * handler stores and schedules exactly what was sent.
     */
    private MedicineAlertCompleteWithId updatedAlert;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_medicine_alert_create_update);

        ButterKnife.bind(this);

        setEventBusEnabled(true);

        setSupportActionBar(mToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }

        // The user is needed only at save time, where its id is read into the alert.
        if (getIntent().getExtras() != null) {
            alert = getIntent().getExtras().getParcelable("EXTRA_ALERT");
            user = getIntent().getExtras().getParcelable("EXTRA_USER");
        }

        // The presence of an alert alone selects edit mode. Edit mode shows the delete icon and
        // starts with changed false; create mode hides the icon.
        if (alert != null) {
            mTextToolbarTitle.setText(getString(R.string.alert_update_title));
            isUpdate = true;
            changed = false;
            mImageDeleteAlert.setVisibility(View.VISIBLE);
            buttonAlert.setText(getString(R.string.alert_save));
        } else {
            mTextToolbarTitle.setText(getString(R.string.alert_create_title));
            isUpdate = false;
            mImageDeleteAlert.setVisibility(View.GONE);
            buttonAlert.setText(getString(R.string.alert_create_title));
        }

        alertDao = new SharedAlarmRepository(getApplicationContext());
        calendar = Calendar.getInstance();
        // These init calls rely on isUpdate and alert being set above. initIntervalField must run
        // before anything reads interval, which includes updateWeekDaysVisibility inside it.
        initNameField();
        initStartTime();
        initIntervalField();
        initWeekDays();
        setupEditorAction();
    }

    private void setupEditorAction() {
        // Returning false lets the IME action continue to its default handling after the keyboard
        // is hidden.
        mTextMedicineName.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                KeyboardHelper.hideKeyboard(MedicineAlertCreateUpdateActivity.this, mTextMedicineName);
            }
            return false;
        });
    }

    private void initNameField() {
        // The watcher is attached after setText, so filling in the saved name does not count as a
        // change; only later edits set changed.
        if (isUpdate) {
            mTextMedicineName.setText(alert.getName());
            mTextMedicineName.setSelection(mTextMedicineName.length());
            mTextMedicineName.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    // Do nothing
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Do nothing
                }

                @Override
                public void afterTextChanged(Editable s) {
                    changed = true;
                }
            });
        }
    }

    private void initStartTime() {
        if (isUpdate) {
            // Parsing only HH:mm leaves the date fields at 1 January 1970, but only the hour and
            // minute are read back below. If the saved time does not parse, the calendar keeps the
            // current time and the error is logged.
            SimpleDateFormat format = new SimpleDateFormat("HH:mm", Locale.getDefault());
            try {
                calendar.setTime(format.parse(alert.getTime()));
            } catch (ParseException e) {
                timber.log.Timber.e("MedicineCreateUpdateAct" + e.toString());
            }
        }

        hour = calendar.get(Calendar.HOUR_OF_DAY);
        minute = calendar.get(Calendar.MINUTE);
        mTextAlarmStartTime.setText(String.format(getString(R.string.alert_time_formatted), hour, minute));
        // Added after the initial setText in both modes, so only time picker choices set changed.
        // In create mode changed is never read.
        mTextAlarmStartTime.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Do nothing
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Do nothing
            }

            @Override
            public void afterTextChanged(Editable s) {
                changed = true;
            }
        });
    }

    private void initIntervalField() {
        // Edit mode shows the saved interval, recovers the matching option, keeps the saved millis
        // and watches for later picker changes. Create mode defaults to the eight-hour option.
        if (isUpdate) {
            mTextAlarmInterval.setText(AlertScheduler.getIntervalLabel(this, alert.getInterval()));
            intervalOption = AlertScheduler.intervalFromMillis(alert.getInterval());

            interval = alert.getInterval();
            mTextAlarmInterval.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    // Do nothing
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Do nothing
                }

                @Override
                public void afterTextChanged(Editable s) {
                    changed = true;
                }
            });
        } else {
            mTextAlarmInterval.setText(getString(R.string.alert_interval_eight_hour));
            intervalOption = AlertIntervalDialogFragment.AlertInterval.EIGHT_HOUR;

            interval = computeIntervalMillis();
        }
        // Reads interval, so it must follow the assignment in either branch.
        updateWeekDaysVisibility();
    }

    private void initWeekDays() {
        // Starts with every day inactive. In edit mode markActiveDays below switches on the saved
        // ones.
        weekDays = buildWeekDays(false);

        mRecyclerWeekDays.setHasFixedSize(true);
        mRecyclerWeekDays.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        WeeklyAlertAdapter adapter = new WeeklyAlertAdapter(this, (day) -> {
            // The adapter's callback hands back a day, and its active state is copied onto the
            // entry found by indexOf in weekDays. getActiveWeekDayIds reads that list at save
            // time.
            int index = weekDays.indexOf(day);
            weekDays.get(index).setActive(day.isActive());
            weekDays.get(index).setActive(day.isActive());

            if (isUpdate) {
                changed = true;
            }
        });
        // In edit mode with an interval of up to 12 hours, the saved days are pre-marked.
        // markActiveDays changes the same objects held in weekDays, so the field reflects them too.
        if (isUpdate && alert.getInterval() <= MILLIS_A_DAY / 2) {
            adapter.setDays(markActiveDays(weekDays));
        } else {
            adapter.setDays(weekDays);
        }
        mRecyclerWeekDays.setAdapter(adapter);
    }

    private void updateWeekDaysVisibility() {
        // INVISIBLE rather than GONE keeps the space these views occupy, so the layout does not
        // reflow when the interval crosses 12 hours.
        if (interval > MILLIS_A_DAY / 2) {
            mTextWeekDayLabel.setVisibility(View.INVISIBLE);
            mRecyclerWeekDays.setVisibility(View.INVISIBLE);
        } else {
            mTextWeekDayLabel.setVisibility(View.VISIBLE);
            mRecyclerWeekDays.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.text_alarm_interval, R.id.image_alarm_interval})
    public void textAlarmIntervalClick() {
        AlertIntervalDialogFragment fragment = AlertIntervalDialogFragment.newInstance();
        // The listener delivers the chosen option and its display label. The label replaces the
        // text, which sets changed in edit mode, and the millis are recomputed from the option
        // rather than from the label.
        fragment.setListener((intervalOption, interval) -> {
            mTextAlarmInterval.setText(interval);
            this.intervalOption = intervalOption;
            this.interval = computeIntervalMillis();
            updateWeekDaysVisibility();
        });
        fragment.show(getSupportFragmentManager(), "AlertIntervalDialog");
    }

    /**
     * Day-based options (one day, weekly, biweekly, monthly) treat getValue() as days; every other
     * option treats it as hours, so EIGHT_HOUR goes through hoursToMillis. intervalOption must be
     * set first, because a switch on a null enum throws NullPointerException.
     */
    private Long computeIntervalMillis() {
        Long value;
        switch (intervalOption) {
            case ONE_DAY:
            case WEEKLY:
            case BIWEEKLY:
            case MONTHLY:
                value = AlertScheduler.daysToMillis(intervalOption.getValue());
                break;
            default:
                value = AlertScheduler.hoursToMillis(intervalOption.getValue());
                break;
        }
        return value;
    }

    @OnClick({R.id.text_alarm_start_time, R.id.image_alarm_start_time})
    public void textAlarmStartClick() {
        // The picker opens at the current hour and minute in 24-hour mode. Choosing a time updates
        // both fields and rewrites the text, which fires the time watcher.
        TimePickerDialog dialog = new TimePickerDialog(this, (view, hourOfDay, minuteOfHour) -> {
            hour = hourOfDay;
            minute = minuteOfHour;

            mTextAlarmStartTime.setText(String.format(getString(R.string.alert_time_formatted), hour, minute));
        }, hour, minute, true);
        dialog.setTitle(getString(R.string.alert_start_hour));
        dialog.show();
    }

    @OnClick({R.id.image_delete_alert})
    public void onDeleteAlertClick() {
        showDeleteDialog();
    }

    private void showDeleteDialog() {
        AlertDialog.Builder dialog =
                new AlertDialog.Builder(this, R.style.AppTheme_Dialog);
        dialog.setTitle(getString(R.string.alert_delete_dialog_title));
        dialog.setMessage(getString(R.string.alert_delete_dialog_message));
        dialog.setNegativeButton(getString(R.string.all_no), null);
        // Only the yes button posts the delete request, and its answer arrives as
        // AlertStatusSucceeded or AlertStatusFailed.
        dialog.setPositiveButton(getString(R.string.all_yes), (d, id) -> {
            deleteRequest = new MedicineAlertController.AlertStatusRequest(alert.getId());
            de.greenrobot.event.EventBus.getDefault().post(deleteRequest);
        });

        AlertDialog customDialog = dialog.create();
        customDialog.show();

        customDialog.getWindow().getAttributes();
        // AlertDialog buttons exist only once the dialog has been shown, so the text size is
        // applied after show().
        customDialog.getButton(AlertDialog.BUTTON_NEGATIVE)
                .setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_size_14_sp));

        customDialog.getButton(AlertDialog.BUTTON_POSITIVE)
                .setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_size_14_sp));
    }

    @OnClick(R.id.button_alert)
    public void buttonAlertClick() {
        saveAlert();
    }

    private void saveAlert() {
        // In create mode a short interval needs at least one chosen day; otherwise a discard
        // dialog offers to leave without creating. Long intervals skip this check. Edit mode posts
        // without it, because buildUpdatedAlert fills in the days itself.
        if (!isUpdate) {
            if (interval > MILLIS_A_DAY / 2 || getActiveWeekDayIds().size() != 0) {
                submitCreate();
            } else {
                showDiscardDialog(getString(R.string.alert_discard_empty_week_days_dialog_msg));
            }
        } else {
            // The built alert is kept in the field because the success handler schedules and
            // stores that same object.
            updatedAlert = buildUpdatedAlert();
            updateRequest = new MedicineAlertController.AlertFetchRequest(updatedAlert);
            de.greenrobot.event.EventBus.getDefault().post(updateRequest);
        }
    }

    private void submitCreate() {
        MedicineAlert novoAlarme = new MedicineAlert();
        novoAlarme.setName(mTextMedicineName.getText().toString());
        novoAlarme.setTime(mTextAlarmStartTime.getText().toString());

        novoAlarme.setInterval(interval);
        // For intervals of 12 hours or less, the active ids are stored as the list's toString; for
        // example, Monday and Sunday active gives "[2, 1]". With no day active,
        // buildWeekDays(true) replaces weekDays with all seven days active, giving "[2, 3, 4, 5,
        // 6, 7, 1]". Longer intervals store no days.
        if (interval <= MILLIS_A_DAY / 2) {
            if (getActiveWeekDayIds().size() == 0) {
                buildWeekDays(true);
            }

            novoAlarme.setIntervalWeekDays(getActiveWeekDayIds().toString());
        } else {
            novoAlarme.setIntervalWeekDays("");
        }

        novoAlarme.setEnabled(true);
        // The user from EXTRA_USER must be present here, because its id is read.
        novoAlarme.setUserId(user.getId().intValue());
        createRequest = new MedicineAlertController.AlertUpdateRequest(novoAlarme);
        de.greenrobot.event.EventBus.getDefault().post(createRequest);
    }

    /**
     * Uses the same day rule as submitCreate, but keeps the id and enabled flag from the original
     * alert instead of forcing enabled to true.
     */
    private MedicineAlertCompleteWithId buildUpdatedAlert() {
        MedicineAlertCompleteWithId updatedAlert = new MedicineAlertCompleteWithId();
        updatedAlert.setId(alert.getId());
        updatedAlert.setName(mTextMedicineName.getText().toString());
        updatedAlert.setTime(mTextAlarmStartTime.getText().toString());

        updatedAlert.setInterval(interval);
        if (interval <= MILLIS_A_DAY / 2) {
            if (getActiveWeekDayIds().size() == 0) {
                buildWeekDays(true);
            }
            updatedAlert.setIntervalWeekDays(getActiveWeekDayIds().toString());
        } else {
            updatedAlert.setIntervalWeekDays("");
        }

        updatedAlert.setEnabled(alert.isEnabled());
        updatedAlert.setUserId(user.getId().intValue());

        return updatedAlert;
    }

    /**
     * Creates ids 1 to 7 in Calendar.DAY_OF_WEEK order, Sunday first, then moves Sunday to the
     * end. The new list is assigned to the weekDays field as well as returned.
     */
    private List<CustomAlertWeekDay> buildWeekDays(boolean setTrue) {
        weekDays = new ArrayList<>();
        for (int i = 1; i < 8; i++) {
            CustomAlertWeekDay weekDay = createWeekDay(i, setTrue);
            weekDays.add(weekDay);
        }

        // Sunday goes to the end of the list
        CustomAlertWeekDay firstDay = weekDays.get(0);
        weekDays.remove(0);
        weekDays.add(firstDay);

        return weekDays;
    }

    private CustomAlertWeekDay createWeekDay(int day, boolean setTrue) {
        CustomAlertWeekDay weekDay = new CustomAlertWeekDay();
        weekDay.setActive(setTrue);
        // Ids match Calendar.SUNDAY through Calendar.SATURDAY (1 to 7), which getNextAlertMessage
        // relies on when comparing with DAY_OF_WEEK. The default branch covers 1 and any value
        // outside 2 to 7, all giving Sunday.
        switch (day) {
            default:
                weekDay.setId(1);
                weekDay.setName(getString(R.string.alert_week_day_sunday));
                break;
            case 2:
                weekDay.setId(2);
                weekDay.setName(getString(R.string.alert_week_day_monday));
                break;
            case 3:
                weekDay.setId(3);
                weekDay.setName(getString(R.string.alert_week_day_tuesday));
                break;
            case 4:
                weekDay.setId(4);
                weekDay.setName(getString(R.string.alert_week_day_wednesday));
                break;
            case 5:
                weekDay.setId(5);
                weekDay.setName(getString(R.string.alert_week_day_thursday));
                break;
            case 6:
                weekDay.setId(6);
                weekDay.setName(getString(R.string.alert_week_day_friday));
                break;
            case 7:
                weekDay.setId(7);
                weekDay.setName(getString(R.string.alert_week_day_saturday));
                break;
        }
        return weekDay;
    }

    /**
     * Ids come out in list order, Monday first and Sunday last. An empty result means no day is
     * active.
     */
    private List<Integer> getActiveWeekDayIds() {
        List<Integer> ids = new ArrayList<>();
        for (CustomAlertWeekDay day : weekDays) {
            if (day.isActive()) {
                ids.add(day.getId());
            }
        }
        return ids;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar up arrow goes through onBackPressed, so edits still get the discard prompt.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Only edit mode with a change asks first; create mode and unchanged edits leave at once.
        if (isUpdate && changed) {
            showDiscardDialog(getString(R.string.alert_discard_dialog_msg));
        } else {
            super.onBackPressed();
        }
    }

    /**
     * The reference check skips responses to requests this screen did not send. The alert returned
     * in the response, carrying its id, is what gets stored, scheduled and described in the toast.
     */
    public void onEvent(MedicineAlertController.AlertUpdateSucceeded response) {
        if (response.request == createRequest) {
            saveToDatabase(response.alert);
            AlertScheduler.scheduleAlert(this, calendar, response.alert);
            timber.log.Timber.i("ALARME CRIADO"
                    + "\n\nID = " + String.valueOf(response.alert.getId())
                    + "\nNome = " + response.alert.getName()
                    + "\n Hora = " + response.alert.getTime()
                    + "\n Intervalo = " + AlertScheduler.getIntervalLabel(this, response.alert.getInterval())
                    + "\n WeekDays = " + response.alert.getIntervalWeekDays()
                    + "\n\n Status = " + String.valueOf(response.alert.isEnabled()));
            Toast.makeText(this, getNextAlertMessage(response.alert), Toast.LENGTH_LONG).show();

            goToAlertList();
        }
    }

    /**
     * Works out the next firing time for the toast. The time string is read as two hour digits,
     * then minutes from index 3, so "08:30" gives 8 and 30, on today's date with seconds zeroed.
     */
    private String getNextAlertMessage(MedicineAlertCompleteWithId alert) {
        String message;
        Calendar calendarNow = Calendar.getInstance();
        Calendar calendarAlert = Calendar.getInstance();
        calendarAlert.set(Calendar.HOUR_OF_DAY, Integer.valueOf(alert.getTime().substring(0, 2)));
        calendarAlert.set(Calendar.MINUTE, Integer.valueOf(alert.getTime().substring(3)));
        calendarAlert.set(Calendar.SECOND, 0);

        // Short intervals first walk forward one day at a time until the weekday is one of the
        // alert's days. The loop ends only when such a day is found, so at least one day must be
        // listed. sameDay stays true only if today qualifies.
        if (alert.getInterval() <= MILLIS_A_DAY / 2) {
            boolean found = false;
            boolean sameDay = true;
            while (!found) {
                if (alert.getFormattedDays().contains(calendarAlert.get(Calendar.DAY_OF_WEEK))) {
                    found = true;
                } else {
                    calendarAlert.add(Calendar.DAY_OF_YEAR, 1);
                    sameDay = false;
                }
            }

            // If today's start has already passed, the interval is added in hours until the time
            // is past now. For example, a start of 08:00 with an 8-hour interval, seen at 13:00,
            // gives 16:00 today, which is shown as a date and time.
            if (calendarNow.getTimeInMillis() > calendarAlert.getTimeInMillis()) {
                if (sameDay) {
                    while (calendarNow.getTimeInMillis() >= calendarAlert.getTimeInMillis()) {
                        calendarAlert.add(Calendar.HOUR_OF_DAY, AlertScheduler.intervalFromMillis(alert.getInterval()).getValue());
                    }
                }
                message = formatNextAlertMessage(calendarAlert, calendarNow);
                return message;
            }

            // A start still ahead today is shown as time remaining; a start on a later day is
            // shown as its date.
            if (sameDay) {
                message = formatIntervalMessage(calendarAlert, calendarNow);
            } else {
                message = formatNextAlertMessage(calendarAlert, calendarNow);
            }
        } else {
            // For day-based intervals, if today's time has passed, the option's value is added in
            // days; a one-day alert at 08:00 seen at 10:00 moves to 08:00 tomorrow. Otherwise the
            // time remaining today is shown.
            if (calendarNow.after(calendarAlert)) {
                calendarAlert.add(Calendar.DAY_OF_YEAR, AlertScheduler.intervalFromMillis(alert.getInterval()).getValue());
                message = formatNextAlertMessage(calendarAlert, calendarNow);
            } else {
                message = formatIntervalMessage(calendarAlert, calendarNow);
            }
        }
        return message;
    }

    /**
     * Calendar.MONTH is zero-based, hence the +1. Hour and minute are padded to two digits; day
     * and month are not.
     */
    private String formatNextAlertMessage(Calendar calendarAlert, Calendar calendarNow) {
        return getString(R.string.save_update_custom_alert_toast_message_next,
                String.valueOf(calendarAlert.get(Calendar.DAY_OF_MONTH)),
                String.valueOf((calendarAlert.get(Calendar.MONTH) + 1)),
                String.format(Locale.getDefault(), "%02d", calendarAlert.get(Calendar.HOUR_OF_DAY)),
                String.format(Locale.getDefault(), "%02d", calendarAlert.get(Calendar.MINUTE)));
    }

    /**
     * Times are passed to DurationCalculator as unpadded H:M strings, so 9:05 becomes "9:5".
     * Whether the result has any hours picks between the hour-and-minute message and the
     * minutes-only message.
     */
    private String formatIntervalMessage(Calendar calendarAlert, Calendar calendarNow) {
        String message;
        CustomDate customDate = DurationCalculator.calculateDuration(
                calendarAlert.get(Calendar.HOUR_OF_DAY) + ":" + calendarAlert.get(Calendar.MINUTE),
                calendarNow.get(Calendar.HOUR_OF_DAY) + ":" + calendarNow.get(Calendar.MINUTE));
        if (customDate.getHours() > 0) {
            message = getString(R.string.save_update_custom_alert_toast_message_hour_minute,
                    String.format(Locale.getDefault(), "%02d", customDate.getHours()),
                    String.format(Locale.getDefault(), "%02d", customDate.getMinutes()));
        } else {
            message = getString(R.string.save_update_custom_alert_toast_message_minutes,
                    String.format(Locale.getDefault(), "%02d", customDate.getMinutes()));
        }
        return message;
    }

    /**
     * Only a failed create is reported, and nothing is stored or scheduled.
     */
    public void onEvent(MedicineAlertController.AlertUpdateFailed response) {
        if (response.request == createRequest) {
            Toast.makeText(this, getString(R.string.generic_error_message), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * After the server confirms deletion, the original alert's local copy and scheduled alarm are
     * removed before leaving.
     */
    public void onEvent(MedicineAlertController.AlertStatusSucceeded response) {
        if (response.request == deleteRequest) {
            Toast.makeText(this, getString(R.string.alert_delete_success),
                    Toast.LENGTH_SHORT).show();
            alertDao.removeAlarm(alert);
            AlertScheduler.cancelAlert(this, alert.getId());
            goToAlertList();
        }
    }

    public void onEvent(MedicineAlertController.AlertStatusFailed response) {
        if (response.request == deleteRequest) {
            Toast.makeText(this, getString(R.string.generic_error_message), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Schedules from the current time, then replaces any stored alarm with the same id by removing
     * it before adding the new one.
     */
    public void onEvent(MedicineAlertController.AlertFetchSucceeded response) {
        if (response.request == updateRequest) {
            AlertScheduler.scheduleAlert(this, Calendar.getInstance(), updatedAlert);
            if (alertDao.hasAlarm(updatedAlert.getId())) {
                alertDao.removeAlarm(updatedAlert);
            }
            alertDao.addAlarm(updatedAlert);
            timber.log.Timber.i("ALARME ATUALIZADO" + "ID = "
                    + String.valueOf(updatedAlert.getId())
                    + "\nNome = " + updatedAlert.getName()
                    + "\n Hora = " + updatedAlert.getTime()
                    + "\n Intervalo = " + AlertScheduler.getIntervalLabel(this, updatedAlert.getInterval())
                    + "\n WeekDays = " + updatedAlert.getIntervalWeekDays()
                    + "\n Status = " + String.valueOf(updatedAlert.isEnabled()));

            Toast.makeText(this, getString(R.string.alert_updated_success),
                    Toast.LENGTH_SHORT).show();
            goToAlertList();
        }
    }

    /**
     * Each day ends active only when its id is among the alert's formatted days: a match sets true
     * and stops the scan, and each miss before it sets false. With [2, 4], Wednesday is set false
     * at 2, then true at 4, and Sunday ends false. With no formatted days, a day keeps its current
     * flag.
     */
    private List<CustomAlertWeekDay> markActiveDays(List<CustomAlertWeekDay> weekDays) {
        List<CustomAlertWeekDay> markedDays = new ArrayList<>();
        for (CustomAlertWeekDay day : weekDays) {
            for (Integer formattedDay : alert.getFormattedDays()) {
                if (formattedDay == day.getId()) {
                    day.setActive(true);
                    break;
                } else {
                    day.setActive(false);
                }
            }
            markedDays.add(day);

        }
        return markedDays;
    }

    /**
     * CLEAR_TOP with NEW_TASK returns to the list screen and removes activities above an existing
     * instance of it; finish() then closes this one.
     */
    private void goToAlertList() {
        Intent intent = new Intent(this, MedicineAlertListActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    /**
     * Confirm closes the screen without saving, and cancel just dismisses. Used both for leaving
     * unsaved edits and for a create with no week days.
     */
    private void showDiscardDialog(String message) {
        AlertDialog discardDialog =
                new AlertDialog.Builder(this, R.style.AppTheme_DiscardAlertDialog).create();

        discardDialog.setTitle(getString(R.string.alert_discard_dialog_title));
        discardDialog.setMessage(message);
        discardDialog.setButton(DialogInterface.BUTTON_NEGATIVE,
                getString(R.string.alert_discard_dialog_cancel_button),
                (dialog, which) -> dialog.dismiss());
        discardDialog.setButton(DialogInterface.BUTTON_POSITIVE,
                getString(R.string.alert_discard_dialog_confirm_button),
                (dialog, which) -> {
                    dialog.dismiss();
                    finish();
                });
        discardDialog.show();
        // Buttons are styled after show() for the same reason as in showDeleteDialog. Without a
        // window, the default style is kept.
        if (discardDialog.getWindow() == null)
            return;

        discardDialog.getWindow().getAttributes();
        Button cancel_button = discardDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
        cancel_button.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_size_14_sp));
        cancel_button.setTextColor(ResourcesCompat.getColor(getResources(), R.color.colorAccent, null));
        cancel_button.setTypeface(Typeface.DEFAULT, Typeface.BOLD);

        Button confirm_button = discardDialog.getButton(AlertDialog.BUTTON_POSITIVE);
        confirm_button.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_size_14_sp));
        confirm_button.setTextColor(ResourcesCompat.getColor(getResources(), R.color.colorAccent, null));
        confirm_button.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
    }

    /**
     * Removes any stored alarm with the same id before adding, so a repeated result replaces the
     * entry.
     */
    private void saveToDatabase(MedicineAlertCompleteWithId alert) {
        if (alertDao.hasAlarm(alert.getId())) {
            alertDao.removeAlarm(alert);
        }
        alertDao.addAlarm(alert);
    }
}
