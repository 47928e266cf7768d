/*
 * Carries a single success flag read from the JSON key "success" and passes it through a Parcel as
 * one byte.
 */
package br.com.brisarix.saude.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class GenericMyHealthResponse implements Parcelable {

    /**
     * Package-private, so classes in this package can read the flag without calling the getter.
     */
    @SerializedName("success")
    boolean success;

    /**
     * Static accessor that returns the same CREATOR instance declared below.
     */
    public static Creator<GenericMyHealthResponse> getCREATOR() {
        return CREATOR;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public GenericMyHealthResponse() {
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte(success ? (byte) 1 : (byte) 0);
    }

    protected GenericMyHealthResponse(Parcel in) {
        // Any nonzero byte reads as true, which matches the 1 or 0 that writeToParcel writes.
        success = in.readByte() != 0;
    }

    public static final Creator<GenericMyHealthResponse> CREATOR = new Creator<GenericMyHealthResponse>() {
        @Override
        public GenericMyHealthResponse createFromParcel(Parcel source) {
            return new GenericMyHealthResponse(source);
        }

        @Override
        public GenericMyHealthResponse[] newArray(int size) {
            return new GenericMyHealthResponse[size];
        }
    };
}
