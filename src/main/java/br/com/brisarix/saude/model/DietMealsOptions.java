/*
 * Links an options string to a gender id and a diet plan id, all read from JSON. It parcels them
 * in the fixed order id, options, genderId, dietPlanId. The three Long fields are boxed and
 * written with writeValue, so each can be null. That happens when Gson parses a response without
 * the key, and the null survives a parcel round trip.
 */
package br.com.brisarix.saude.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class DietMealsOptions implements Parcelable {

    @SerializedName("id")
    private Long id;
    @SerializedName("options")
    private String options;
    @SerializedName("genderId")
    private Long genderId;
    @SerializedName("dietPlanId")
    private Long dietPlanId;

    public DietMealsOptions() {
    }

    /**
     * The constructor and writeToParcel must list the same four fields in the same order. Swapping
     * genderId and dietPlanId on one side alone would silently exchange their values.
     */
    protected DietMealsOptions(Parcel in) {
        id = (Long) in.readValue(Long.class.getClassLoader());
        options = in.readString();
        genderId = (Long) in.readValue(Long.class.getClassLoader());
        dietPlanId = (Long) in.readValue(Long.class.getClassLoader());
    }

    public static final Creator<DietMealsOptions> CREATOR = new Creator<DietMealsOptions>() {
        @Override
        public DietMealsOptions createFromParcel(Parcel in) {
            return new DietMealsOptions(in);
        }

        @Override
        public DietMealsOptions[] newArray(int size) {
            return new DietMealsOptions[size];
        }
    };

    /**
     * Returns the same object as CREATOR. The platform finds the creator through the field, not
     * through this getter.
     */
    public static Creator<DietMealsOptions> getCREATOR() {
        return CREATOR;
    }

    public Long getDietPlanId() {
        return dietPlanId;
    }

    public Long getGenderId() {
        return genderId;
    }

    public Long getId() {
        return id;
    }

    public String getOptions() {
        return options;
    }

    public void setDietPlanId(Long dietPlanId) {
        this.dietPlanId = dietPlanId;
    }

    public void setGenderId(Long genderId) {
        this.genderId = genderId;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setOptions(String options) {
        this.options = options;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(id);
        dest.writeString(options);
        dest.writeValue(genderId);
        dest.writeValue(dietPlanId);
    }
}
