/*
 * Holds the detailed data for one medicine and flattens it to a Parcel and back: prescription
 * details, specialties, a price range and a list of MedicineVariation entries. writeToParcel
 * writes the fields in a fixed order, and the protected constructor, which CREATOR calls, reads
 * them in that same order. Adding, removing or reordering a field on one side without the other
 * shifts every later read.
 */
package br.com.brisarix.saude.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class FullMedicine implements Parcelable {

    private String id;

    private String category;

    private String name;

    private String classification;

    private String prescriptionType;

    private boolean prescriptionRequired;

    private String therapeuticClass;

    private String substance;

    private List<String> specialties;

    private List<MedicineVariation> variations;

    /**
     * Boxed Float so that a missing price can be null; the parcel code uses writeValue and
     * readValue for this reason, since writeFloat cannot carry null.
     */
    private Float lowestPrice;

    private Float highestPrice;

    private boolean isBeauty;

    public String getCategory() {
        return category;
    }

    public String getClassification() {
        return classification;
    }

    public Float getHighestPrice() {
        return highestPrice;
    }

    public String getId() {
        return id;
    }

    /**
     * The result comes only from substance: it is true whenever substance is null, so an item with
     * no substance set reports true.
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

    public String getPrescriptionType() {
        return prescriptionType;
    }

    public List<String> getSpecialties() {
        return specialties;
    }

    public String getSubstance() {
        return substance;
    }

    public String getTherapeuticClass() {
        return therapeuticClass;
    }

    public List<MedicineVariation> getVariations() {
        return variations;
    }

    public boolean isPrescriptionRequired() {
        return prescriptionRequired;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setClassification(String classification) {
        this.classification = classification;
    }

    public void setHighestPrice(Float highestPrice) {
        this.highestPrice = highestPrice;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLowestPrice(Float lowestPrice) {
        this.lowestPrice = lowestPrice;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPrescriptionRequired(boolean prescriptionRequired) {
        this.prescriptionRequired = prescriptionRequired;
    }

    public void setPrescriptionType(String prescriptionType) {
        this.prescriptionType = prescriptionType;
    }

    public void setSpecialties(List<String> specialties) {
        this.specialties = specialties;
    }

    public void setSubstance(String substance) {
        this.substance = substance;
    }

    public void setTherapeuticClass(String therapeuticClass) {
        this.therapeuticClass = therapeuticClass;
    }

    public void setVariations(List<MedicineVariation> variations) {
        this.variations = variations;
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
        dest.writeString(this.substance);
        dest.writeString(this.therapeuticClass);
        dest.writeStringList(this.specialties);
        // The boolean goes out as byte 1 or 0, and the constructor treats any nonzero byte as
        // true.
        dest.writeByte(this.prescriptionRequired ? (byte) 1 : (byte) 0);
        dest.writeString(this.prescriptionType);
        dest.writeString(this.category);
        // Each variation is written through its own writeToParcel; the constructor must rebuild
        // the list with MedicineVariation.CREATOR at this same position.
        dest.writeTypedList(this.variations);
        // writeValue prefixes a type tag, so a null price survives the round trip; readValue then
        // returns a Float or null, which the constructor casts.
        dest.writeValue(this.lowestPrice);
        dest.writeValue(this.highestPrice);
    }

    protected FullMedicine(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.classification = in.readString();
        this.substance = in.readString();
        this.therapeuticClass = in.readString();
        // createStringArrayList mirrors writeStringList, and a null list comes back as null.
        this.specialties = in.createStringArrayList();
        this.prescriptionRequired = in.readByte() != 0;
        this.prescriptionType = in.readString();
        this.category = in.readString();
        this.variations = in.createTypedArrayList(MedicineVariation.CREATOR);
        this.lowestPrice = (Float) in.readValue(Float.class.getClassLoader());
        this.highestPrice = (Float) in.readValue(Float.class.getClassLoader());
    }

    /**
     * Android uses CREATOR to rebuild instances and arrays from a Parcel; newArray only allocates
     * the array, leaving every slot null.
     */
    public static final Parcelable.Creator<FullMedicine> CREATOR = new Parcelable.Creator<FullMedicine>() {
        @Override
        public FullMedicine createFromParcel(Parcel source) {
            return new FullMedicine(source);
        }

        @Override
        public FullMedicine[] newArray(int size) {
            return new FullMedicine[size];
        }
    };
}
