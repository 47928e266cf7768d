/*
 * Holds the short form of an article: titles, images, author, flags, a link and its theme, with no
 * body or media. FullArticle keeps a list of these as its related articles. Unlike FullArticle, it
 * keeps the theme as a plain name and a separate id rather than a Theme object. It implements the
 * same Article and Favoritable interfaces, so code written against them accepts either form.
 * writeToParcel writes the fields in a fixed order that the Parcel constructor reads back, and
 * setFavorited is the only setter that raises a data-binding change notice.
 */
package br.com.brisarix.library.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.databinding.BaseObservable;

public class SimpleArticle extends BaseObservable implements Article, Favoritable, Parcelable {

    public static final Creator<SimpleArticle> CREATOR = new Creator<SimpleArticle>() {
        @Override
        public SimpleArticle createFromParcel(Parcel in) {
            return new SimpleArticle(in);
        }

        @Override
        public SimpleArticle[] newArray(int size) {
            return new SimpleArticle[size];
        }
    };

    private ArticleImages images;
    private Author author;

    private Long id;
    /**
     * Stored directly, so getThemeId does not depend on theme being set; the name and the id may
     * each be null on their own.
     */
    private Long themeId;

    private String title;
    private String shortTitle;
    /**
     * Holds only the theme's name, which both getTheme and getThemeName return; FullArticle
     * instead derives both the name and the id from a nested Theme.
     */
    private String theme;

    private String link;

    private boolean downloadContent;
    private boolean favorited;
    private boolean matureRating;
    private boolean hasVideo;
    private boolean locked;

    private String type;

    public SimpleArticle() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public Author getAuthor() {
        return author;
    }

    @Override
    public Long getId() {
        return id;
    }

    @Override
    public ArticleImages getImages() {
        return images;
    }

    public String getLink() {
        return link;
    }

    @Override
    public String getShortTitle() {
        return shortTitle;
    }

    public String getTheme() {
        return theme;
    }

    @Override
    public Long getThemeId() {
        return themeId;
    }

    @Override
    public String getThemeName() {
        return getTheme();
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getType() {
        return type;
    }

    @Override
    public boolean isDownloadContent() {
        return downloadContent;
    }

    @Override
    public boolean isFavorited() {
        return favorited;
    }

    @Override
    public boolean isHasVideo() {
        return hasVideo;
    }

    public boolean isLocked() {
        return locked;
    }

    @Override
    public boolean isMatureRating() {
        return matureRating;
    }

    public void setAuthor(Author author) {
        this.author = author;
    }

    public void setDownloadContent(boolean downloadContent) {
        this.downloadContent = downloadContent;
    }

    /**
     * Notifies bound views under the favorited binding id so they refresh; the other setters
     * change their fields without any notice.
     */
    @Override
    public void setFavorited(boolean favorited) {
        this.favorited = favorited;
        notifyPropertyChanged(app.binding.BindingIds.favorited);
    }

    public void setHasVideo(boolean hasVideo) {
        this.hasVideo = hasVideo;
    }

    @Override
    public void setId(Long id) {
        this.id = id;
    }

    public void setImages(ArticleImages images) {
        this.images = images;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public void setMatureRating(boolean matureRating) {
        this.matureRating = matureRating;
    }

    public void setShortTitle(String shortTitle) {
        this.shortTitle = shortTitle;
    }

    public void setTheme(String theme) {
        this.theme = theme;
    }

    public void setThemeId(Long themeId) {
        this.themeId = themeId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * The order here must match the Parcel constructor exactly. id and themeId use writeValue so
     * null Longs survive, author and images are nested Parcelables, and each boolean becomes one
     * byte, 1 or 0.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeValue(id);
        parcel.writeString(shortTitle);
        parcel.writeString(title);
        parcel.writeString(theme);
        parcel.writeValue(themeId);
        parcel.writeString(link);
        parcel.writeParcelable(author, i);
        parcel.writeParcelable(images, i);
        parcel.writeByte((byte) (favorited ? 1 : 0));
        parcel.writeByte((byte) (hasVideo ? 1 : 0));
        parcel.writeByte((byte) (locked ? 1 : 0));
        parcel.writeByte((byte) (matureRating ? 1 : 0));
        parcel.writeByte((byte) (downloadContent ? 1 : 0));
        parcel.writeString(type);
    }

    /**
     * Reads the fields in writeToParcel's order; a boolean is true for any byte other than 0.
     * Because FullArticle passes this class's loader to readList, its related entries are rebuilt
     * through CREATOR and this constructor.
     */
    protected SimpleArticle(Parcel in) {
        id = (Long) in.readValue(Long.class.getClassLoader());
        shortTitle = in.readString();
        title = in.readString();
        theme = in.readString();
        themeId = (Long) in.readValue(Long.class.getClassLoader());
        link = in.readString();
        author = in.readParcelable(Author.class.getClassLoader());
        images = in.readParcelable(ArticleImages.class.getClassLoader());
        favorited = in.readByte() != 0;
        hasVideo = in.readByte() != 0;
        locked = in.readByte() != 0;
        matureRating = in.readByte() != 0;
        downloadContent = in.readByte() != 0;
        type = in.readString();
    }
}
