/*
 * Holds a diet record of four nullable Long values, mapped from JSON keys by Gson's
 * SerializedName, and made Parcelable so it can pass between Android components. Fields travel
 * through the Parcel in the order id, calories, genderId, dietId, and the reading constructor must
 * keep that order.
 */
package br.com.brisarix.saude.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class MyDiet implements Parcelable {

    @SerializedName("id")
    private Long id;
    @SerializedName("calories")
    private Long calories;
    @SerializedName("genderId")
    private Long genderId;
    @SerializedName("dietId")
    private Long dietId;

    public MyDiet(){
    }

    /**
     * A static accessor that only returns the same CREATOR constant Android uses to rebuild
     * instances.
     */
    public static Creator<MyDiet> getCREATOR() {
        return CREATOR;
    }

    public Long getCalories() {
        return calories;
    }

    public Long getDietId() {
        return dietId;
    }

    public Long getGenderId() {
        return genderId;
    }

    public Long getId() {
        return id;
    }

    public void setCalories(Long calories) {
        this.calories = calories;
    }

    public void setDietId(Long dietId) {
        this.dietId = dietId;
    }

    public void setGenderId(Long genderId) {
        this.genderId = genderId;
    }

    public void setId(Long id) {
        this.id = id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue is used instead of writeLong because the fields are boxed and may be null;
        // each value is tagged, so readValue restores null as null instead of failing to unbox.
        dest.writeValue(this.id);
        dest.writeValue(this.calories);
        dest.writeValue(this.genderId);
        dest.writeValue(this.dietId);
    }

    protected MyDiet(Parcel in) {
        this.id = (Long) in.readValue(Long.class.getClassLoader());
        this.calories = (Long) in.readValue(Long.class.getClassLoader());
        this.genderId = (Long) in.readValue(Long.class.getClassLoader());
        this.dietId = (Long) in.readValue(Long.class.getClassLoader());
    }

    public static final Creator<MyDiet> CREATOR = new Creator<MyDiet>() {
        @Override
        public MyDiet createFromParcel(Parcel source) {
            return new MyDiet(source);
        }

        @Override
        public MyDiet[] newArray(int size) {
            return new MyDiet[size];
        }
    };
}
