/*
 * Pairs one detailed diet with its list of meals, taken from the JSON keys "diet" and "meals".
 * Both are parceled so the whole response can be passed as one object.
 */
package br.com.brisarix.saude.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DietDetailResponse implements Parcelable {

    @SerializedName("diet")
    private DietDetail dietDetail;
    @SerializedName("meals")
    private List<DietMeals> dietMealsList;

    public DietDetailResponse() {
    }

    protected DietDetailResponse(Parcel in) {
        // readParcelable reads the class name stored by writeParcelable and finds that class's
        // creator through this class loader. A null diet comes back as null.
        dietDetail = in.readParcelable(DietDetail.class.getClassLoader());
        // Each element is rebuilt with the meals creator. A null list is written as a count of -1
        // and read back as null; an empty list comes back empty.
        dietMealsList = in.createTypedArrayList(DietMeals.CREATOR);
    }

    public static final Creator<DietDetailResponse> CREATOR = new Creator<DietDetailResponse>() {
        @Override
        public DietDetailResponse createFromParcel(Parcel in) {
            return new DietDetailResponse(in);
        }

        @Override
        public DietDetailResponse[] newArray(int size) {
            return new DietDetailResponse[size];
        }
    };

    /**
     * Returns the same instance as the CREATOR field. The platform finds the creator by reflection
     * under that exact field name, not through this getter.
     */
    public static Creator<DietDetailResponse> getCREATOR() {
        return CREATOR;
    }

    public DietDetail getDietDetail() {
        return dietDetail;
    }

    public List<DietMeals> getDietMealsList() {
        return dietMealsList;
    }

    public void setDietDetail(DietDetail dietDetail) {
        this.dietDetail = dietDetail;
    }

    public void setDietMealsList(List<DietMeals> dietMealsList) {
        this.dietMealsList = dietMealsList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(dietDetail, flags);
        dest.writeTypedList(dietMealsList);
    }
}
