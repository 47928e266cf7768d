/*
 * Shows medicine alerts as rows with name, time, interval label, week days for short intervals and
 * an on/off switch. onCreateViewHolder inflates item_medicine_alert, and onBindViewHolder hands
 * each alert and its position to ViewHolder.bind, which fills the views and installs listeners.
 * Row taps and switch toggles go to the MedicineAlertListener given to the constructor. The
 * adapter displays the caller's list as given and has no method to change it, so the caller must
 * notify the adapter after editing that list.
 */
package br.com.brisarix.saude.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import br.com.brisarix.saude.helpers.AlertScheduler;
import br.com.brisarix.saude.model.MedicineAlertCompleteWithId;
import br.com.brisarix.tim.saude.R;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

public class MedicineAlertsAdapter extends RecyclerView.Adapter<MedicineAlertsAdapter.ViewHolder> {
    /**
     * The constructor replaces this empty list with the caller's own list reference; that argument
     * must not be null, since getItemCount calls size on it.
     */
    private List<MedicineAlertCompleteWithId> alerts = new ArrayList<>();
    private MedicineAlertListener listener;
    private Context context;

    public MedicineAlertsAdapter(Context context, List<MedicineAlertCompleteWithId> alerts, MedicineAlertListener listener) {
        this.context = context;
        this.alerts = alerts;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(MedicineAlertsAdapter.ViewHolder holder, int position) {
        // The position is passed along so the click callback reports the index the row had when it
        // was last bound.
        holder.bind(alerts.get(position), position);
    }

    @Override
    public int getItemCount() {
        return alerts.size();
    }

    @Override
    public MedicineAlertsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.item_medicine_alert, parent, false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.layout_item_content)
        LinearLayout layoutItemContent;

        @BindView(R.id.text_alert_name)
        TextView alertName;

        @BindView(R.id.text_alert_time)
        TextView alertTime;

        @BindView(R.id.text_alert_interval)
        TextView alertInterval;
        
        @BindView(R.id.text_alert_interval_frequency)
        TextView alertIntervalFrequency;

        @BindView(R.id.switch_alert_status)
        SwitchCompat switchAlertStatus;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        /**
         * Every view is set on each call because holders are recycled across alerts, and a field
         * left untouched would keep the previous alert's value.
         */
        public void bind(final MedicineAlertCompleteWithId alert, final int position) {
            alertName.setText(alert.getName());
            alertTime.setText(alert.getTime());
            alertInterval.setText(AlertScheduler.getIntervalLabel(context, alert.getInterval()));

            // options under 12 hours, show week days
            if (alert.getInterval() > 43200000) {
                alertIntervalFrequency.setVisibility(View.GONE);
            } else {
                alertIntervalFrequency.setVisibility(View.VISIBLE);
                alertIntervalFrequency.setText(AlertScheduler.formatWeekDays(context, alert.getFormattedDays()));
            }

            // The old listener is dropped before setChecked so that restoring a reused row's state
            // does not fire the previous alert's listener and report a toggle the user never made.
            switchAlertStatus.setOnCheckedChangeListener(null);
            switchAlertStatus.setChecked(alert.isEnabled());

            layoutItemContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Uses the position captured at bind time, not the holder's current adapter
                    // position.
                    listener.onAlertClick(alert, position);
                }
            });

            switchAlertStatus.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    // The alert is changed in place before the listener hears of it, so the shown
                    // list already holds the new state when the callback runs.
                    alert.setEnabled(isChecked);
                    listener.onAlertStatusChanged(alert, isChecked);
                }
            });
        }
    }

    /**
     * Implemented by the owning screen; the adapter itself stores nothing beyond setting the
     * enabled flag on the alert object.
     */
    public interface MedicineAlertListener {
        void onAlertClick(MedicineAlertCompleteWithId alert, int position);

        void onAlertStatusChanged(MedicineAlertCompleteWithId alert, boolean isChecked);
    }
}
