/*
 * Outermost diet create/update response. Its single field comes from the JSON key update, so
 * callers reach the flags through a chain of getters, for example
 * getDietCreateUpdateDetailResponse().getDietCreateUpdateDetailBaseResponse().isRejected().
 */
package br.com.brisarix.saude.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class DietCreateUpdateResponse implements Parcelable {

    /**
     * Stays null if the JSON lacks update, and each level of the getter chain can be null, so
     * callers must check every step.
     */
    @SerializedName("update")
    private DietCreateUpdateDetailResponse dietCreateUpdateDetailResponse;

    public static final Creator<DietCreateUpdateResponse> CREATOR =
            new Creator<DietCreateUpdateResponse>()
            {
                @Override
                public DietCreateUpdateResponse createFromParcel(Parcel source)
                {
                    return new DietCreateUpdateResponse(source);
                }

                @Override
                public DietCreateUpdateResponse[] newArray(int size)
                {
                    return new DietCreateUpdateResponse[size];
                }
            };

    public DietCreateUpdateDetailResponse getDietCreateUpdateDetailResponse() {
        return dietCreateUpdateDetailResponse;
    }

    public void setDietCreateUpdateDetailResponse(DietCreateUpdateDetailResponse dietCreateUpdateDetailResponse) {
        this.dietCreateUpdateDetailResponse = dietCreateUpdateDetailResponse;
    }

    public DietCreateUpdateResponse() {
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // Parceling this object writes the whole nested tree, since each level writes its child
        // with writeParcelable.
        dest.writeParcelable(this.dietCreateUpdateDetailResponse, flags);
    }

    protected DietCreateUpdateResponse(Parcel in)
    {
        // Rebuilds the nested response with that class's own loader; a null written by
        // writeParcelable is read back as null.
        this.dietCreateUpdateDetailResponse = in.readParcelable(
                DietCreateUpdateDetailResponse.class.getClassLoader());
    }
}
