/*
 * Carries the transactionId string that Gson reads from the JSON key of the same name, and parcels
 * it as a single string. The Parcel constructor reads back exactly the one value that
 * writeToParcel writes, so the two must change together.
 */
package br.com.brisarix.saude.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class SubscriptionResponse implements Parcelable {

    @SerializedName("transactionId")
    private String transactionId;

    public SubscriptionResponse() {

    }

    public String getTransactionId() {
        return transactionId;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    /**
     * Reads the only field, matching the single writeString in writeToParcel.
     */
    protected SubscriptionResponse(Parcel in) {
        transactionId = in.readString();
    }

    public static final Creator<SubscriptionResponse> CREATOR = new Creator<SubscriptionResponse>() {
        @Override
        public SubscriptionResponse createFromParcel(Parcel in) {
            return new SubscriptionResponse(in);
        }

        @Override
        public SubscriptionResponse[] newArray(int size) {
            return new SubscriptionResponse[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(transactionId);
    }
}
