package br.com.brisarix.library.model;

import android.os.Parcel;

import java.util.HashMap;
import java.util.Map;

/**
 * An image map keyed by density ("@1x", "@2x", "@3x").
 */
public class BaseImage {

    private Map<String, String> image;

    public BaseImage() {
    }

    public Map<String, String> getImage() {
        return image;
    }

    public void writeToParcel(Parcel parcel, int i) {
        // A null map is written as size -1 and read back as null.
        if (image == null) {
            parcel.writeInt(-1);
            return;
        }
        parcel.writeInt(image.size());
        for (Map.Entry<String, String> entry : image.entrySet()) {
            parcel.writeString(entry.getKey());
            parcel.writeString(entry.getValue());
        }
    }

    protected BaseImage(Parcel in) {
        int imageSize = in.readInt();
        if (imageSize >= 0) {
            image = new HashMap<>(imageSize);
            for (int i = 0; i < imageSize; i++) {
                String key = in.readString();
                String value = in.readString();
                image.put(key, value);
            }
        }
    }
}
