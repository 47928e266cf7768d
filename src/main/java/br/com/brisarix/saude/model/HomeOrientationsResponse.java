/*
 * Holds the JSON lists of articles, specialists and themes and passes them through a Parcel as
 * three typed lists. The protected constructor reads the lists in the same order that
 * writeToParcel writes them.
 */
package br.com.brisarix.saude.model;

import android.os.Parcel;
import android.os.Parcelable;

import br.com.brisarix.library.model.Theme;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class HomeOrientationsResponse implements Parcelable {

    /**
     * Starts as an empty ArrayList, so the getter on a default-constructed object returns an empty
     * list rather than null; a setter can still store null.
     */
    @Expose
    @SerializedName("articles")
    private List<OrientationArticle> articles = new ArrayList<>();

    @Expose
    @SerializedName("specialists")
    private List<Specialist> specialists = new ArrayList<>();

    @Expose
    @SerializedName("themes")
    private List<Theme> themes = new ArrayList<>();

    public List<OrientationArticle> getArticles() {
        return articles;
    }

    public List<Specialist> getSpecialists() {
        return specialists;
    }

    public List<Theme> getThemes() {
        return themes;
    }

    public void setArticles(List<OrientationArticle> articles) {
        this.articles = articles;
    }

    public void setSpecialists(List<Specialist> specialists) {
        this.specialists = specialists;
    }

    public void setThemes(List<Theme> themes) {
        this.themes = themes;
    }

    public HomeOrientationsResponse() {
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.articles);
        dest.writeTypedList(this.specialists);
        // Themes are rebuilt with Theme's CREATOR on the way back, so this write and its matching
        // read both depend on Theme being Parcelable.
        dest.writeTypedList(this.themes);
    }

    protected HomeOrientationsResponse(Parcel in) {
        // These reads replace the empty lists from the field initializers, and a list that was
        // written as null comes back as null here.
        this.articles = in.createTypedArrayList(OrientationArticle.CREATOR);
        this.specialists = in.createTypedArrayList(Specialist.CREATOR);
        this.themes = in.createTypedArrayList(Theme.CREATOR);
    }

    public static final Creator<HomeOrientationsResponse> CREATOR = new Creator<HomeOrientationsResponse>() {
        @Override
        public HomeOrientationsResponse createFromParcel(Parcel source) {
            return new HomeOrientationsResponse(source);
        }

        @Override
        public HomeOrientationsResponse[] newArray(int size) {
            return new HomeOrientationsResponse[size];
        }
    };
}
