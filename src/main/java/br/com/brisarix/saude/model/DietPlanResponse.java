/*
 * Groups three parts: a MyDiet object under the key dietAndGenderId, a list of DietGender entries
 * and a list of DietSimple summaries. The MyDiet object is parceled with its class name. Both
 * lists are parceled as typed lists, and each element is rebuilt with one fixed creator.
 */
package br.com.brisarix.saude.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class DietPlanResponse implements Parcelable {

    @SerializedName("dietAndGenderId")
    private MyDiet myDiet;
    @SerializedName("gender")
    private ArrayList<DietGender> dietGenderList;
    @SerializedName("dietList")
    private ArrayList<DietSimple> dietSimpleList;

    public DietPlanResponse() {
    }

    protected DietPlanResponse(Parcel in) {
        // The class is resolved from the name written by writeParcelable, so no creator is passed
        // here. A null value is kept as null.
        myDiet = in.readParcelable(MyDiet.class.getClassLoader());
        dietGenderList = in.createTypedArrayList(DietGender.CREATOR);
        // DietSimple.CREATOR rebuilds every entry as a plain DietSimple. writeTypedList stores no
        // class names, so an entry that was a DietDetail comes back without its detail fields.
        dietSimpleList = in.createTypedArrayList(DietSimple.CREATOR);
    }

    public static final Creator<DietPlanResponse> CREATOR = new Creator<DietPlanResponse>() {
        @Override
        public DietPlanResponse createFromParcel(Parcel in) {
            return new DietPlanResponse(in);
        }

        @Override
        public DietPlanResponse[] newArray(int size) {
            return new DietPlanResponse[size];
        }
    };

    public static Creator<DietPlanResponse> getCREATOR() {
        return CREATOR;
    }

    public ArrayList<DietGender> getDietGenderList() {
        return dietGenderList;
    }

    public ArrayList<DietSimple> getDietSimpleList() {
        return dietSimpleList;
    }

    public MyDiet getMyDiet() {
        return myDiet;
    }

    public void setDietGenderList(ArrayList<DietGender> dietGenderList) {
        this.dietGenderList = dietGenderList;
    }

    public void setDietSimpleList(ArrayList<DietSimple> dietSimpleList) {
        this.dietSimpleList = dietSimpleList;
    }

    public void setMyDiet(MyDiet myDiet) {
        this.myDiet = myDiet;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(myDiet, flags);
        dest.writeTypedList(dietGenderList);
        dest.writeTypedList(dietSimpleList);
    }
}
