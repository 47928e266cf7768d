/*
 * Middle layer of a three-level response. The JSON object under response becomes a
 * DietCreateUpdateDetailBaseResponse, stored alongside the firstDiet flag. This object is itself
 * the value under update in DietCreateUpdateResponse. Parceling nests the inner object with
 * writeParcelable.
 */
package br.com.brisarix.saude.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class DietCreateUpdateDetailResponse implements Parcelable {

    @SerializedName("response")
    private DietCreateUpdateDetailBaseResponse dietCreateUpdateDetailBaseResponse;

    @SerializedName("firstDiet")
    private boolean firstDiet;

    public static final Creator<DietCreateUpdateDetailResponse> CREATOR =
            new Creator<DietCreateUpdateDetailResponse>()
            {
                @Override
                public DietCreateUpdateDetailResponse createFromParcel(Parcel source)
                {
                    return new DietCreateUpdateDetailResponse(source);
                }

                @Override
                public DietCreateUpdateDetailResponse[] newArray(int size)
                {
                    return new DietCreateUpdateDetailResponse[size];
                }
            };

    public DietCreateUpdateDetailBaseResponse getDietCreateUpdateDetailBaseResponse() {
        return dietCreateUpdateDetailBaseResponse;
    }

    public void setDietCreateUpdateDetailBaseResponse(DietCreateUpdateDetailBaseResponse dietCreateUpdateDetailBaseResponse) {
        this.dietCreateUpdateDetailBaseResponse = dietCreateUpdateDetailBaseResponse;
    }

    public boolean isFirstDiet() {
        return firstDiet;
    }

    public void setFirstDiet(boolean firstDiet) {
        this.firstDiet = firstDiet;
    }

    public DietCreateUpdateDetailResponse() {
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // writeParcelable records the inner class name before its fields and writes a null marker
        // for a null inner object; readParcelable then needs a class loader that can find that
        // class.
        dest.writeParcelable(this.dietCreateUpdateDetailBaseResponse, flags);
        dest.writeByte(this.firstDiet ? (byte) 1 : (byte) 0);
    }

    protected DietCreateUpdateDetailResponse(Parcel in)
    {
        // Must read the nested object first and the firstDiet byte second, mirroring
        // writeToParcel; a null inner response comes back null.
        this.dietCreateUpdateDetailBaseResponse = in.readParcelable(
                DietCreateUpdateDetailBaseResponse.class.getClassLoader());
        this.firstDiet = in.readByte() != 0;
    }
}
