/*
 * Describes a theme with an id, tab name, name, description, images and a favorited flag, and can
 * be observed by data binding and passed through a Parcel. As a FavoritableRow its icon comes from
 * the nested ThemeImages. FullArticle embeds one to supply its theme id and name. writeToParcel
 * and the Parcel constructor must list the fields in the same order, with images last.
 */
package br.com.brisarix.library.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.databinding.BaseObservable;

import java.util.Map;

public class Theme extends BaseObservable implements FavoritableRow, Parcelable {

    public static final Creator<Theme> CREATOR = new Creator<Theme>() {
        @Override
        public Theme createFromParcel(Parcel in) {
            return new Theme(in);
        }

        @Override
        public Theme[] newArray(int size) {
            return new Theme[size];
        }
    };

    private Long id;
    private ThemeImages images;
    private String tabName;
    private String name;
    private String description;
    private boolean favorited;

    public Theme() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getDescription() {
        return description;
    }

    /**
     * Returns null when no ThemeImages is set instead of throwing; otherwise it returns the icon
     * map held by ThemeImages itself, so changes to that map are visible here.
     */
    @Override
    public Map<String, String> getIcon() {
        return getImages() != null ? getImages().getIcon() : null;
    }

    @Override
    public Long getId() {
        return id;
    }

    public ThemeImages getImages() {
        return images;
    }

    @Override
    public String getName() {
        return name;
    }

    public String getTabName() {
        return tabName;
    }

    @Override
    public boolean isFavorited() {
        return favorited;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Notifies bound views under the favorited id; the other setters change their fields without
     * any notice.
     */
    @Override
    public void setFavorited(boolean favorited) {
        this.favorited = favorited;
        notifyPropertyChanged(app.binding.BindingIds.favorited);
    }

    @Override
    public void setId(Long id) {
        this.id = id;
    }

    public void setImages(ThemeImages images) {
        this.images = images;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTabName(String tabName) {
        this.tabName = tabName;
    }

    /**
     * Writes favorited as one byte and images last. The constructor reads in this same order, so a
     * new field must go at the same position in both.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeValue(id);
        parcel.writeString(tabName);
        parcel.writeString(name);
        parcel.writeString(description);
        parcel.writeByte((byte) (favorited ? 1 : 0));
        parcel.writeParcelable(images, i);
    }

    protected Theme(Parcel in) {
        id = (Long) in.readValue(Long.class.getClassLoader());
        tabName = in.readString();
        name = in.readString();
        description = in.readString();
        favorited = in.readByte() != 0;
        images = in.readParcelable(ThemeImages.class.getClassLoader());
    }
}
