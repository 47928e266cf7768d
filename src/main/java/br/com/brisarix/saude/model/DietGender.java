/*
 * Holds a gender entry with an id and a title, read from JSON and parceled so a list of them can
 * be stored inside DietPlanResponse.
 */
package br.com.brisarix.saude.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class DietGender implements Parcelable {

    @SerializedName("id")
    private Long id;
    @SerializedName("title")
    private String title;

    public DietGender() {
    }

    protected DietGender(Parcel in) {
        // Reads id and title in the order writeToParcel writes them. Reordering either side alone
        // shifts every later field.
        id = (Long) in.readValue(Long.class.getClassLoader());
        title = in.readString();
    }

    public static final Creator<DietGender> CREATOR = new Creator<DietGender>() {
        @Override
        public DietGender createFromParcel(Parcel in) {
            return new DietGender(in);
        }

        @Override
        public DietGender[] newArray(int size) {
            return new DietGender[size];
        }
    };

    public static Creator<DietGender> getCREATOR() {
        return CREATOR;
    }

    public Long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Uses writeValue rather than writeLong, so a null id stays null after the round trip.
        dest.writeValue(id);
        dest.writeString(title);
    }
}
