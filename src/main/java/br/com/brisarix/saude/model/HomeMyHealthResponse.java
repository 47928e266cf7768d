/*
 * Holds a JSON reply made of three parts: an alert count from "alert_count", a list of
 * MyHealthSection entries from "sections" and a DietMyHealthHomeResponse from "dietPlan". As a
 * Parcelable it writes these three values in order, and the protected constructor used by CREATOR
 * reads them back in the same order.
 */
package br.com.brisarix.saude.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HomeMyHealthResponse implements Parcelable {

    @SerializedName("alert_count")
    private int alertCount;

    @Expose
    @SerializedName("sections")
    private List<MyHealthSection> myHealthSectionList;

    @SerializedName("dietPlan")
    private DietMyHealthHomeResponse dietMyHealthHomeResponse;

    public int getAlertCount() {
        return alertCount;
    }

    public DietMyHealthHomeResponse getDietMyHealthHomeResponse() {
        return dietMyHealthHomeResponse;
    }

    public List<MyHealthSection> getMyHealthSectionList() {
        return myHealthSectionList;
    }

    public void setAlertCount(int alertCount) {
        this.alertCount = alertCount;
    }

    public void setDietMyHealthHomeResponse(DietMyHealthHomeResponse dietMyHealthHomeResponse) {
        this.dietMyHealthHomeResponse = dietMyHealthHomeResponse;
    }

    public void setMyHealthSectionList(List<MyHealthSection> myHealthSectionList) {
        this.myHealthSectionList = myHealthSectionList;
    }

    public HomeMyHealthResponse() {
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.alertCount);
        dest.writeTypedList(this.myHealthSectionList);
        // The nested object writes itself with its own writeToParcel, and passing flags along
        // keeps any write flags the caller set. A null value is allowed and reads back as null.
        dest.writeParcelable(this.dietMyHealthHomeResponse, flags);
    }

    protected HomeMyHealthResponse(Parcel in) {
        this.alertCount = in.readInt();
        this.myHealthSectionList = in.createTypedArrayList(MyHealthSection.CREATOR);
        // The class loader of DietMyHealthHomeResponse is passed so the nested class can be found
        // when the Parcel is read.
        this.dietMyHealthHomeResponse = in.readParcelable(DietMyHealthHomeResponse.class.getClassLoader());
    }

    public static final Creator<HomeMyHealthResponse> CREATOR = new Creator<HomeMyHealthResponse>() {
        @Override
        public HomeMyHealthResponse createFromParcel(Parcel source) {
            return new HomeMyHealthResponse(source);
        }

        @Override
        public HomeMyHealthResponse[] newArray(int size) {
            return new HomeMyHealthResponse[size];
        }
    };
}
