/*
 * Response model holding a titled list of MyHealthCategory items plus a specialist URL. The
 * annotations map its fields to JSON keys for Gson. As a Parcelable, it writes and reads its three
 * fields in one fixed order.
 */
package br.com.brisarix.saude.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class CategoriesBySectionResponse implements Parcelable {

    @SerializedName("categories")
    private List<MyHealthCategory> categories = new ArrayList<>();
    @SerializedName("specialist_url")
    private String specialistUrl;
    @SerializedName("title")
    private String title;

    public static final Creator<CategoriesBySectionResponse> CREATOR = new Creator<CategoriesBySectionResponse>() {
        @Override
        public CategoriesBySectionResponse createFromParcel(Parcel source) {
            return new CategoriesBySectionResponse(source);
        }

        @Override
        public CategoriesBySectionResponse[] newArray(int size) {
            return new CategoriesBySectionResponse[size];
        }
    };

    public static Parcelable.Creator<CategoriesBySectionResponse> getCREATOR() {
        return CREATOR;
    }

    public List<MyHealthCategory> getCategories() {
        return categories;
    }

    public void setCategories(List<MyHealthCategory> categories) {
        this.categories = categories;
    }

    public String getSpecialistUrl() {
        return specialistUrl;
    }

    public void setSpecialistUrl(String specialistUrl) {
        this.specialistUrl = specialistUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public CategoriesBySectionResponse() {
    }

    /**
     * Reads in the same order writeToParcel writes: categories, then specialist URL, then title;
     * changing one side without the other misreads every later field.
     */
    protected CategoriesBySectionResponse(Parcel in) {
        this.categories = in.createTypedArrayList(MyHealthCategory.CREATOR);
        this.specialistUrl = in.readString();
        this.title = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each MyHealthCategory is flattened by its own parceling code, which the constructor
        // reverses through MyHealthCategory.CREATOR.
        dest.writeTypedList(categories);
        dest.writeString(this.specialistUrl);
        dest.writeString(this.title);
    }
}
