/*
 * Holds one health video entry, an id plus video and image links mapped from snake_case JSON keys,
 * and makes it Parcelable so lists of these can nest inside MyHealthCategory parcels. The write
 * order id, videoUrl, imageUrl is the layout the Parcel constructor reads back.
 */
package br.com.brisarix.saude.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class MyHealthVideos implements Parcelable {

    @SerializedName("id")
    private Long id;
    @SerializedName("video_url")
    private String videoUrl;
    @SerializedName("image_url")
    private String imageUrl;

    public MyHealthVideos(){
    }

    public static Creator<MyHealthVideos> getCREATOR() {
        return CREATOR;
    }

    public Long getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The id is a boxed Long written with writeValue, so a missing id stays null after the
        // round trip instead of becoming 0; readValue below must use the same tagged form.
        dest.writeValue(this.id);
        dest.writeString(this.videoUrl);
        dest.writeString(this.imageUrl);
    }

    protected MyHealthVideos(Parcel in) {
        this.id = (Long) in.readValue(Long.class.getClassLoader());
        this.videoUrl = in.readString();
        this.imageUrl = in.readString();
    }

    public static final Creator<MyHealthVideos> CREATOR = new Creator<MyHealthVideos>() {
        @Override
        public MyHealthVideos createFromParcel(Parcel source) {
            return new MyHealthVideos(source);
        }

        @Override
        public MyHealthVideos[] newArray(int size) {
            return new MyHealthVideos[size];
        }
    };
}
