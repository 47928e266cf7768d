/*
 * Shows every AlertInterval as a row of a RecyclerView inside a plain AlertDialog and reports the
 * row that was tapped. The adapter receives the constants in declaration order along with a
 * callback. The callback passes the interval and its text to the listener set through setListener,
 * then closes the dialog.
 */
package br.com.brisarix.saude.widget;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.brisarix.saude.adapter.AlertIntervalsAdapter;

import java.util.Arrays;

/**
 * Lets the user pick how often a medicine alert repeats. The chosen interval and its label go to
 * the listener, then the dialog closes.
 */
public class AlertIntervalDialogFragment extends DialogFragment {

    /**
     * ONE_DAY, WEEKLY, BIWEEKLY and MONTHLY carry a count of days, the others a count of hours.
     */
    public enum AlertInterval {
        TWO_HOUR(2),
        THREE_HOUR(3),
        FOUR_HOUR(4),
        SIX_HOUR(6),
        EIGHT_HOUR(8),
        TWELVE_HOUR(12),
        ONE_DAY(1),
        WEEKLY(7),
        BIWEEKLY(14),
        MONTHLY(30);

        /**
         * getValue alone does not give the unit: ONE_DAY returns 1 and TWO_HOUR returns 2, so
         * callers need the constant itself to tell days from hours.
         */
        private final int value;

        AlertInterval(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * Kept only in this field and not in the arguments, so a fragment that the system recreates
     * has no listener until setListener is called again, and a pick then only closes the dialog.
     */
    private AlertIntervalsAdapter.OnIntervalSelectedListener listener;

    public static AlertIntervalDialogFragment newInstance() {
        return new AlertIntervalDialogFragment();
    }

    public void setListener(AlertIntervalsAdapter.OnIntervalSelectedListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        RecyclerView recyclerView = new RecyclerView(requireContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        recyclerView.setAdapter(new AlertIntervalsAdapter(requireContext(), Arrays.asList(AlertInterval.values()),
                (interval, text) -> {
                    if (listener != null) {
                        listener.onIntervalSelected(interval, text);
                    }
                    // Closes the dialog on every pick, with or without a listener.
                    dismiss();
                }));
        return new AlertDialog.Builder(requireContext())
                .setView(recyclerView)
                .create();
    }
}
