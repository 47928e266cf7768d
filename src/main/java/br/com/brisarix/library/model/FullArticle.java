/*
 * Holds the complete data of one article as a mutable bean with one getter and setter per field:
 * titles, body, date, theme, author, images, media, gallery, tags, related articles and several
 * flags. It extends BaseObservable so data-binding views can observe it, but only the favorited
 * flag raises a change notice. As a Parcelable it can be passed between Android components.
 * writeToParcel flattens every field, nesting Theme, Author, ArticleImages, SimpleArticle and
 * GalleryImage values, and the Parcel constructor reads them back in the same order. The getters
 * return the stored lists and maps themselves, so a caller that changes a returned collection
 * changes the article.
 */
package br.com.brisarix.library.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.databinding.BaseObservable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FullArticle extends BaseObservable implements Article, Favoritable, Parcelable {

    /**
     * Android's Parcelable contract looks up this static CREATOR to rebuild instances.
     * createFromParcel defers to the protected Parcel constructor, and newArray only allocates an
     * array of nulls of the requested size.
     */
    public static final Creator<FullArticle> CREATOR = new Creator<FullArticle>() {
        @Override
        public FullArticle createFromParcel(Parcel in) {
            return new FullArticle(in);
        }

        @Override
        public FullArticle[] newArray(int size) {
            return new FullArticle[size];
        }
    };

    private ArticleImages images;
    private Author author;
    private Long id;

    private String title;
    private String shortTitle;

    private String body;

    private String date;

    private Theme theme;
    private List<SimpleArticle> related;

    private List<String> tags;
    private Map<String, String> video;
    private String audio;

    private boolean downloadContent;
    private boolean favorited;
    private boolean hasVideo;
    private boolean locked;
    private boolean matureRating;

    private GalleryType galleryType;
    private List<GalleryImage> galleryImages;

    private String eCommerceUrl;
    private String shareUrl;
    String type;

    String description;
    String linhaFina;

    public FullArticle() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public enum GalleryType {
        GALLERY, MOSAIC
    }

    public String getAudio() {
        return audio;
    }

    @Override
    public Author getAuthor() {
        return author;
    }

    public String getBody() {
        return body;
    }

    public String getDate() {
        return date;
    }

    public String getDescription() {
        return description;
    }

    /**
     * getECommerceUrl and geteCommerceUrl below both read this same field, and setECommerceUrl and
     * seteCommerceUrl both write it, so either name sees changes made through the other.
     */
    public String getECommerceUrl() {
        return eCommerceUrl;
    }

    public List<GalleryImage> getGalleryImages() {
        return galleryImages;
    }

    public GalleryType getGalleryType() {
        return galleryType;
    }

    @Override
    public Long getId() {
        return id;
    }

    @Override
    public ArticleImages getImages() {
        return images;
    }

    public String getLinhaFina() {
        return linhaFina;
    }

    public List<SimpleArticle> getRelated() {
        return related;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    @Override
    public String getShortTitle() {
        return shortTitle;
    }

    public List<String> getTags() {
        return tags;
    }

    public Theme getTheme() {
        return theme;
    }

    /**
     * Returns null instead of throwing when no Theme is set; otherwise the id comes from the
     * nested Theme, whereas SimpleArticle keeps its themeId as a field of its own.
     */
    @Override
    public Long getThemeId() {
        if (getTheme() == null)
            return null;
        return getTheme().getId();
    }

    @Override
    public String getThemeName() {
        if (getTheme() == null)
            return null;
        return getTheme().getName();
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getType() {
        return type;
    }

    public Map<String, String> getVideo() {
        return video;
    }

    public String geteCommerceUrl() {
        return eCommerceUrl;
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

    public void setAudio(String audio) {
        this.audio = audio;
    }

    public void setAuthor(Author author) {
        this.author = author;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDownloadContent(boolean downloadContent) {
        this.downloadContent = downloadContent;
    }

    public void setECommerceUrl(String eCommerceUrl) {
        this.eCommerceUrl = eCommerceUrl;
    }

    /**
     * This is the only setter that calls notifyPropertyChanged, so views bound to favorited
     * refresh on change. Every other setter here updates its field without notifying observers.
     */
    @Override
    public void setFavorited(boolean favorited) {
        this.favorited = favorited;
        notifyPropertyChanged(app.binding.BindingIds.favorited);
    }

    public void setGalleryImages(List<GalleryImage> galleryImages) {
        this.galleryImages = galleryImages;
    }

    public void setGalleryType(GalleryType galleryType) {
        this.galleryType = galleryType;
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

    public void setLinhaFina(String linhaFina) {
        this.linhaFina = linhaFina;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public void setMatureRating(boolean matureRating) {
        this.matureRating = matureRating;
    }

    public void setRelated(List<SimpleArticle> related) {
        this.related = related;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public void setShortTitle(String shortTitle) {
        this.shortTitle = shortTitle;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    public void setTheme(Theme theme) {
        this.theme = theme;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setVideo(Map<String, String> video) {
        this.video = video;
    }

    public void seteCommerceUrl(String eCommerceUrl) {
        this.eCommerceUrl = eCommerceUrl;
    }

    /**
     * Writes every field in a fixed order that the Parcel constructor reads back one for one.
     * Adding, removing or reordering a write without the same change there shifts every later read
     * onto the wrong data.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // writeValue, unlike writeLong, tags the value with its type and accepts a null id.
        parcel.writeValue(id);
        parcel.writeString(shortTitle);
        parcel.writeString(title);
        // theme, author and images are nested Parcelables. writeParcelable records their class
        // name, and the reader passes each type's class loader to resolve it.
        parcel.writeParcelable(theme, i);
        parcel.writeParcelable(author, i);
        parcel.writeParcelable(images, i);
        parcel.writeString(body);
        parcel.writeString(date);
        // -1 stands for a null video. Otherwise its entry count goes first, then key/value pairs, and the
        // rebuilt HashMap need not keep the entry order.
        parcel.writeInt(video == null ? -1 : video.size());
        if (video != null) {
            for (Map.Entry<String, String> entry : video.entrySet()) {
                parcel.writeString(entry.getKey());
                parcel.writeString(entry.getValue());
            }
        }
        parcel.writeString(audio);
        // writeList writes each SimpleArticle through its own writeToParcel. A null list is
        // written as -1, and the reader turns that into an empty list, not null.
        parcel.writeList(related);
        // Each boolean goes out as one byte, 1 or 0, in the same order the constructor reads them.
        parcel.writeByte((byte) (favorited ? 1 : 0));
        parcel.writeByte((byte) (hasVideo ? 1 : 0));
        parcel.writeByte((byte) (locked ? 1 : 0));
        parcel.writeByte((byte) (matureRating ? 1 : 0));
        parcel.writeByte((byte) (downloadContent ? 1 : 0));
        parcel.writeStringList(tags);
        // The enum is stored by its ordinal, with -1 for null. For example, MOSAIC goes out as 1
        // and comes back as GalleryType.values()[1], so reordering the constants would map a
        // written value to the other type.
        parcel.writeInt(galleryType == null ? -1 : galleryType.ordinal());
        parcel.writeList(galleryImages);
        parcel.writeString(eCommerceUrl);
        parcel.writeString(shareUrl);
        parcel.writeString(type);
        parcel.writeString(description);
        parcel.writeString(linhaFina);
    }

    /**
     * Rebuilds the article from a Parcel filled by writeToParcel, reading the fields in exactly
     * that order.
     */
    protected FullArticle(Parcel in) {
        id = (Long) in.readValue(Long.class.getClassLoader());
        shortTitle = in.readString();
        title = in.readString();
        theme = in.readParcelable(Theme.class.getClassLoader());
        author = in.readParcelable(Author.class.getClassLoader());
        images = in.readParcelable(ArticleImages.class.getClassLoader());
        body = in.readString();
        date = in.readString();
        int videoSize = in.readInt();
        // For -1 the map stays null, and the loop below runs zero times because i < -1 is false.
        // For a count of 2 it reads two key strings, each followed by its value.
        video = videoSize == -1 ? null : new HashMap<>(videoSize);
        for (int i = 0; i < videoSize; i++) {
            String key = in.readString();
            String value = in.readString();
            video.put(key, value);
        }
        audio = in.readString();
        // related and galleryImages are always non-null after unparceling, even if they were null
        // when written, because readList fills a fresh ArrayList and adds nothing for a null list.
        related = new ArrayList<>();
        in.readList(related, SimpleArticle.class.getClassLoader());
        favorited = in.readByte() != 0;
        hasVideo = in.readByte() != 0;
        locked = in.readByte() != 0;
        matureRating = in.readByte() != 0;
        downloadContent = in.readByte() != 0;
        // createStringArrayList returns null for a list written as null, so tags keeps the
        // difference between null and empty, unlike related and galleryImages.
        tags = in.createStringArrayList();
        int tmpGalleryType = in.readInt();
        galleryType = tmpGalleryType == -1 ? null : GalleryType.values()[tmpGalleryType];
        galleryImages = new ArrayList<>();
        in.readList(galleryImages, GalleryImage.class.getClassLoader());
        eCommerceUrl = in.readString();
        shareUrl = in.readString();
        type = in.readString();
        description = in.readString();
        linhaFina = in.readString();
    }
}
