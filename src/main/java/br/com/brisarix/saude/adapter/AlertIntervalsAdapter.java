/*
 * Shows a list of AlertInterval values as tappable text rows and reports which one was tapped.
 * onCreateViewHolder inflates a row, and onBindViewHolder passes the interval to ViewHolder.bind.
 * bind turns the interval into a localized label through getIntervalText and attaches a click
 * listener, which hands the interval and the row's shown label to OnIntervalSelectedListener. The
 * list is kept by reference, so its size at bind time decides which row counts as last and hides
 * its divider.
 */
package br.com.brisarix.saude.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import br.com.brisarix.saude.widget.AlertIntervalDialogFragment.AlertInterval;
import br.com.brisarix.tim.saude.R;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

public class AlertIntervalsAdapter extends RecyclerView.Adapter<AlertIntervalsAdapter.ViewHolder> {
    private List<AlertInterval> intervals;
    private Context context;
    /**
     * This field is shared by the whole adapter, so every bind overwrites it. It holds the label
     * of the most recently bound row, not the label of a tapped one.
     */
    private String selectedText;
    private AlertIntervalsAdapter.OnIntervalSelectedListener listener;

    public AlertIntervalsAdapter(Context context, List<AlertInterval> intervals, AlertIntervalsAdapter.OnIntervalSelectedListener onIntervalSelectedListener) {
        this.context = context;
        this.intervals = intervals;
        this.listener = onIntervalSelectedListener;
    }

    @Override
    public void onBindViewHolder(@NonNull AlertIntervalsAdapter.ViewHolder holder, int position) {
        holder.bind(this.intervals.get(position));

        // The last item has no divider below it
        if (position == this.intervals.size() - 1) {
            holder.viewDividerItem.setVisibility(View.GONE);
        } else {
            // Holders are recycled, so a holder that once sat last must show its divider again.
            // With 5 items, position 4 hides the divider and positions 0 to 3 show it.
            holder.viewDividerItem.setVisibility(View.VISIBLE);
        }
    }

    @NonNull
    @Override
    public AlertIntervalsAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_alert_interval, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // With an empty list this returns 0 and onBindViewHolder is never called.
        return this.intervals.size();
    }

    public interface OnIntervalSelectedListener {
        /**
         * text is the label read from the row's TextView at the moment of the click, so it is
         * already localized.
         */
        void onIntervalSelected(AlertInterval interval, String text);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.layout_main_content)
        LinearLayout layoutMainContent;
        @BindView(R.id.text_item)
        TextView textItem;
        @BindView(R.id.view_divider)
        View viewDividerItem;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Each listed interval maps to its own string resource. Any other constant falls to the
         * default branch and shows the eight-hour label. A null interval throws
         * NullPointerException at the switch.
         */
        private String getIntervalText(AlertInterval interval) {
            String intervalString;
            switch (interval) {
                case TWO_HOUR:
                    intervalString = context.getString(R.string.alert_interval_two_hour);
                    break;
                case THREE_HOUR:
                    intervalString = context.getString(R.string.alert_interval_three_hour);
                    break;
                case FOUR_HOUR:
                    intervalString = context.getString(R.string.alert_interval_four_hour);
                    break;
                case SIX_HOUR:
                    intervalString = context.getString(R.string.alert_interval_six_hour);
                    break;
                case EIGHT_HOUR:
                    intervalString = context.getString(R.string.alert_interval_eight_hour);
                    break;
                case TWELVE_HOUR:
                    intervalString = context.getString(R.string.alert_interval_twelve_hour);
                    break;
                case ONE_DAY:
                    intervalString = context.getString(R.string.alert_interval_twenty_four_hour);
                    break;
                case WEEKLY:
                    intervalString = context.getString(R.string.alert_interval_weekly);
                    break;
                case BIWEEKLY:
                    intervalString = context.getString(R.string.alert_interval_biweekly);
                    break;
                case MONTHLY:
                    intervalString = context.getString(R.string.alert_interval_monthly);
                    break;
                default:
                    intervalString = context.getString(R.string.alert_interval_eight_hour);
            }

            return intervalString;
        }

        public void bind(AlertInterval interval) {
            selectedText = getIntervalText(interval);
            textItem.setText(selectedText);

            // The lambda captures this row's interval. Because each bind sets a new listener, a
            // recycled holder reports its current interval rather than an earlier one.
            layoutMainContent.setOnClickListener(view -> listener.onIntervalSelected(interval, textItem.getText().toString()));
        }
    }
}
