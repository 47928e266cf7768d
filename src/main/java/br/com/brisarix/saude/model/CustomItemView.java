/*
 * Parcelable value with a title, a description, and three ints: image, tab id and type. Three
 * constructors each set a different subset of these. Fields a constructor skips keep their
 * defaults (null for the texts, 0 for the ints), and a parcel round trip keeps those defaults.
 */
package br.com.brisarix.saude.model;

import android.os.Parcel;
import android.os.Parcelable;

public class CustomItemView implements Parcelable {
    private String title;
    private String description;
    /**
     * Image and TabId are primitive ints, so an unset value reads as 0 and cannot be told apart
     * from a real 0.
     */
    private int Image;
    private int TabId;
    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getImage() {
        return Image;
    }

    public void setImage(int image) {
        Image = image;
    }

    public int getTabId() {
        return TabId;
    }

    public void setTabId(int tabId) {
        TabId = tabId;
    }

    /**
     * Unlike the other models here, this class offers no getCREATOR accessor, so callers use the
     * field directly.
     */
    public static final Parcelable.Creator<CustomItemView> CREATOR =
            new Parcelable.Creator<CustomItemView>() {
                @Override
                public CustomItemView createFromParcel(Parcel source) {
                    return new CustomItemView(source);
                }

                @Override
                public CustomItemView[] newArray(int size) {
                    return new CustomItemView[size];
                }
            };

    /**
     * The only constructor that sets all five fields, type included.
     */
    public CustomItemView(String title, String description, int image, int TabId, int type) {
        this.title = title;
        this.description = description;
        this.Image = image;
        this.TabId = TabId;
        this.type = type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeString(this.description);
        dest.writeInt(this.Image);
        dest.writeInt(this.TabId);
        dest.writeInt(this.type);
    }

    /**
     * Reads title, description, image, tab id and type in the order writeToParcel writes them.
     */
    protected CustomItemView(Parcel in) {
        this.title = in.readString();
        this.description = in.readString();
        this.Image = in.readInt();
        this.TabId = in.readInt();
        this.type = in.readInt();
    }

    /**
     * Leaves image, tab id and type at 0.
     */
    public CustomItemView(String title, String description) {
        this.title = title;
        this.description = description;
    }

    /**
     * Leaves tab id and type at 0.
     */
    public CustomItemView(String title, String description, int image) {
        this.title = title;
        this.description = description;
        this.Image = image;
    }
}
