/*
 * Holds one health content category read from JSON, made Parcelable: an id, title, description,
 * material, image link, watched flag, video length and a nested list of MyHealthVideos. The Parcel
 * layout set by writeToParcel is mirrored field for field by the Parcel constructor, and the
 * nested videos are written through their own CREATOR. Any change must be made in both places in
 * the same order.
 */
package br.com.brisarix.saude.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MyHealthCategory implements Parcelable {

    @SerializedName("id")
    private Long id;
    @SerializedName("title")
    private String title;
    @SerializedName("description")
    private String description;
    @SerializedName("material")
    private String material;
    /**
     * The JSON uses snake_case keys here and below (image_url, video_length), so SerializedName is
     * what binds them to the camelCase fields.
     */
    @SerializedName("image_url")
    private String imageUrl;
    @SerializedName("watched")
    private boolean watched;
    @SerializedName("video_length")
    private int videoLength;
    @SerializedName("videos")
    private List<MyHealthVideos> myHealthVideosList;

    public MyHealthCategory(){
    }

    public static Creator<MyHealthCategory> getCREATOR() {
        return CREATOR;
    }

    public String getDescription() {
        return description;
    }

    public Long getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getMaterial() {
        return material;
    }

    public List<MyHealthVideos> getMyHealthVideosList() {
        return myHealthVideosList;
    }

    public String getTitle() {
        return title;
    }

    public int getVideoLength() {
        return videoLength;
    }

    public boolean isWatched() {
        return watched;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setMaterial(String material) {
        this.material = material;
    }

    public void setMyHealthVideosList(List<MyHealthVideos> myHealthVideosList) {
        this.myHealthVideosList = myHealthVideosList;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVideoLength(int videoLength) {
        this.videoLength = videoLength;
    }

    public void setWatched(boolean watched) {
        this.watched = watched;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.id);
        dest.writeString(this.title);
        dest.writeString(this.description);
        dest.writeString(this.material);
        dest.writeString(this.imageUrl);
        // The flag is stored as byte 1 or 0, and the constructor reads any nonzero byte back as
        // true.
        dest.writeByte(this.watched ? (byte) 1 : (byte) 0);
        dest.writeInt(this.videoLength);
        // writeTypedList writes a length followed by each video through its own writeToParcel; a
        // null list is written as a marker that createTypedArrayList turns back into null.
        dest.writeTypedList(this.myHealthVideosList);
    }

    protected MyHealthCategory(Parcel in) {
        this.id = (Long) in.readValue(Long.class.getClassLoader());
        this.title = in.readString();
        this.description = in.readString();
        this.material = in.readString();
        this.imageUrl = in.readString();
        this.watched = in.readByte() != 0;
        this.videoLength = in.readInt();
        // Needs MyHealthVideos.CREATOR to rebuild each element, so the video type must keep a
        // Parcelable layout matching what its writeToParcel produced.
        this.myHealthVideosList = in.createTypedArrayList(MyHealthVideos.CREATOR);
    }

    public static final Creator<MyHealthCategory> CREATOR = new Creator<MyHealthCategory>() {
        @Override
        public MyHealthCategory createFromParcel(Parcel source) {
            return new MyHealthCategory(source);
        }

        @Override
        public MyHealthCategory[] newArray(int size) {
            return new MyHealthCategory[size];
        }
    };
}
