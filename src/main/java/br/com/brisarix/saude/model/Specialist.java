/*
 * Holds a specialist's id, name, title and image address behind getters and lets Android move it
 * in a Parcel. The write and the Parcel constructor both go id, name, title, imageUrl, and CREATOR
 * is how the system rebuilds one, or an array of them through newArray.
 */
package br.com.brisarix.saude.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A health specialist shown in the orientations.
 */
public class Specialist implements Parcelable {

    private int id;
    private String name;
    private String title;
    private String imageUrl;

    public Specialist() {
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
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
        dest.writeString(this.title);
        dest.writeString(this.imageUrl);
    }

    /**
     * Must read in the order writeToParcel writes; a field added on one side only shifts every
     * read that comes after it.
     */
    protected Specialist(Parcel in) {
        this.id = in.readInt();
        this.name = in.readString();
        this.title = in.readString();
        this.imageUrl = in.readString();
    }

    public static final Creator<Specialist> CREATOR = new Creator<Specialist>() {
        @Override
        public Specialist createFromParcel(Parcel source) {
            return new Specialist(source);
        }

        @Override
        public Specialist[] newArray(int size) {
            return new Specialist[size];
        }
    };
}
