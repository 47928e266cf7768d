/*
 * A single option with an id and a title, read from JSON. It is parceled field by field so it can
 * be stored inside DietMappingItem's typed list.
 */
package br.com.brisarix.saude.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class DietMappingItemOptions implements Parcelable {

    @SerializedName("id")
    private Long id;
    @SerializedName("title")
    private String title;

    public DietMappingItemOptions() {
    }

    protected DietMappingItemOptions(Parcel in) {
        // Same order as writeToParcel: the id first, through readValue so null is allowed, then
        // the title string.
        id = (Long) in.readValue(Long.class.getClassLoader());
        title = in.readString();
    }

    public static final Creator<DietMappingItemOptions> CREATOR = new Creator<DietMappingItemOptions>() {
        @Override
        public DietMappingItemOptions createFromParcel(Parcel in) {
            return new DietMappingItemOptions(in);
        }

        @Override
        public DietMappingItemOptions[] newArray(int size) {
            return new DietMappingItemOptions[size];
        }
    };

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
        // writeValue keeps a null id as null on the reading side.
        dest.writeValue(id);
        dest.writeString(title);
    }
}
