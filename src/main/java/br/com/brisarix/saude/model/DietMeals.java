/*
 * One meal of a diet, with an id, a title and its options held as a single string rather than a
 * list. It is read from JSON and parceled so a list of meals can travel inside DietDetailResponse.
 */
package br.com.brisarix.saude.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class DietMeals implements Parcelable {

    @SerializedName("id")
    private Long id;
    @SerializedName("title")
    private String title;
    @SerializedName("options")
    private String options;

    public DietMeals() {
    }

    protected DietMeals(Parcel in) {
        // Fields are read in the order id, title, options to mirror writeToParcel. A null string
        // or a null id comes back as null.
        id = (Long) in.readValue(Long.class.getClassLoader());
        title = in.readString();
        options = in.readString();
    }

    public static final Creator<DietMeals> CREATOR = new Creator<DietMeals>() {
        @Override
        public DietMeals createFromParcel(Parcel in) {
            return new DietMeals(in);
        }

        @Override
        public DietMeals[] newArray(int size) {
            return new DietMeals[size];
        }
    };

    public Long getId() {
        return id;
    }

    public String getOptions() {
        return options;
    }

    public String getTitle() {
        return title;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setOptions(String options) {
        this.options = options;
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
        // writeValue is used instead of writeLong so a missing id can be parceled without unboxing
        // a null.
        dest.writeValue(id);
        dest.writeString(title);
        dest.writeString(options);
    }
}
