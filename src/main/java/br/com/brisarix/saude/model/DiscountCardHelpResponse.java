/*
 * Wraps the list of DiscountCardHelp entries that arrives under the JSON key "data" and lets it
 * travel between Android components as a Parcelable. writeToParcel and the Parcel constructor must
 * stay in step, because the list is the only value written and the only value read back.
 */
package br.com.brisarix.saude.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DiscountCardHelpResponse implements Parcelable {

    @SerializedName("data")
    private List<DiscountCardHelp> list;

    public List<DiscountCardHelp> getList() {
        return list;
    }

    public void setList(List<DiscountCardHelp> list) {
        this.list = list;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.list);
    }

    public DiscountCardHelpResponse() {
    }

    protected DiscountCardHelpResponse(Parcel in) {
        // Rebuilds the list using each element's CREATOR; a list that was written as null comes
        // back as null.
        this.list = in.createTypedArrayList(DiscountCardHelp.CREATOR);
    }

    public static final Parcelable.Creator<DiscountCardHelpResponse> CREATOR = new Parcelable.Creator<DiscountCardHelpResponse>() {
        @Override
        public DiscountCardHelpResponse createFromParcel(Parcel source) {
            return new DiscountCardHelpResponse(source);
        }

        @Override
        public DiscountCardHelpResponse[] newArray(int size) {
            return new DiscountCardHelpResponse[size];
        }
    };
}
