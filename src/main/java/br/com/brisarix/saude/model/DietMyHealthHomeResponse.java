/*
 * Carries a section title, a section detail text and a detailed diet, read from the JSON keys
 * sectionTitle, sectionDetail and diet. They are parceled so the bundle can be passed as one
 * object.
 */
package br.com.brisarix.saude.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class DietMyHealthHomeResponse implements Parcelable {

    @SerializedName("sectionTitle")
    private String dietSectionTitle;
    @SerializedName("sectionDetail")
    private String dietSectionDetail;
    @SerializedName("diet")
    private DietDetail dietDetail;

    public DietMyHealthHomeResponse() {
    }

    protected DietMyHealthHomeResponse(Parcel in) {
        dietSectionTitle = in.readString();
        dietSectionDetail = in.readString();
        // readParcelable reads the class name written with the diet and uses it to find
        // DietDetail's creator. That creator restores the DietSimple fields first, then the detail
        // fields. A null diet stays null.
        dietDetail = in.readParcelable(DietDetail.class.getClassLoader());
    }

    public static final Creator<DietMyHealthHomeResponse> CREATOR = new Creator<DietMyHealthHomeResponse>() {
        @Override
        public DietMyHealthHomeResponse createFromParcel(Parcel in) {
            return new DietMyHealthHomeResponse(in);
        }

        @Override
        public DietMyHealthHomeResponse[] newArray(int size) {
            return new DietMyHealthHomeResponse[size];
        }
    };

    public DietDetail getDietDetail() {
        return dietDetail;
    }

    public String getDietSectionDetail() {
        return dietSectionDetail;
    }

    public String getDietSectionTitle() {
        return dietSectionTitle;
    }

    public void setDietDetail(DietDetail dietDetail) {
        this.dietDetail = dietDetail;
    }

    public void setDietSectionDetail(String dietSectionDetail) {
        this.dietSectionDetail = dietSectionDetail;
    }

    public void setDietSectionTitle(String dietSectionTitle) {
        this.dietSectionTitle = dietSectionTitle;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(dietSectionTitle);
        dest.writeString(dietSectionDetail);
        // writeParcelable stores the class name before calling the diet's own writeToParcel. That
        // is why the reader needs no creator argument.
        dest.writeParcelable(dietDetail, flags);
    }
}
