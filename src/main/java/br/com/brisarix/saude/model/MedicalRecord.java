/*
 * Holds a medical record and moves it through a Parcel: an id, name, description, placeholder
 * text, an icon map, a User and a list of MedicalRecordItem values. writeToParcel and the
 * protected constructor handle the fields in the same order. The icon map goes out as a count
 * followed by key and value strings, and the constructor reads it back the same way.
 */
package br.com.brisarix.saude.model;

import android.os.Parcel;
import android.os.Parcelable;

import br.com.brisarix.library.model.User;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MedicalRecord implements Parcelable {

    private String description;

    private Map<String, String> icon;

    private Long id;

    private String name;

    private String placeholder;

    private User user;

    private List<MedicalRecordItem> values;

    public String getDescription() {
        return description;
    }

    public Map<String, String> getIcon() {
        return icon;
    }

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPlaceholder() {
        return placeholder;
    }

    public User getUser() {
        return user;
    }

    public List<MedicalRecordItem> getValues() {
        return values;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setIcon(Map<String, String> icon) {
        this.icon = icon;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPlaceholder(String placeholder) {
        this.placeholder = placeholder;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public void setValues(List<MedicalRecordItem> values) {
        this.values = values;
    }

    public MedicalRecord() {
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        // The id is a nullable Long, so writeValue is used instead of writeLong; the constructor
        // casts the result of readValue back to Long.
        dest.writeValue(this.id);
        dest.writeString(this.name);
        dest.writeString(this.description);
        dest.writeString(this.placeholder);
        // A null icon is written as size -1. Otherwise the size goes first so the reader knows
        // how many pairs follow; for example, 2, then key, value, key, value.
        dest.writeInt(this.icon == null ? -1 : this.icon.size());
        if (this.icon != null) {
            for (Map.Entry<String, String> entry : this.icon.entrySet()) {
                dest.writeString(entry.getKey());
                dest.writeString(entry.getValue());
            }
        }
        dest.writeTypedList(this.values);
        // The user is written last, and the constructor reads it last with User's class loader; a
        // null user comes back as null.
        dest.writeParcelable(this.user, flags);
    }

    protected MedicalRecord(Parcel in) {
        this.id = (Long) in.readValue(Long.class.getClassLoader());
        this.name = in.readString();
        this.description = in.readString();
        this.placeholder = in.readString();
        int iconSize = in.readInt();
        // A negative count means the map was null, so the field stays null and the loop below runs
        // zero times. Otherwise the HashMap is sized to the count, for example 2 for two pairs.
        this.icon = iconSize < 0 ? null : new HashMap<String, String>(iconSize);
        // Reads the key and then the value, matching the write order. Entry order is not carried
        // over, because the writer walks entrySet and the reader fills a new HashMap.
        for (int i = 0; i < iconSize; i++) {
            String key = in.readString();
            String value = in.readString();
            this.icon.put(key, value);
        }
        this.values = in.createTypedArrayList(MedicalRecordItem.CREATOR);
        this.user = in.readParcelable(User.class.getClassLoader());
    }

    public static final Parcelable.Creator<MedicalRecord> CREATOR = new Parcelable.Creator<MedicalRecord>() {
        @Override
        public MedicalRecord createFromParcel(Parcel source) {
            return new MedicalRecord(source);
        }

        @Override
        public MedicalRecord[] newArray(int size) {
            return new MedicalRecord[size];
        }
    };
}
