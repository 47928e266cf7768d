/*
 * Builds a dialog with two NumberPickers side by side: months shown by their short Brazilian
 * Portuguese names, and the eleven years ending at the given one. newInstance stores month, day
 * and year in the arguments, and onCreateDialog reads them back. OK turns the picked month zero
 * based, fits the stored day into that month and calls the listener, while Cancel only closes the
 * dialog.
 */
package br.com.brisarix.saude.widget;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import java.text.DateFormatSymbols;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Locale;

/**
 * Picks a month and a year. The listener gets the month zero based, as Calendar takes it, and the
 * day given to newInstance, kept inside the picked month.
 */
public class MonthYearPickerDialog extends DialogFragment {

    private static final String ARG_MONTH = "month";
    private static final String ARG_DAY = "day";
    private static final String ARG_YEAR = "year";

    private DatePickerDialog.OnDateSetListener listener;

    /**
     * @param month from 1 to 12
     */
    public static MonthYearPickerDialog newInstance(int month, int day, int year) {
        MonthYearPickerDialog dialog = new MonthYearPickerDialog();
        Bundle args = new Bundle();
        args.putInt(ARG_MONTH, month);
        args.putInt(ARG_DAY, day);
        args.putInt(ARG_YEAR, year);
        dialog.setArguments(args);
        return dialog;
    }

    public void setOnDateSetListener(DatePickerDialog.OnDateSetListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = requireArguments();
        // A missing day defaults to 1, and a missing year defaults to 0, which would make the year
        // range run from -10 to 0.
        int day = args.getInt(ARG_DAY, 1);
        int year = args.getInt(ARG_YEAR);

        NumberPicker monthPicker = new NumberPicker(requireContext());
        monthPicker.setMinValue(1);
        monthPicker.setMaxValue(12);
        // getShortMonths can hold a thirteenth entry for calendars that have one; copyOf keeps
        // twelve, one for each picker value from 1 to 12.
        monthPicker.setDisplayedValues(Arrays.copyOf(new DateFormatSymbols(new Locale("pt", "BR")).getShortMonths(), 12));
        monthPicker.setValue(args.getInt(ARG_MONTH, 1));

        NumberPicker yearPicker = new NumberPicker(requireContext());
        // Given year Y, the picker runs from Y minus 10 to Y, eleven choices, and starts on Y.
        yearPicker.setMinValue(year - 10);
        yearPicker.setMaxValue(year);
        yearPicker.setValue(year);

        LinearLayout layout = new LinearLayout(requireContext());
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER);
        layout.addView(monthPicker);
        layout.addView(yearPicker);

        return new AlertDialog.Builder(requireContext())
                .setView(layout)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    if (listener != null) {
                        Calendar picked = Calendar.getInstance();
                        // Day 1 keeps the calendar inside the picked month; setting day 31 with
                        // February would roll over into March and give March's maximum.
                        picked.set(yearPicker.getValue(), monthPicker.getValue() - 1, 1);
                        // For example, day 31 with February of a non-leap year gives 28, and with
                        // April it gives 30.
                        int dayInMonth = Math.min(day, picked.getActualMaximum(Calendar.DAY_OF_MONTH));
                        // The DatePicker argument is null because no DatePicker exists here.
                        listener.onDateSet(null, yearPicker.getValue(), monthPicker.getValue() - 1, dayInMonth);
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }
}
