/*
 * Extends the diet summary with a video link, a calorie count, a flag named myDiet and a gender
 * id. Gson fills these fields from JSON under their serialized keys. The object also travels
 * between Android components as a Parcelable. Parceling is split across the class chain: the
 * superclass writes and reads its fields first, then this class adds its four, so both sides must
 * keep the same order.
 */
package br.com.brisarix.saude.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class DietDetail extends DietSimple implements Parcelable {

    @SerializedName("video")
    private String videoUrl;
    @SerializedName("calories")
    private Long calories;
    @SerializedName("myDiet")
    private boolean myDiet;
    @SerializedName("genderId")
    private Long genderId;

    public DietDetail() {
    }

    protected DietDetail(Parcel in) {
        super(in);
        videoUrl = in.readString();
        // readValue pairs with writeValue, which records a type tag, so a null Long comes back as
        // null and is never unboxed.
        calories = (Long) in.readValue(Long.class.getClassLoader());
        // The boolean travels as one byte: true is written as 1 and read back as true because 1 !=
        // 0.
        myDiet = in.readByte() != 0;
        genderId = (Long) in.readValue(Long.class.getClassLoader());
    }

    public static final Creator<DietDetail> CREATOR = new Creator<DietDetail>() {
        @Override
        public DietDetail createFromParcel(Parcel in) {
            return new DietDetail(in);
        }

        @Override
        public DietDetail[] newArray(int size) {
            return new DietDetail[size];
        }
    };

    public Long getCalories() {
        return calories;
    }

    public Long getGenderId() {
        return genderId;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public boolean isMyDiet() {
        return myDiet;
    }

    public void setCalories(Long calories) {
        this.calories = calories;
    }

    public void setGenderId(Long genderId) {
        this.genderId = genderId;
    }

    public void setMyDiet(boolean myDiet) {
        this.myDiet = myDiet;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must come first. The parcel order is id, title and dietImg from DietSimple, then
        // videoUrl, calories, myDiet and genderId.
        super.writeToParcel(dest, flags);
        dest.writeString(videoUrl);
        dest.writeValue(calories);
        dest.writeByte((byte) (myDiet ? 1 : 0));
        dest.writeValue(genderId);
    }
}
