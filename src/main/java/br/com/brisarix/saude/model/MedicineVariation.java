/*
 * Describes one variation of a medicine, with identifiers, codes, a tax figure, two string-keyed
 * price tables and an optional lowest price, and lets it cross Android Parcel boundaries.
 * writeToParcel and the Parcel constructor must handle the fields in exactly the same order with
 * matching read and write kinds, since a Parcel carries no field names. CREATOR is the entry point
 * Android uses to rebuild instances.
 */
package br.com.brisarix.saude.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;

public class MedicineVariation implements Parcelable {

    private String id;
    private String name;
    private String image;
    private long ean;
    private long ms;
    private long ncm;
    private long ggrem;
    private String listType;
    private String dcb;
    private String dci;
    private float ipi;
    /**
     * The concrete HashMap type matches the HashMap casts in the Parcel constructor; both price
     * maps travel through Java serialization rather than field by field.
     */
    private HashMap<String, String> factoryPrice;
    private HashMap<String, String> customerMaximumPrice;
    /**
     * Boxed Float so an absent lowest price can be null, unlike the primitive ipi, which defaults
     * to 0.
     */
    private Float lowestPrice;

    public MedicineVariation() {
    }

    public HashMap<String, String> getCustomerMaximumPrice() {
        return customerMaximumPrice;
    }

    public String getDcb() {
        return dcb;
    }

    public String getDci() {
        return dci;
    }

    public long getEan() {
        return ean;
    }

    public HashMap<String, String> getFactoryPrice() {
        return factoryPrice;
    }

    public long getGgrem() {
        return ggrem;
    }

    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public float getIpi() {
        return ipi;
    }

    public String getListType() {
        return listType;
    }

    public Float getLowestPrice() {
        return lowestPrice;
    }

    public long getMs() {
        return ms;
    }

    public String getName() {
        return name;
    }

    public long getNcm() {
        return ncm;
    }

    public void setCustomerMaximumPrice(HashMap<String, String> customerMaximumPrice) {
        this.customerMaximumPrice = customerMaximumPrice;
    }

    public void setDcb(String dcb) {
        this.dcb = dcb;
    }

    public void setDci(String dci) {
        this.dci = dci;
    }

    public void setEan(long ean) {
        this.ean = ean;
    }

    public void setFactoryPrice(HashMap<String, String> factoryPrice) {
        this.factoryPrice = factoryPrice;
    }

    public void setGgrem(long ggrem) {
        this.ggrem = ggrem;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setIpi(float ipi) {
        this.ipi = ipi;
    }

    public void setListType(String listType) {
        this.listType = listType;
    }

    public void setLowestPrice(Float lowestPrice) {
        this.lowestPrice = lowestPrice;
    }

    public void setMs(long ms) {
        this.ms = ms;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNcm(long ncm) {
        this.ncm = ncm;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.image);
        dest.writeLong(this.ean);
        dest.writeLong(this.ms);
        dest.writeLong(this.ncm);
        dest.writeLong(this.ggrem);
        dest.writeString(this.listType);
        dest.writeString(this.dcb);
        dest.writeString(this.dci);
        dest.writeFloat(this.ipi);
        dest.writeSerializable(this.factoryPrice);
        dest.writeSerializable(this.customerMaximumPrice);
        // writeValue records a type tag before the value, so a null lowest price survives the
        // round trip; readValue in the constructor consumes that tag.
        dest.writeValue(this.lowestPrice);
    }

    protected MedicineVariation(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.image = in.readString();
        this.ean = in.readLong();
        this.ms = in.readLong();
        this.ncm = in.readLong();
        this.ggrem = in.readLong();
        this.listType = in.readString();
        this.dcb = in.readString();
        this.dci = in.readString();
        this.ipi = in.readFloat();
        // The casts are unchecked, because readSerializable returns whatever object was
        // serialized, and a map that was null when written comes back as null.
        this.factoryPrice = (HashMap<String, String>) in.readSerializable();
        this.customerMaximumPrice = (HashMap<String, String>) in.readSerializable();
        this.lowestPrice = (Float) in.readValue(Float.class.getClassLoader());
    }

    public static final Parcelable.Creator<MedicineVariation> CREATOR = new Parcelable.Creator<MedicineVariation>() {
        @Override
        public MedicineVariation createFromParcel(Parcel source) {
            return new MedicineVariation(source);
        }

        @Override
        public MedicineVariation[] newArray(int size) {
            return new MedicineVariation[size];
        }
    };
}
