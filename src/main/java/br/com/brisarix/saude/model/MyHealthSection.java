/*
 * Holds a section of health content, read from JSON via Gson names and made Parcelable: an id, a
 * title, a specialist_url value and a list of MyHealthCategory entries. Writing and reading follow
 * the same order (int, string, int, typed list). The nested categories are rebuilt through
 * MyHealthCategory.CREATOR, which in turn rebuilds their videos.
 */
package br.com.brisarix.saude.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MyHealthSection implements Parcelable {

    @SerializedName("id")
    private int id;
    @SerializedName("title")
    private String title;
    /**
     * Typed as int, so Gson expects a number under the specialist_url key, and the Parcel carries
     * it with writeInt and readInt.
     */
    @SerializedName("specialist_url")
    private int specialist_url;
    @SerializedName("categories")
    private List<MyHealthCategory> myHealthCategoryList;

    public MyHealthSection(){
    }

    public static Creator<MyHealthSection> getCREATOR() {
        return CREATOR;
    }

    public int getId() {
        return id;
    }

    public List<MyHealthCategory> getMyHealthCategoryList() {
        return myHealthCategoryList;
    }

    public int getSpecialist_url() {
        return specialist_url;
    }

    public String getTitle() {
        return title;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMyHealthCategoryList(List<MyHealthCategory> myHealthCategoryList) {
        this.myHealthCategoryList = myHealthCategoryList;
    }

    public void setSpecialist_url(int specialist_url) {
        this.specialist_url = specialist_url;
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
        dest.writeInt(this.id);
        dest.writeString(this.title);
        dest.writeInt(this.specialist_url);
        dest.writeTypedList(this.myHealthCategoryList);
    }

    protected MyHealthSection(Parcel in) {
        this.id = in.readInt();
        this.title = in.readString();
        this.specialist_url = in.readInt();
        // A category list that was null when written comes back as null here, not as an empty
        // list, so getMyHealthCategoryList can return null after a round trip.
        this.myHealthCategoryList = in.createTypedArrayList(MyHealthCategory.CREATOR);
    }

    public static final Creator<MyHealthSection> CREATOR = new Creator<MyHealthSection>() {
        @Override
        public MyHealthSection createFromParcel(Parcel source) {
            return new MyHealthSection(source);
        }

        @Override
        public MyHealthSection[] newArray(int size) {
            return new MyHealthSection[size];
        }
    };
}
