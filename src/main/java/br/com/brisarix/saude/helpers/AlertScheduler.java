/*
 * Turns medicine alert settings into labels and AlarmManager alarms. getIntervalLabel and
 * intervalFromMillis classify interval lengths the same way: up to 12 hours by whole hours, above
 * that by whole days, so the two must change together. formatWeekDays builds a weekday string with
 * Sunday moved last. scheduleAlert computes the first trigger time from the alert's time, weekdays
 * and interval, then registers a repeating broadcast to CustomAlertReceiver keyed by the alert id.
 * cancelAlert rebuilds a matching PendingIntent to remove that broadcast.
 */
package br.com.brisarix.saude.helpers;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import br.com.brisarix.saude.model.MedicineAlertCompleteWithId;
import br.com.brisarix.saude.widget.AlertIntervalDialogFragment.AlertInterval;
import br.com.brisarix.saude.widget.CustomAlertReceiver;
import br.com.brisarix.tim.saude.R;
import timber.log.Timber;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class AlertScheduler {

    public static String getIntervalLabel(Context context, long millis) {
        // intervals longer than 12 hours are counted in days
        if (millis > 43200000L) {
            Long days = millisToDays(millis);
            // Day counts are truncated, e.g. 36 hours is 1 day. Any count not matched below gets
            // the monthly label.
            if (days.longValue() == AlertInterval.ONE_DAY.getValue()) {
                return context.getString(R.string.alert_interval_twenty_four_hour);
            } else if (days.longValue() == AlertInterval.WEEKLY.getValue()) {
                return context.getString(R.string.alert_interval_weekly);
            } else if (days.longValue() == AlertInterval.BIWEEKLY.getValue()) {
                return context.getString(R.string.alert_interval_biweekly);
            } else {
                return context.getString(R.string.alert_interval_monthly);
            }
        } else {
            // Exactly 12 hours is not above the limit and lands here. Hours not listed, e.g. 5 or
            // 12, get the twelve-hour label.
            int hours = hoursFromMillis(millis);

            switch (hours) {
                case 2:
                    return context.getString(R.string.alert_interval_two_hour);
                case 3:
                    return context.getString(R.string.alert_interval_three_hour);
                case 4:
                    return context.getString(R.string.alert_interval_four_hour);
                case 6:
                    return context.getString(R.string.alert_interval_six_hour);
                case 8:
                    return context.getString(R.string.alert_interval_eight_hour);
                default:
                    return context.getString(R.string.alert_interval_twelve_hour);
            }
        }
    }

    private static int hoursFromMillis(long millis) {
        return (int) TimeUnit.MILLISECONDS.toHours(millis);
    }

    public static Long hoursToMillis(int hours) {
        return TimeUnit.HOURS.toMillis(hours);
    }

    /**
     * Follows getIntervalLabel case for case, returning the enum instead of its text.
     */
    public static AlertInterval intervalFromMillis(long millis) {
        // intervals longer than 12 hours are counted in days
        if (millis > 43200000L) {
            Long days = millisToDays(millis);
            if (days.longValue() == AlertInterval.ONE_DAY.getValue()) {
                return AlertInterval.ONE_DAY;
            }
            if (days.longValue() == AlertInterval.WEEKLY.getValue()) {
                return AlertInterval.WEEKLY;
            }
            if (days.longValue() == AlertInterval.BIWEEKLY.getValue()) {
                return AlertInterval.BIWEEKLY;
            }
            return AlertInterval.MONTHLY;
        } else {
            int hours = hoursFromMillis(millis);

            switch (hours) {
                case 2:
                    return AlertInterval.TWO_HOUR;
                case 3:
                    return AlertInterval.THREE_HOUR;
                case 4:
                    return AlertInterval.FOUR_HOUR;
                case 6:
                    return AlertInterval.SIX_HOUR;
                case 8:
                    return AlertInterval.EIGHT_HOUR;
                default:
                    return AlertInterval.TWELVE_HOUR;
            }
        }
    }

    private static Long millisToDays(Long millis) {
        return TimeUnit.MILLISECONDS.toDays(millis);
    }

    public static Long daysToMillis(int days) {
        return TimeUnit.DAYS.toMillis(days);
    }

    public static String formatWeekDays(Context context, List<Integer> days) {
        List<String> formattedDays = new ArrayList<>();
        // Reorders the caller's list in place: a leading Sunday moves to the end, e.g. [SUNDAY,
        // MONDAY] becomes [MONDAY, SUNDAY]. Expects a non-empty list. Values that are not Calendar
        // weekday constants are skipped.
        if (days.get(0).equals(Calendar.SUNDAY)) {
            Integer currDay = days.get(0);
            days.remove(0);
            days.add(currDay);
        }
        for (Integer day : days) {
            if (day == Calendar.MONDAY) {
                formattedDays.add(context.getString(R.string.alert_week_day_monday_formatted));
            } else if (day == Calendar.TUESDAY) {
                formattedDays.add(context.getString(R.string.alert_week_day_tuesday_formatted));
            } else if (day == Calendar.WEDNESDAY) {
                formattedDays.add(context.getString(R.string.alert_week_day_wednesday_formatted));
            } else if (day == Calendar.THURSDAY) {
                formattedDays.add(context.getString(R.string.alert_week_day_thursday_formatted));
            } else if (day == Calendar.FRIDAY) {
                formattedDays.add(context.getString(R.string.alert_week_day_friday_formatted));
            } else if (day == Calendar.SATURDAY) {
                formattedDays.add(context.getString(R.string.alert_week_day_saturday_formatted));
            } else if (day == Calendar.SUNDAY) {
                formattedDays.add(context.getString(R.string.alert_week_day_sunday_formatted));
            }

        }
        return joinWithSpaces(formattedDays);
    }

    private static String joinWithSpaces(List<String> days) {
        String formatted = "";
        for (String day : days) {
            // Each label is followed by a space, so "A" and "B" give "A B " with a trailing space,
            // and an empty list gives "".
            formatted += day + " ";
        }
        return formatted;
    }

    public static void scheduleAlert(Context context, Calendar calendar, MedicineAlertCompleteWithId alert) {
        String time = alert.getTime();
        // Keeps digits only: "7:30" becomes "730", read as hour 7 and minute 30, while "14:05"
        // becomes hour 14 and minute 5.
        time = time.replaceAll("\\D+", "");
        int hour;
        int minute;
        if (time.length() < 4) {
            hour = Integer.valueOf(time.substring(0, 1));
            minute = Integer.valueOf(time.substring(1));
        } else {
            hour = Integer.valueOf(time.substring(0, 2));
            minute = Integer.valueOf(time.substring(2, 4));
        }
        String action = context.getString(R.string.alarm_action_trigger);
        Intent intent = new Intent(action);
        intent.setClass(context, CustomAlertReceiver.class);
        intent.putExtra(CustomAlertReceiver.EXTRA_NOTIFICATION_ID, alert.getId());
        intent.setFlags(201326592);
        // The alert id is the request code, which makes each alert's PendingIntent distinct and
        // lets cancelAlert find it by the same id.
        PendingIntent sender = PendingIntent.getBroadcast(context, alert.getId(), intent, PendingIntent.FLAG_UPDATE_CURRENT);
        Calendar calInicial = Calendar.getInstance();
        // Mutates the caller's calendar, which ends up holding the first trigger time.
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, 0);

        // For hourly intervals, advances day by day until the calendar falls on one of the alert's
        // weekdays.
        if (alert.getInterval() <= 43200000L) {
            boolean flag = false;
            boolean incrementedDay = true;
            while (!flag) {
                if (alert.getFormattedDays().contains(calendar.get(Calendar.DAY_OF_WEEK))) {
                    flag = true;
                } else {
                    calendar.add(Calendar.DAY_OF_YEAR, 1);
                    incrementedDay = false;
                }
            }
            // Runs only when the starting day already matched. The time is then pushed forward by
            // the interval's hours until it is later than now, e.g. now 15:00 and an alert at
            // 08:00 every 4 hours go 08:00, 12:00, 16:00. On a later matching day the set time is
            // kept.
            if (incrementedDay) {
                while (calInicial.getTimeInMillis() >= calendar.getTimeInMillis()) {
                    calendar.add(Calendar.HOUR_OF_DAY, intervalFromMillis(alert.getInterval().longValue()).getValue());
                }
            }
        } else {
            // For day-based intervals, a time already past is moved forward once by the interval's
            // day count.
            if (calInicial.after(calendar)) {
                calendar.add(Calendar.DAY_OF_YEAR, intervalFromMillis(alert.getInterval().longValue()).getValue());
            }
        }
        AlarmManager am = (AlarmManager) context.getSystemService(Activity.ALARM_SERVICE);
        if (am != null) {
            // Clears any alarm for the same PendingIntent, so rescheduling an alert replaces it
            // rather than adding a second one.
            am.cancel(sender);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                // An inexact repeating alarm lets the system batch it, so it may fire later than
                // the computed time.
                am.setInexactRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), alert.getInterval(), sender);
            } else {
                am.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), alert.getInterval(), sender);

            }
        }

        Timber.i("Calendar\n\n" + calendar.getTime().toString());
        Timber.i("\n\nCalendar-interval  " + alert.getInterval() + "\n\n");
    }

    public static void cancelAlert(Activity act, int id) {
        Timber.i("deleteAlert" + String.valueOf(id));
        String action = act.getString(R.string.alarm_action_trigger);
        Intent intent = new Intent(action);
        intent.setClass(act, CustomAlertReceiver.class);
        // Matches scheduleAlert's PendingIntent by action, receiver class and request code; extras
        // and flags are not part of that match.
        PendingIntent sender = PendingIntent.getBroadcast(act, id, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        AlarmManager am = (AlarmManager) act.getSystemService(Activity.ALARM_SERVICE);
        if (am != null) {
            am.cancel(sender);
        }
    }
}
