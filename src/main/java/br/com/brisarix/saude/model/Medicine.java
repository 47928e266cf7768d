/*
 * Holds summary data for a medicine and moves it through a Parcel: name, classification, factory,
 * image, lowest price, offer count, substance and variation number. The protected constructor,
 * reached through CREATOR, reads fields in exactly the order writeToParcel writes them, so both
 * must change together.
 */
package br.com.brisarix.saude.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Medicine implements Parcelable {

    private String id;

    private String name;

    private String classification;

    private String factory;

    private String image;

    /**
     * Boxed Float so a missing price stays null; for that reason it goes through writeValue and
     * readValue.
     */
    private Float lowestPrice;

    private int offersCount;

    private String substance;

    private String brand;

    private int variationNumber;

    public String getClassification() {
        return classification;
    }

    public String getFactory() {
        return factory;
    }

    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    /**
     * True exactly when substance is null; any substance string, even an empty one, gives false.
     */
    public boolean getIsBeauty() {
        return substance == null;
    }

    public Float getLowestPrice() {
        return lowestPrice;
    }

    public String getName() {
        return name;
    }

    public int getOffersCount() {
        return offersCount;
    }

    public String getSubstance() {
        return substance;
    }

    public int getVariationNumber() {
        return variationNumber;
    }

    public void setClassification(String classification) {
        this.classification = classification;
    }

    public void setFactory(String factory) {
        this.factory = factory;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setLowestPrice(Float lowestPrice) {
        this.lowestPrice = lowestPrice;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOffersCount(int offersCount) {
        this.offersCount = offersCount;
    }

    public void setSubstance(String substance) {
        this.substance = substance;
    }

    public void setVariationNumber(int variationNumber) {
        this.variationNumber = variationNumber;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.classification);
        dest.writeString(this.factory);
        dest.writeString(this.image);
        // writeValue tags the value with its type, so both null and a Float survive; the
        // constructor casts readValue's result back to Float.
        dest.writeValue(this.lowestPrice);
        dest.writeInt(this.offersCount);
        dest.writeString(this.substance);
        // The primitive int fields use writeInt and readInt, and they are 0 when never set.
        dest.writeInt(this.variationNumber);
    }

    protected Medicine(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.classification = in.readString();
        this.factory = in.readString();
        this.image = in.readString();
        this.lowestPrice = (Float) in.readValue(Float.class.getClassLoader());
        this.offersCount = in.readInt();
        // substance is read back before variationNumber, mirroring the write order. A null
        // substance stays null, so getIsBeauty gives the same answer after a Parcel round trip.
        this.substance = in.readString();
        this.variationNumber = in.readInt();
    }

    public static final Parcelable.Creator<Medicine> CREATOR = new Parcelable.Creator<Medicine>() {
        @Override
        public Medicine createFromParcel(Parcel source) {
            return new Medicine(source);
        }

        @Override
        public Medicine[] newArray(int size) {
            return new Medicine[size];
        }
    };
}
