/*
 * A mutable day-of-week entry for a medicine alert, with an id, a name and an on/off flag that the
 * setters change, which Android can pass in a Parcel. The Parcel constructor reads the fields in
 * the order writeToParcel writes them, and CREATOR builds instances from a Parcel.
 */
package br.com.brisarix.saude.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One day of the week of a medicine alert. Id is the Calendar.DAY_OF_WEEK value (1 is Sunday).
 */
public class CustomAlertWeekDay implements Parcelable {

    private int id;
    private String name;
    private boolean active;

    public CustomAlertWeekDay() {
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

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.name);
        // The flag travels as a single byte, 1 for true and 0 for false.
        dest.writeByte((byte) (active ? 1 : 0));
    }

    protected CustomAlertWeekDay(Parcel in) {
        this.id = in.readInt();
        this.name = in.readString();
        // Any nonzero byte reads back as true, so only 0 gives false.
        this.active = in.readByte() != 0;
    }

    public static final Creator<CustomAlertWeekDay> CREATOR = new Creator<CustomAlertWeekDay>() {
        @Override
        public CustomAlertWeekDay createFromParcel(Parcel source) {
            return new CustomAlertWeekDay(source);
        }

        @Override
        public CustomAlertWeekDay[] newArray(int size) {
            return new CustomAlertWeekDay[size];
        }
    };
}
