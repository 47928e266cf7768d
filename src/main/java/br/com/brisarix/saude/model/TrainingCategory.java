/*
 * Describes a training category with a name, color, conclusion text, icon map and completion flag.
 * It is observable for data binding only through setId, and parcelable through a hand-written
 * layout: the id, three strings and an int flag, followed by the icon map as a count and then
 * key/value pairs.
 */
package br.com.brisarix.saude.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.databinding.BaseObservable;

import java.util.HashMap;
import java.util.Map;

public class TrainingCategory extends BaseObservable implements Parcelable {
    private Long id;
    private String name, color, textConclusion;
    private Map<String, String> iconMap;
    private boolean completed;

    public TrainingCategory() {
        //Empty constructor
    }

    public String getColor() {
        return color;
    }

    public Map<String, String> getIconMap() {
        return iconMap;
    }

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getTextConclusion() {
        return textConclusion;
    }

    public boolean isCompleted() {
        return completed;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setCompleted(boolean completed) {
        this.completed = completed;
    }

    public void setIconMap(Map<String, String> iconMap) {
        this.iconMap = iconMap;
    }

    public void setId(Long id) {
        this.id = id;
        // generated binding id of "id"
        notifyPropertyChanged(12);
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTextConclusion(String textConclusion) {
        this.textConclusion = textConclusion;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Reading size first means iconMap must be non-null when writeToParcel runs, or this line
        // throws.
        int size = iconMap.size();

        // getId() is unboxed into a long, so a null id throws NullPointerException; the reader
        // always restores a non-null id.
        out.writeLong(getId());
        out.writeString(getName());
        out.writeString(getColor());
        out.writeString(getTextConclusion());
        out.writeInt(isCompleted() ? 1 : 0);

        // The entry count goes before the pairs so the reader knows how many to read: {"a":"x"}
        // writes 1, "a", "x".
        out.writeInt(size);
        if (size > 0) {
            for (Map.Entry<String, String> entry : iconMap.entrySet()) {
                out.writeString(entry.getKey());
                out.writeString(entry.getValue());
            }
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Restores fields through the setters, so setId fires its change notification during
     * construction.
     */
    protected TrainingCategory(final Parcel in) {
        setId(in.readLong());
        setName(in.readString());
        setColor(in.readString());
        setTextConclusion(in.readString());
        setCompleted(in.readInt() != 0);

        final int size = in.readInt();
        // A new HashMap is always built, so an unparcelled category has a non-null iconMap even
        // when the count is 0.
        iconMap = new HashMap<>();
        for (int i = 0; i < size; i++) {
            final String key = in.readString();
            final String value = in.readString();
            iconMap.put(key, value);
        }
    }

    public static final Creator<TrainingCategory> CREATOR = new Creator<TrainingCategory>() {
        @Override
        public TrainingCategory createFromParcel(Parcel in) {
            return new TrainingCategory(in);
        }

        @Override
        public TrainingCategory[] newArray(int size) {
            return new TrainingCategory[size];
        }
    };
}
