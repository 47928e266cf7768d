/*
 * Holds a premium video link and its thumbnail, read from the JSON keys premiumVideo and thumb.
 * The two strings are parceled in that order.
 */
package br.com.brisarix.saude.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class DietPremium implements Parcelable {

    /**
     * The field name differs from its JSON key. Renaming the field does not affect parsing, but
     * changing the annotation value does.
     */
    @SerializedName("premiumVideo")
    private String premiumVideoUrl;
    @SerializedName("thumb")
    private String premiumVideoThumb;

    public DietPremium() {
    }

    protected DietPremium(Parcel in) {
        // Order must match writeToParcel: video link first, thumbnail second. Either may be null,
        // since writeString and readString accept null.
        premiumVideoUrl = in.readString();
        premiumVideoThumb = in.readString();
    }

    public static final Creator<DietPremium> CREATOR = new Creator<DietPremium>() {
        @Override
        public DietPremium createFromParcel(Parcel in) {
            return new DietPremium(in);
        }

        @Override
        public DietPremium[] newArray(int size) {
            return new DietPremium[size];
        }
    };

    public String getPremiumVideoThumb() {
        return premiumVideoThumb;
    }

    public String getPremiumVideoUrl() {
        return premiumVideoUrl;
    }

    public void setPremiumVideoThumb(String premiumVideoThumb) {
        this.premiumVideoThumb = premiumVideoThumb;
    }

    public void setPremiumVideoUrl(String premiumVideoUrl) {
        this.premiumVideoUrl = premiumVideoUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(premiumVideoUrl);
        dest.writeString(premiumVideoThumb);
    }
}
