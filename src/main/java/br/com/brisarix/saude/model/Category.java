/*
 * Holds a category's id, name and image address behind getters only, and lets Android carry it
 * between components in a Parcel. writeToParcel and the Parcel constructor must handle the fields
 * in one order, id then name then imageUrl, and CREATOR is what the system calls to rebuild one.
 */
package br.com.brisarix.saude.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A category of a specialist's posts.
 */
public class Category implements Parcelable {

    private int id;
    private String name;
    private String imageUrl;

    public Category() {
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.name);
        dest.writeString(this.imageUrl);
    }

    /**
     * Reads back in exactly the order writeToParcel wrote, so a new field must be added at the
     * same place on both sides.
     */
    protected Category(Parcel in) {
        this.id = in.readInt();
        this.name = in.readString();
        this.imageUrl = in.readString();
    }

    public static final Creator<Category> CREATOR = new Creator<Category>() {
        @Override
        public Category createFromParcel(Parcel source) {
            return new Category(source);
        }

        @Override
        public Category[] newArray(int size) {
            return new Category[size];
        }
    };
}
