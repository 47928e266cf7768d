/*
 * Shows week-day toggles in a RecyclerView, each row a plain TextView built in code. bind writes
 * the day's first letter, keeps the full name as the content description and applies the active
 * look through show. A tap changes the CustomAlertWeekDay object itself, so the caller's list
 * already holds the new flag when the listener runs. setDays replaces the list and rebinds every
 * row.
 */
package br.com.brisarix.saude.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import br.com.brisarix.saude.model.CustomAlertWeekDay;

import java.util.ArrayList;
import java.util.List;

/**
 * One toggle per week day, showing the day's first letter. A tap flips the day's active flag,
 * shows it as the selected state and reports the day to the listener.
 */
public class WeeklyAlertAdapter extends RecyclerView.Adapter<WeeklyAlertAdapter.ViewHolder> {

    private final Context context;
    private final OnDayClickListener listener;
    private List<CustomAlertWeekDay> days = new ArrayList<>();

    public WeeklyAlertAdapter(Context context, OnDayClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void setDays(List<CustomAlertWeekDay> days) {
        this.days = days;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView view = new TextView(context);
        // Converts 12 dp to pixels. At density 3.0 that is 36 px of padding on each side.
        int padding = Math.round(12 * context.getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        view.setGravity(Gravity.CENTER);
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.bind(days.get(position));
    }

    @Override
    public int getItemCount() {
        return days.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView textDay;

        ViewHolder(TextView itemView) {
            super(itemView);
            textDay = itemView;
        }

        void bind(CustomAlertWeekDay day) {
            String name = day.getName();
            // A null or empty name gives an empty label; otherwise only the first char shows, so
            // "Monday" shows "M".
            textDay.setText(name == null || name.isEmpty() ? "" : name.substring(0, 1));
            textDay.setContentDescription(name);
            show(day.isActive());
            textDay.setOnClickListener(v -> {
                // The flag is flipped on the model before the listener is told. The row is
                // restyled directly rather than through a notify call on the adapter.
                day.setActive(!day.isActive());
                show(day.isActive());
                listener.onDayClick(day);
            });
        }

        /**
         * Active days are selected, bold and fully opaque; inactive ones are unselected, normal
         * weight and at 0.5 alpha. Both bind and the click handler call this, so the two paths
         * give the same look.
         */
        private void show(boolean active) {
            textDay.setSelected(active);
            textDay.setTypeface(null, active ? Typeface.BOLD : Typeface.NORMAL);
            textDay.setAlpha(active ? 1f : 0.5f);
        }
    }

    public interface OnDayClickListener {
        void onDayClick(CustomAlertWeekDay day);
    }
}
