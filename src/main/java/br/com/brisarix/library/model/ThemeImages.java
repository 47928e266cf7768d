/*
 * Holds two string-to-string maps, icon and image, and parcels them by hand as a count followed by
 * key/value pairs. Theme nests an instance of it and reads its icon map for getIcon.
 */
package br.com.brisarix.library.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

public class ThemeImages implements Parcelable {

    public static final Creator<ThemeImages> CREATOR = new Creator<ThemeImages>() {
        @Override
        public ThemeImages createFromParcel(Parcel in) {
            return new ThemeImages(in);
        }

        @Override
        public ThemeImages[] newArray(int size) {
            return new ThemeImages[size];
        }
    };

    private Map<String, String> icon;
    private Map<String, String> image;

    public ThemeImages() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public Map<String, String> getIcon() {
        return icon;
    }

    public Map<String, String> getImage() {
        return image;
    }

    public void setIcon(Map<String, String> icon) {
        this.icon = icon;
    }

    public void setImage(Map<String, String> image) {
        this.image = image;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // A null map is written as size -1 and read back as null. icon is written first, so it
        // must also be read first.
        parcel.writeInt(icon == null ? -1 : icon.size());
        if (icon != null) {
            for (Map.Entry<String, String> entry : icon.entrySet()) {
                parcel.writeString(entry.getKey());
                parcel.writeString(entry.getValue());
            }
        }
        parcel.writeInt(image == null ? -1 : image.size());
        if (image != null) {
            for (Map.Entry<String, String> entry : image.entrySet()) {
                parcel.writeString(entry.getKey());
                parcel.writeString(entry.getValue());
            }
        }
    }

    /**
     * Any negative count, not only -1, yields null and skips the loop. Otherwise a count of 3
     * reads six strings as three pairs before the next count. The same size variable is reused for
     * image once icon's entries are consumed, so a wrong count for icon would make image read the
     * wrong data too.
     */
    protected ThemeImages(Parcel in) {
        int size = in.readInt();
        icon = size < 0 ? null : new HashMap<>(size);
        for (int i = 0; i < size; i++) {
            String key = in.readString();
            String value = in.readString();
            icon.put(key, value);
        }
        size = in.readInt();
        image = size < 0 ? null : new HashMap<>(size);
        for (int i = 0; i < size; i++) {
            String key = in.readString();
            String value = in.readString();
            image.put(key, value);
        }
    }
}
