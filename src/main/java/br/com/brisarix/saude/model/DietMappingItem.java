/*
 * Holds one titled section with an id, a column count and a list of options, read from the JSON
 * keys id, title, columns and options. The options list is parceled as a typed list, so each
 * option is written through its own writeToParcel and rebuilt by its CREATOR.
 */
package br.com.brisarix.saude.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DietMappingItem implements Parcelable {

    @SerializedName("id")
    private Long id;
    @SerializedName("title")
    private String title;
    /**
     * This is a primitive int, so a response without "columns" leaves it at 0 rather than null.
     */
    @SerializedName("columns")
    private int columns;
    @SerializedName("options")
    private List<DietMappingItemOptions> chooseItemOptionsList;

    public DietMappingItem() {
    }

    protected DietMappingItem(Parcel in) {
        id = (Long) in.readValue(Long.class.getClassLoader());
        title = in.readString();
        // Read with readInt to match writeInt. Unlike the Long fields, this value has no type tag
        // and cannot be null.
        columns = in.readInt();
        chooseItemOptionsList = in.createTypedArrayList(DietMappingItemOptions.CREATOR);
    }

    public static final Creator<DietMappingItem> CREATOR = new Creator<DietMappingItem>() {
        @Override
        public DietMappingItem createFromParcel(Parcel in) {
            return new DietMappingItem(in);
        }

        @Override
        public DietMappingItem[] newArray(int size) {
            return new DietMappingItem[size];
        }
    };

    public List<DietMappingItemOptions> getChooseItemOptionsList() {
        return chooseItemOptionsList;
    }

    public int getColumns() {
        return columns;
    }

    public Long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public void setChooseItemOptionsList(List<DietMappingItemOptions> chooseItemOptionsList) {
        this.chooseItemOptionsList = chooseItemOptionsList;
    }

    public void setColumns(int columns) {
        this.columns = columns;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(id);
        dest.writeString(title);
        dest.writeInt(columns);
        // A null options list is written as -1, and createTypedArrayList turns that back into
        // null.
        dest.writeTypedList(chooseItemOptionsList);
    }
}
