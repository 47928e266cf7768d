/*
 * Holds one item of a medical record, a nullable id and a text, and passes both through a Parcel,
 * id first and then text.
 */
package br.com.brisarix.saude.model;

import android.os.Parcel;
import android.os.Parcelable;

public class MedicalRecordItem implements Parcelable {

    private Long id;

    private String text;

    public Long getId() {
        return id;
    }

    public String getText() {
        return text;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setText(String text) {
        this.text = text;
    }

    public MedicalRecordItem() {
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        // writeValue can carry a null id, which writeLong could not; the constructor casts
        // readValue's result back to Long.
        dest.writeValue(this.id);
        dest.writeString(this.text);
    }

    protected MedicalRecordItem(Parcel in) {
        this.id = (Long) in.readValue(Long.class.getClassLoader());
        this.text = in.readString();
    }

    /**
     * MedicalRecord uses this CREATOR to rebuild its values list.
     */
    public static final Parcelable.Creator<MedicalRecordItem> CREATOR = new Parcelable.Creator<MedicalRecordItem>() {
        @Override
        public MedicalRecordItem createFromParcel(Parcel source) {
            return new MedicalRecordItem(source);
        }

        @Override
        public MedicalRecordItem[] newArray(int size) {
            return new MedicalRecordItem[size];
        }
    };
}
