/*
 * Adds a JSON "id" to MedicineAlert and keeps the Parcel layout as the parent's six fields
 * followed by this id.
 */
package br.com.brisarix.saude.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class MedicineAlertCompleteWithId extends MedicineAlert implements Parcelable {

    @SerializedName("id")
    int id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public MedicineAlertCompleteWithId() {
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        // The parent fields must be written first, because the constructor calls super(in) before
        // reading the id; swapping the order would misread every value.
        super.writeToParcel(dest, flags);
        dest.writeInt(this.id);
    }

    protected MedicineAlertCompleteWithId(Parcel in) {
        super(in);
        this.id = in.readInt();
    }

    /**
     * This CREATOR hides the parent's, so rebuilding through it also restores the id.
     */
    public static final Creator<MedicineAlertCompleteWithId> CREATOR = new Creator<MedicineAlertCompleteWithId>() {
        @Override
        public MedicineAlertCompleteWithId createFromParcel(Parcel source) {
            return new MedicineAlertCompleteWithId(source);
        }

        @Override
        public MedicineAlertCompleteWithId[] newArray(int size) {
            return new MedicineAlertCompleteWithId[size];
        }
    };
}
