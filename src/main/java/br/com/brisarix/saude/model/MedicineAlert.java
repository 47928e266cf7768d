/*
 * Describes a medicine alert parsed from JSON: name, hour, interval, a days string, an enabled
 * flag and a user id. getFormattedDays turns the days string into a list of digits. The Parcel
 * code writes and reads the six fields in one fixed order, and MedicineAlertCompleteWithId extends
 * that order by appending its id.
 */
package br.com.brisarix.saude.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class MedicineAlert implements Parcelable {

    @SerializedName("name")
    String name;

    @SerializedName("hour")
    String time;

    /**
     * Boxed Long so a missing interval can be null; for that reason it is parceled with
     * writeValue.
     */
    @SerializedName("interval")
    Long interval;

    @SerializedName("days")
    String intervalWeekDays;

    @SerializedName("enabled")
    boolean enabled;

    @SerializedName("user_id")
    int userId;

    public static Creator<MedicineAlert> getCREATOR() {
        return CREATOR;
    }

    /**
     * Strips every non-digit from intervalWeekDays and turns each remaining digit into an Integer,
     * so "1,3,5" becomes "135" and then [1, 3, 5]. A multi-digit number such as "10" yields [1,
     * 0], and a string with no digits gives an empty list. A null string throws
     * NullPointerException.
     */
    public List<Integer> getFormattedDays() {
        List<Integer> formattedList = new ArrayList<>();
        String onlyNumbers = intervalWeekDays.replaceAll("\\D+", "");
        for (int i = 0; i < onlyNumbers.length(); i++) {
            char character = onlyNumbers.charAt(i);
            formattedList.add(Character.getNumericValue(character));
        }
        return formattedList;
    }

    public Long getInterval() {
        return interval;
    }

    public String getIntervalWeekDays() {
        return intervalWeekDays;
    }

    public String getName() {
        return name;
    }

    public String getTime() {
        return time;
    }

    public int getUserId() {
        return userId;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setInterval(Long interval) {
        this.interval = interval;
    }

    public void setIntervalWeekDays(String intervalWeekDays) {
        this.intervalWeekDays = intervalWeekDays;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public MedicineAlert() {
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.time);
        dest.writeValue(this.interval);
        dest.writeString(this.intervalWeekDays);
        // enabled goes out as byte 1 or 0, and the constructor treats any nonzero byte as true.
        dest.writeByte(this.enabled ? (byte) 1 : (byte) 0);
        dest.writeInt(this.userId);
    }

    /**
     * Protected so the subclass can call it with super(in) before reading its own field.
     */
    protected MedicineAlert(Parcel in) {
        this.name = in.readString();
        this.time = in.readString();
        this.interval = (Long) in.readValue(Long.class.getClassLoader());
        this.intervalWeekDays = in.readString();
        this.enabled = in.readByte() != 0;
        this.userId = in.readInt();
    }

    public static final Creator<MedicineAlert> CREATOR = new Creator<MedicineAlert>() {
        @Override
        public MedicineAlert createFromParcel(Parcel source) {
            return new MedicineAlert(source);
        }

        @Override
        public MedicineAlert[] newArray(int size) {
            return new MedicineAlert[size];
        }
    };
}
