/*
 * Maps the snake_case keys access_token, expires_in and token_type from a JSON token reply into
 * camelCase fields through Gson, and lets the result be parcelled. The parcel layout is expiresIn,
 * tokenType, accessToken, which differs from the declaration order.
 */
package br.com.brisarix.saude.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class SubscriptionTokenResponse implements Parcelable {

    @SerializedName("access_token")
    private String accessToken;
    @SerializedName("expires_in")
    private int expiresIn;
    @SerializedName("token_type")
    private String tokenType;

    public SubscriptionTokenResponse() {

    }

    public String getAccessToken() {
        return accessToken;
    }

    public int getExpiresIn() {
        return expiresIn;
    }

    public String getTokenType() {
        return tokenType;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setExpiresIn(int expiresIn) {
        this.expiresIn = expiresIn;
    }

    public void setTokenType(String tokenType) {
        this.tokenType = tokenType;
    }

    /**
     * Reads in the same order that writeToParcel writes; reordering only one side would put the
     * token text into tokenType and shift the int read.
     */
    protected SubscriptionTokenResponse(Parcel in) {
        expiresIn = in.readInt();
        tokenType = in.readString();
        accessToken = in.readString();
    }

    public static final Creator<SubscriptionTokenResponse> CREATOR = new Creator<SubscriptionTokenResponse>() {
        @Override
        public SubscriptionTokenResponse createFromParcel(Parcel in) {
            return new SubscriptionTokenResponse(in);
        }

        @Override
        public SubscriptionTokenResponse[] newArray(int size) {
            return new SubscriptionTokenResponse[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The int goes first, matching the first readInt in the Parcel constructor.
        dest.writeInt(expiresIn);
        dest.writeString(tokenType);
        dest.writeString(accessToken);
    }
}
