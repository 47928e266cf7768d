/*
 * Mutable model of an alert setting: a name, a start time split into hour and minute, an interval,
 * an active state and its week days. Its fields are package-private, so classes in this package
 * can set them directly without the setters. It parcels each field in a fixed order and rebuilds
 * itself through the protected constructor.
 */
package br.com.brisarix.saude.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class CustomAlert implements Parcelable {

    int id;
    String name;

    int startHour;
    int startMinute;
    /**
     * A boxed Long, so it may be null; writeValue and readValue carry a null through a parcel
     * intact.
     */
    Long interval;
    boolean isActive;

    List<CustomAlertWeekDay> weekdays;

    public static final Creator<CustomAlert> CREATOR = new Creator<CustomAlert>() {
        @Override
        public CustomAlert createFromParcel(Parcel in) {
            return new CustomAlert(in);
        }

        @Override
        public CustomAlert[] newArray(int size) {
            return new CustomAlert[size];
        }
    };

    public static Parcelable.Creator<CustomAlert> getCREATOR() {
        return CREATOR;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getStartHour() {
        return startHour;
    }

    public void setStartHour(int startHour) {
        this.startHour = startHour;
    }

    public int getStartMinute() {
        return startMinute;
    }

    public void setStartMinute(int startMinute) {
        this.startMinute = startMinute;
    }

    public Long getInterval() {
        return interval;
    }

    public void setInterval(Long interval) {
        this.interval = interval;
    }

    public boolean isActive() {
        return isActive;
    }

    public void setActive(boolean active) {
        isActive = active;
    }

    public List<CustomAlertWeekDay> getWeekdays() {
        return weekdays;
    }

    public void setWeekdays(List<CustomAlertWeekDay> weekdays) {
        this.weekdays = weekdays;
    }

    public CustomAlert() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.name);
        dest.writeInt(this.startHour);
        dest.writeInt(this.startMinute);
        dest.writeValue(this.interval);
        // A boolean goes out as one byte, 1 or 0; the reader treats any nonzero byte as true.
        dest.writeByte(this.isActive ? (byte) 1 : (byte) 0);
        // Each CustomAlertWeekDay is written by its own parceling code and rebuilt by
        // createTypedArrayList with its CREATOR; a null list comes back null.
        dest.writeTypedList(this.weekdays);
    }

    /**
     * Field order must mirror writeToParcel exactly: id, name, hour, minute, interval, active
     * flag, week days.
     */
    protected CustomAlert(Parcel in) {
        this.id = in.readInt();
        this.name = in.readString();
        this.startHour = in.readInt();
        this.startMinute = in.readInt();
        this.interval = (Long) in.readValue(Long.class.getClassLoader());
        this.isActive = in.readByte() != 0;
        this.weekdays = in.createTypedArrayList(CustomAlertWeekDay.CREATOR);
    }
}
