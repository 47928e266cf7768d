/*
 * Wraps the list of Pharmacy entries that the JSON holds under the data key and makes it
 * Parcelable. The list is written with writeTypedList and read back through Pharmacy.CREATOR.
 */
package br.com.brisarix.saude.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PharmacyResponse implements Parcelable {

    @SerializedName("data")
    List<Pharmacy> pharmacies;

    public PharmacyResponse(){

    }

    public List<Pharmacy> getPharmacies() {
        return pharmacies;
    }

    public void setPharmacies(List<Pharmacy> pharmacies) {
        this.pharmacies = pharmacies;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.pharmacies);
    }

    protected PharmacyResponse(Parcel in) {
        // A list that was null when written is restored as null, so callers of getPharmacies must
        // still handle null after a round trip.
        this.pharmacies = in.createTypedArrayList(Pharmacy.CREATOR);
    }

    public static final Creator<PharmacyResponse> CREATOR = new Creator<PharmacyResponse>() {
        @Override
        public PharmacyResponse createFromParcel(Parcel source) {
            return new PharmacyResponse(source);
        }

        @Override
        public PharmacyResponse[] newArray(int size) {
            return new PharmacyResponse[size];
        }
    };
}
