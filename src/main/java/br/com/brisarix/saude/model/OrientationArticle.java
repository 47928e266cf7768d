/*
 * Holds an article with an id, a short title, a title and a string-to-string image map, mapped
 * from JSON by Gson and made Parcelable. writeToParcel flattens the map into a count followed by
 * key and value strings, and the Parcel constructor rebuilds it from them, which ties both methods
 * to the same order.
 */
package br.com.brisarix.saude.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

public class OrientationArticle implements Parcelable {

    @SerializedName("id")
    private int id;
    @SerializedName("shortTitle")
    private String shortTitle;
    @SerializedName("title")
    private String title;
    @SerializedName("images")
    private Map<String,String> images;

    public OrientationArticle(){
    }

    public int getId() {
        return id;
    }

    public Map<String, String> getImages() {
        return images;
    }

    public String getShortTitle() {
        return shortTitle;
    }

    public String getTitle() {
        return title;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImages(Map<String, String> images) {
        this.images = images;
    }

    public void setShortTitle(String shortTitle) {
        this.shortTitle = shortTitle;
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
        dest.writeString(this.shortTitle);
        dest.writeString(this.title);

        // The entry count goes first so the reader knows how many pairs follow. Each pair is
        // always key then value.
        // A missing map is written as a count of -1 so the reader restores it as null.
        dest.writeInt(this.images == null ? -1 : this.images.size());
        if (this.images != null) {
            for (Map.Entry<String, String> entry : this.images.entrySet()) {
                dest.writeString(entry.getKey());
                dest.writeString(entry.getValue());
            }
        }
    }

    protected OrientationArticle(Parcel in) {
        this.id = in.readInt();
        this.shortTitle = in.readString();
        this.title = in.readString();

        int imagesSize = in.readInt();
        // A negative count restores null rather than an empty map; otherwise the HashMap is
        // presized to the count. An empty map written as 0 comes back as a new empty HashMap, and
        // whatever Map type was written is rebuilt as a HashMap.
        this.images = imagesSize < 0 ? null : new HashMap<String, String>(imagesSize);
        // With a count of -1 the loop body never runs, so put is never called on the null map; a
        // count of 2 reads four strings, key then value each time.
        for (int i = 0; i < imagesSize; i++) {
            String key = in.readString();
            String value = in.readString();
            this.images.put(key, value);
        }
    }

    public static final Creator<OrientationArticle> CREATOR = new Creator<OrientationArticle>() {
        @Override
        public OrientationArticle createFromParcel(Parcel source) {
            return new OrientationArticle(source);
        }

        @Override
        public OrientationArticle[] newArray(int size) {
            return new OrientationArticle[size];
        }
    };
}
