/*
 * Connects MedicineAlertCreateUpdateActivity's annotated fields and click methods to the views of
 * its layout. The constructor looks up each view by id in source, assigns it to the activity's
 * field and attaches debounced click listeners that call the activity's handlers. Views that carry
 * listeners are also kept in this object's own fields so unbind can detach them. unbind clears
 * both the activity's fields and its own, and may run only once.
 */
package br.com.brisarix.saude.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import br.com.brisarix.tim.saude.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MedicineAlertCreateUpdateActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; null marks a binding already released.
     */
    private MedicineAlertCreateUpdateActivity target;

    /**
     * Views that received a click listener, kept only so unbind can detach them. The start time
     * and the interval each have both a text view and an icon.
     */
    private View viewImageDeleteAlert;
    private View viewTextAlarmStartTime;
    private View viewTextAlarmInterval;
    private View viewButtonAlert;
    private View viewImageAlarmStartTime;
    private View viewImageAlarmInterval;

    public MedicineAlertCreateUpdateActivity_ViewBinding(final MedicineAlertCreateUpdateActivity target,
                                                         View source) {
        this.target = target;

        View view;
        // The required lookups fail at once when a view is missing or has the wrong type, and the
        // quoted description names the field or method in that error.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'",
                Toolbar.class);
        target.mTextToolbarTitle = Utils.findRequiredViewAsType(source, R.id.text_toolbar_title,
                "field 'mTextToolbarTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.image_delete_alert,
                "field 'mImageDeleteAlert' and method 'onDeleteAlertClick'");
        target.mImageDeleteAlert = Utils.castView(view, R.id.image_delete_alert,
                "field 'mImageDeleteAlert'", ImageView.class);
        viewImageDeleteAlert = view;
        // DebouncingOnClickListener drops a click that arrives right after another, so a quick
        // double tap runs the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onDeleteAlertClick();
            }
        });
        target.mTextMedicineName = Utils.findRequiredViewAsType(source, R.id.text_medicine_name,
                "field 'mTextMedicineName'", EditText.class);
        view = Utils.findRequiredView(source, R.id.text_alarm_start_time,
                "field 'mTextAlarmStartTime' and method 'textAlarmStartClick'");
        target.mTextAlarmStartTime = Utils.castView(view, R.id.text_alarm_start_time,
                "field 'mTextAlarmStartTime'", TextView.class);
        viewTextAlarmStartTime = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.textAlarmStartClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.text_alarm_interval,
                "field 'mTextAlarmInterval' and method 'textAlarmIntervalClick'");
        target.mTextAlarmInterval = Utils.castView(view, R.id.text_alarm_interval,
                "field 'mTextAlarmInterval'", TextView.class);
        viewTextAlarmInterval = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.textAlarmIntervalClick();
            }
        });
        target.mTextWeekDayLabel = Utils.findRequiredViewAsType(source, R.id.week_day_label,
                "field 'mTextWeekDayLabel'", TextView.class);
        target.mRecyclerWeekDays = Utils.findRequiredViewAsType(source, R.id.recycler_week_days,
                "field 'mRecyclerWeekDays'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.button_alert,
                "field 'buttonAlert' and method 'buttonAlertClick'");
        target.buttonAlert = Utils.castView(view, R.id.button_alert,
                "field 'buttonAlert'", Button.class);
        viewButtonAlert = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.buttonAlertClick();
            }
        });
        // The clock icon is looked up only for its listener and has no field on the activity. It
        // calls the same handler as the time text, as the interval icon does below.
        view = Utils.findRequiredView(source, R.id.image_alarm_start_time,
                "method 'textAlarmStartClick'");
        viewImageAlarmStartTime = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.textAlarmStartClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.image_alarm_interval,
                "method 'textAlarmIntervalClick'");
        viewImageAlarmInterval = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.textAlarmIntervalClick();
            }
        });
    }

    @Override
    public void unbind() {
        MedicineAlertCreateUpdateActivity target = this.target;
        // target is cleared before the fields, so a second call throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, any use of these view fields on the activity sees null.
        target.mToolbar = null;
        target.mTextToolbarTitle = null;
        target.mImageDeleteAlert = null;
        target.mTextMedicineName = null;
        target.mTextAlarmStartTime = null;
        target.mTextAlarmInterval = null;
        target.mTextWeekDayLabel = null;
        target.mRecyclerWeekDays = null;
        target.buttonAlert = null;

        // Each listener is removed before the reference is dropped, so these views no longer call
        // back into the activity.
        viewImageDeleteAlert.setOnClickListener(null);
        viewImageDeleteAlert = null;
        viewTextAlarmStartTime.setOnClickListener(null);
        viewTextAlarmStartTime = null;
        viewTextAlarmInterval.setOnClickListener(null);
        viewTextAlarmInterval = null;
        viewButtonAlert.setOnClickListener(null);
        viewButtonAlert = null;
        viewImageAlarmStartTime.setOnClickListener(null);
        viewImageAlarmStartTime = null;
        viewImageAlarmInterval.setOnClickListener(null);
        viewImageAlarmInterval = null;
    }
}
