/*
 * Request that pairs a gender id with a user id. It is serialized under the snake_case keys
 * gender_id and user_id, unlike the genderId key used by the diet models. It is parceled in that
 * same order.
 */
package br.com.brisarix.saude.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class DietSelectRequest implements Parcelable {

    @SerializedName("gender_id")
    private Long genderId;
    @SerializedName("user_id")
    private Long userId;

    public DietSelectRequest() {
    }

    protected DietSelectRequest(Parcel in) {
        // Both ids are boxed and read with readValue, so an unset id written as null stays null
        // instead of becoming 0.
        genderId = (Long) in.readValue(Long.class.getClassLoader());
        userId = (Long) in.readValue(Long.class.getClassLoader());
    }

    public static final Creator<DietSelectRequest> CREATOR = new Creator<DietSelectRequest>() {
        @Override
        public DietSelectRequest createFromParcel(Parcel in) {
            return new DietSelectRequest(in);
        }

        @Override
        public DietSelectRequest[] newArray(int size) {
            return new DietSelectRequest[size];
        }
    };

    public static Creator<DietSelectRequest> getCREATOR() {
        return CREATOR;
    }

    public Long getGenderId() {
        return genderId;
    }

    public Long getUserId() {
        return userId;
    }

    public void setGenderId(Long genderId) {
        this.genderId = genderId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(genderId);
        dest.writeValue(userId);
    }
}
