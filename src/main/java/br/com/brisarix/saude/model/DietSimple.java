/*
 * Base diet summary with an id, a title and an image, read from JSON and parceled. DietDetail
 * extends it and calls this constructor and writeToParcel before its own fields, so these three
 * fields come first in a DietDetail parcel.
 */
package br.com.brisarix.saude.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class DietSimple implements Parcelable {

    @SerializedName("id")
    private Long id;
    @SerializedName("title")
    private String title;
    @SerializedName("dietImg")
    private String dietImg;

    public DietSimple() {
    }

    /**
     * Protected so the subclass can chain to it. It reads exactly the three values writeToParcel
     * writes, which leaves the parcel at the subclass's fields.
     */
    protected DietSimple(Parcel in) {
        id = (Long) in.readValue(Long.class.getClassLoader());
        title = in.readString();
        dietImg = in.readString();
    }

    public static final Creator<DietSimple> CREATOR = new Creator<DietSimple>() {
        @Override
        public DietSimple createFromParcel(Parcel in) {
            return new DietSimple(in);
        }

        @Override
        public DietSimple[] newArray(int size) {
            return new DietSimple[size];
        }
    };

    public String getDietImg() {
        return dietImg;
    }

    public Long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public void setDietImg(String dietImg) {
        this.dietImg = dietImg;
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
        // Changing the order or count of these writes also changes where DietDetail's own fields
        // begin.
        dest.writeValue(id);
        dest.writeString(title);
        dest.writeString(dietImg);
    }
}
