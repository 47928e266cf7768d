/*
 * Holds a user's profile, subscription dates, preference flags and lists of article and theme IDs,
 * and lets Android pass it between components as a Parcelable. Plain getters and setters read and
 * write the fields. writeToParcel flattens every field in a fixed order, and the protected Parcel
 * constructor, reached through CREATOR, reads them back in that same order, so adding, removing or
 * reordering a field means changing both methods together. Two getters replace null with an empty
 * string and keep it, and one getter reformats the phone number.
 */
package br.com.brisarix.library.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class User implements Parcelable {
    /**
     * Android calls this factory to rebuild a User from a Parcel through the protected
     * constructor, and calls newArray to allocate typed arrays when a parcel holds several users.
     */
    public static final Creator<User> CREATOR = new Creator<User>() {
        @Override
        public User createFromParcel(Parcel source) {
            return new User(source);
        }

        @Override
        public User[] newArray(int size) {
            return new User[size];
        }
    };
    /**
     * Boxed, so it stays null until set; writeValue and readValue carry that null through the
     * parcel.
     */
    private Long id;
    private String msisdn;
    private String birthdate;
    private String height;
    private String weight;
    private String gender;
    private String bloodType;
    private Boolean organDonor;
    private String token;
    private List<Long> favoritedThemes;
    private List<Long> favoritedArticles;
    private List<Long> visitedArticles;
    /**
     * Primitive, so it defaults to false and is parcelled as a single byte, unlike the nullable
     * Boolean fields, which go through writeValue.
     */
    private boolean anonymous;
    private Date subscribedOn;
    private Date expiresOn;
    private Date nextChargeAttempt;
    /**
     * Like freemiumLimitReached and isLight, this is a nullable Boolean, so an unset value stays
     * distinct from false and survives parcelling.
     */
    private Boolean pushEnabled;
    private Boolean freemiumLimitReached;
    private Boolean isLight;
    private String discountCard;
    private String discountExpireDate;

    public User() {
    }

    public String getBirthdate() {
        return birthdate;
    }

    public String getBloodType() {
        return bloodType;
    }

    /**
     * Replaces a null card with an empty string and stores it in the field, so callers never get
     * null and a later writeToParcel writes the empty string instead of null.
     */
    public String getDiscountCard() {
        if (discountCard == null) {
            discountCard = "";
        }
        return discountCard;
    }

    /**
     * Applies the same null-to-empty substitution as getDiscountCard and also stores the result in
     * the field.
     */
    public String getDiscountExpireDate() {
        if (discountExpireDate == null) {
            discountExpireDate = "";
        }
        return discountExpireDate;
    }

    public Date getExpiresOn() {
        return expiresOn;
    }

    public List<Long> getFavoritedArticles() {
        return favoritedArticles;
    }

    public List<Long> getFavoritedThemes() {
        return favoritedThemes;
    }

    public Boolean getFreemiumLimitReached() {
        return freemiumLimitReached;
    }

    public String getGender() {
        return gender;
    }

    public String getHeight() {
        return height;
    }

    public Long getId() {
        return id;
    }

    public Boolean getLight() {
        return isLight;
    }

    public String getMsisdn() {
        return msisdn;
    }

    /**
     * Returns null when no number is set. Otherwise it drops a leading "55" and puts a space after
     * the first two remaining digits, so "5521912345678" becomes "21912345678" and then "21
     * 912345678". A number without the prefix is split the same way, and one shorter than two
     * digits after stripping makes substring throw StringIndexOutOfBoundsException.
     */
    public String getMsisdnFormatted() {
        if (msisdn == null) {
            return null;
        }

        String phone = msisdn;
        if (msisdn.startsWith("55")) {
            phone = phone.substring(2);
        }

        return String.format("%s %s", phone.substring(0, 2), phone.substring(2));
    }

    public Date getNextChargeAttempt() {
        return nextChargeAttempt;
    }

    public Boolean getOrganDonor() {
        return organDonor;
    }

    public Date getSubscribedOn() {
        return subscribedOn;
    }

    public String getToken() {
        return token;
    }

    public List<Long> getVisitedArticles() {
        return visitedArticles;
    }

    public String getWeight() {
        return weight;
    }

    public boolean isAnonymous() {
        return anonymous;
    }

    /**
     * Returns the boxed value, which may be null, so unboxing it directly in a condition throws
     * NullPointerException when it was never set.
     */
    public Boolean isPushEnabled() {
        return pushEnabled;
    }

    public void setAnonymous(boolean anonymous) {
        this.anonymous = anonymous;
    }

    public void setBirthdate(String birthdate) {
        this.birthdate = birthdate;
    }

    public void setBloodType(String bloodType) {
        this.bloodType = bloodType;
    }

    public void setDiscountCard(String discountCard) {
        this.discountCard = discountCard;
    }

    public void setDiscountExpireDate(String discountExpireDate) {
        this.discountExpireDate = discountExpireDate;
    }

    public void setExpiresOn(Date expiresOn) {
        this.expiresOn = expiresOn;
    }

    public void setFavoritedArticles(List<Long> favoritedArticles) {
        this.favoritedArticles = favoritedArticles;
    }

    public void setFavoritedThemes(List<Long> favoritedThemes) {
        this.favoritedThemes = favoritedThemes;
    }

    public void setFreemiumLimitReached(Boolean freemiumLimitReached) {
        this.freemiumLimitReached = freemiumLimitReached;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setLight(Boolean light) {
        isLight = light;
    }

    public void setMsisdn(String msisdn) {
        this.msisdn = msisdn;
    }

    public void setNextChargeAttempt(Date nextChargeAttempt) {
        this.nextChargeAttempt = nextChargeAttempt;
    }

    public void setOrganDonor(Boolean organDonor) {
        this.organDonor = organDonor;
    }

    public void setPushEnabled(Boolean pushEnabled) {
        this.pushEnabled = pushEnabled;
    }

    public void setSubscribedOn(Date subscribedOn) {
        this.subscribedOn = subscribedOn;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setVisitedArticles(List<Long> visitedArticles) {
        this.visitedArticles = visitedArticles;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    /**
     * Returns 0 because the parcel written below contains no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the fields in exactly the order the Parcel constructor reads them. Boxed Long and
     * Boolean values go through writeValue so null is preserved, strings go through writeString,
     * and each Date is written as its epoch milliseconds.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.id);
        dest.writeString(this.msisdn);
        dest.writeString(this.birthdate);
        dest.writeString(this.height);
        dest.writeString(this.weight);
        dest.writeString(this.gender);
        dest.writeString(this.bloodType);
        dest.writeValue(this.organDonor);
        dest.writeString(this.token);
        dest.writeList(this.favoritedThemes);
        dest.writeList(this.favoritedArticles);
        dest.writeList(this.visitedArticles);
        // Stores anonymous as a single byte, 1 for true and 0 for false.
        dest.writeByte(this.anonymous ? (byte) 1 : (byte) 0);
        // Uses -1 to mark a null date; the constructor maps -1 back to null.
        dest.writeLong(this.subscribedOn != null ? this.subscribedOn.getTime() : -1);
        dest.writeLong(this.expiresOn != null ? this.expiresOn.getTime() : -1);
        dest.writeLong(this.nextChargeAttempt != null ? this.nextChargeAttempt.getTime() : -1);
        dest.writeValue(this.pushEnabled);
        dest.writeValue(this.freemiumLimitReached);
        dest.writeValue(this.isLight);
        dest.writeString(this.discountCard);
        dest.writeString(this.discountExpireDate);
    }

    /**
     * Reads the fields back in writeToParcel's order; reading one out of place would shift every
     * later value and decode it as the wrong type.
     */
    protected User(Parcel in) {
        this.id = (Long) in.readValue(Long.class.getClassLoader());
        this.msisdn = in.readString();
        this.birthdate = in.readString();
        this.height = in.readString();
        this.weight = in.readString();
        this.gender = in.readString();
        this.bloodType = in.readString();
        this.organDonor = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.token = in.readString();
        // Reads each ID list into a freshly created ArrayList, using Long's class loader to
        // resolve the elements.
        this.favoritedThemes = new ArrayList<Long>();
        in.readList(this.favoritedThemes, Long.class.getClassLoader());
        this.favoritedArticles = new ArrayList<Long>();
        in.readList(this.favoritedArticles, Long.class.getClassLoader());
        this.visitedArticles = new ArrayList<Long>();
        in.readList(this.visitedArticles, Long.class.getClassLoader());
        // Treats any non-zero byte as true.
        this.anonymous = in.readByte() != 0;
        long tmpSubscribedOn = in.readLong();
        // A stored 1500000000000 becomes a Date with that millisecond value, while -1 becomes
        // null.
        this.subscribedOn = tmpSubscribedOn == -1 ? null : new Date(tmpSubscribedOn);
        long tmpExpiresOn = in.readLong();
        this.expiresOn = tmpExpiresOn == -1 ? null : new Date(tmpExpiresOn);
        long tmpNextChargeAttempt = in.readLong();
        this.nextChargeAttempt = tmpNextChargeAttempt == -1 ? null : new Date(tmpNextChargeAttempt);
        this.pushEnabled = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.freemiumLimitReached = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.isLight = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.discountCard = in.readString();
        this.discountExpireDate = in.readString();
    }
}
