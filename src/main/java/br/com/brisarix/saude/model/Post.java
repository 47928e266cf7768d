/*
 * Carries a post's id, title, description, image address and video address behind getters, and
 * lets Android pass it in a Parcel. writeToParcel and the Parcel constructor walk the five fields
 * in one fixed order, the int first and then four strings, and CREATOR rebuilds a Post from a
 * Parcel for the system.
 */
package br.com.brisarix.saude.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A specialist's post; description is HTML.
 */
public class Post implements Parcelable {

    private int id;
    private String title;
    private String description;
    private String imageUrl;
    private String videoUrl;

    public Post() {
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.title);
        dest.writeString(this.description);
        dest.writeString(this.imageUrl);
        dest.writeString(this.videoUrl);
    }

    /**
     * The field order here must mirror writeToParcel; a string written as null comes back as null.
     */
    protected Post(Parcel in) {
        this.id = in.readInt();
        this.title = in.readString();
        this.description = in.readString();
        this.imageUrl = in.readString();
        this.videoUrl = in.readString();
    }

    public static final Creator<Post> CREATOR = new Creator<Post>() {
        @Override
        public Post createFromParcel(Parcel source) {
            return new Post(source);
        }

        @Override
        public Post[] newArray(int size) {
            return new Post[size];
        }
    };
}
