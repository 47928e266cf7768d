/*
 * Computes the time between two clock times given as HH:mm and returns it as a CustomDate of hours
 * and minutes.
 */
package br.com.brisarix.saude.helpers;

import br.com.brisarix.saude.model.CustomDate;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DurationCalculator {
    /**
     * The end time comes first. For example, "08:30" to "10:15" gives 105 minutes, which becomes 1
     * hour and 45 minutes. Hours are only set when positive, and a parse failure returns an empty
     * CustomDate.
     */
    public static CustomDate calculateDuration(String endTime, String startTime) {
        CustomDate duration = new CustomDate();
        SimpleDateFormat format = new SimpleDateFormat("HH:mm");
        try {
            Date d1 = format.parse(startTime);
            Date d2 = format.parse(endTime);
            long difference = d2.getTime() - d1.getTime();
            long diffMinutes = difference / (60 * 1000) % 60;
            long diffHours = difference / (60 * 60 * 1000) % 24;
            System.out.print(diffHours + " hours, ");
            System.out.print(diffMinutes + " minutes, ");
            if (diffHours > 0) duration.setHours(diffHours);
            duration.setMinutes(diffMinutes);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return duration;
    }
}
