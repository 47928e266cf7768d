/*
 * Adds a commerce link and a thumbnail map of string pairs to the fields of BaseImage, and
 * flattens all of them into a Parcel so gallery images can be carried inside a FullArticle.
 */
package br.com.brisarix.library.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

public class GalleryImage extends BaseImage implements Parcelable {

    public static final Creator<GalleryImage> CREATOR = new Creator<GalleryImage>() {
        @Override
        public GalleryImage createFromParcel(Parcel in) {
            return new GalleryImage(in);
        }

        @Override
        public GalleryImage[] newArray(int size) {
            return new GalleryImage[size];
        }
    };
    private String eCommerceUrl;
    private Map<String, String> thumb;

    public GalleryImage() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getECommerceUrl() {
        return eCommerceUrl;
    }

    public Map<String, String> getThumb() {
        return thumb;
    }

    public void setECommerceUrl(String eCommerceUrl) {
        this.eCommerceUrl = eCommerceUrl;
    }

    public void setThumb(Map<String, String> thumb) {
        this.thumb = thumb;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // BaseImage's fields are written first and read first by super(in), so this subclass's
        // fields must come after them in both places.
        super.writeToParcel(parcel, i);
        parcel.writeString(eCommerceUrl);
        // A null thumb is written as an empty map. Its size is written before the key/value pairs so the
        // reader knows how many pairs to take.
        Map<String, String> pairs = thumb != null ? thumb : new HashMap<String, String>();
        parcel.writeInt(pairs.size());
        for (Map.Entry<String, String> entry : pairs.entrySet()) {
            parcel.writeString(entry.getKey());
            parcel.writeString(entry.getValue());
        }
    }

    /**
     * Reads what writeToParcel wrote: the parent fields, then eCommerceUrl, then a pair count and
     * that many key/value strings. Because a null thumb was sent with count 0, thumb is never null
     * after unparceling; a count of 3 refills a map with three entries.
     */
    protected GalleryImage(Parcel in) {
        super(in);
        eCommerceUrl = in.readString();
        int thumbSize = in.readInt();
        thumb = new HashMap<>(thumbSize);
        for (int i = 0; i < thumbSize; i++) {
            String key = in.readString();
            String value = in.readString();
            thumb.put(key, value);
        }
    }
}
