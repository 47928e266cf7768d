/*
 * A mutable pair of longs, hours and minutes, with no check tying them together: nothing here
 * keeps minutes under 60 or either value non-negative.
 */
package br.com.brisarix.saude.model;

/**
 * A duration split into hours and minutes.
 */
public class CustomDate {

    private long hours;
    private long minutes;

    public long getHours() {
        return hours;
    }

    public void setHours(long hours) {
        this.hours = hours;
    }

    public long getMinutes() {
        return minutes;
    }

    public void setMinutes(long minutes) {
        this.minutes = minutes;
    }
}
