/*
 * Parcelable holder for four strings: title, section, content and category. The no-arg constructor
 * leaves all four null until the setters fill them. A parcel round trip writes and reads them in
 * one fixed order.
 */
package br.com.brisarix.saude.model;

import android.os.Parcel;
import android.os.Parcelable;

public class CustomDeeplink implements Parcelable {

    /**
     * These fields are package-private, so code in this package can read and write them without
     * the accessors.
     */
    String title;
    String section;
    String content;
    String category;

    public static final Creator<CustomDeeplink> CREATOR = new Creator<CustomDeeplink>() {
        @Override
        public CustomDeeplink createFromParcel(Parcel in) {
            return new CustomDeeplink(in);
        }

        @Override
        public CustomDeeplink[] newArray(int size) {
            return new CustomDeeplink[size];
        }
    };

    public static Parcelable.Creator<CustomDeeplink> getCREATOR() {
        return CREATOR;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSection() {
        return section;
    }

    public void setSection(String section) {
        this.section = section;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public CustomDeeplink() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeString(this.section);
        dest.writeString(this.content);
        dest.writeString(this.category);
    }

    /**
     * Reads title, section, content, category in the order writeToParcel wrote them; since every
     * field is a String, a swapped order would not fail but would put values into the wrong
     * fields.
     */
    protected CustomDeeplink(Parcel in) {
        this.title = in.readString();
        this.section = in.readString();
        this.content = in.readString();
        this.category = in.readString();
    }
}
