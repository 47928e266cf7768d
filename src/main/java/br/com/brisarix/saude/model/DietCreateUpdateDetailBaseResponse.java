/*
 * Two booleans parsed from the JSON keys isFulfilled and isRejected, nested inside
 * DietCreateUpdateDetailResponse. It is Parcelable and stores each flag as one byte in a fixed
 * order.
 */
package br.com.brisarix.saude.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class DietCreateUpdateDetailBaseResponse implements Parcelable {

    /**
     * The Java field name differs from the JSON key and only the annotation binds them, so the
     * field and its accessors can be renamed as long as the annotation stays.
     */
    @SerializedName("isFulfilled")
    private boolean isFullfilled;

    @SerializedName("isRejected")
    private boolean isRejected;

    public static final Creator<DietCreateUpdateDetailBaseResponse> CREATOR =
            new Creator<DietCreateUpdateDetailBaseResponse>()
            {
                @Override
                public DietCreateUpdateDetailBaseResponse createFromParcel(Parcel source)
                {
                    return new DietCreateUpdateDetailBaseResponse(source);
                }

                @Override
                public DietCreateUpdateDetailBaseResponse[] newArray(int size)
                {
                    return new DietCreateUpdateDetailBaseResponse[size];
                }
            };

    public DietCreateUpdateDetailBaseResponse() {
    }

    public boolean isFullfilled() {
        return isFullfilled;
    }

    public void setFullfilled(boolean fullfilled) {
        isFullfilled = fullfilled;
    }

    public boolean isRejected() {
        return isRejected;
    }

    public void setRejected(boolean rejected) {
        isRejected = rejected;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // Each flag is one byte, 1 or 0, and the reader treats any nonzero byte as true; the
        // order, fulfilled then rejected, must match the constructor.
        dest.writeByte(this.isFullfilled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isRejected ? (byte) 1 : (byte) 0);
    }

    protected DietCreateUpdateDetailBaseResponse(Parcel in)
    {
        this.isFullfilled = in.readByte() != 0;
        this.isRejected = in.readByte() != 0;
    }
}
