/*
 * Describes one topic: title, badge text, a question, a post count and four string-to-string maps
 * for icon, badge and conclusion media. It is parcelable: nullable id and totalPosts are written
 * after a presence byte, and maps go through writeMap and readHashMap.
 */
package br.com.brisarix.saude.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Map;

public class Topic implements Parcelable {
    private Long id;
    /**
     * The Parcel layout writes question straight after these three strings, not after the maps
     * where it is declared.
     */
    private String title, badgeName, badgeDescription;
    private Integer totalPosts;
    private Map<String, String> iconMap, badgeMap, imageConclusion, videoConclusion;
    private String question;

    public Topic() {

    }

    public String getBadgeDescription() {
        return badgeDescription;
    }

    public Map<String, String> getBadgeMap() {
        return badgeMap;
    }

    public String getBadgeName() {
        return badgeName;
    }

    public Map<String, String> getIconMap() {
        return iconMap;
    }

    public Long getId() {
        return id;
    }

    public Map<String, String> getImageConclusion() {
        return imageConclusion;
    }

    public String getQuestion() {
        return question;
    }

    public String getTitle() {
        return title;
    }

    public Integer getTotalPosts() {
        return totalPosts;
    }

    public Map<String, String> getVideoConclusion() {
        return videoConclusion;
    }

    public void setBadgeDescription(String badgeDescription) {
        this.badgeDescription = badgeDescription;
    }

    public void setBadgeMap(Map<String, String> badgeMap) {
        this.badgeMap = badgeMap;
    }

    public void setBadgeName(String badgeName) {
        this.badgeName = badgeName;
    }

    public void setIconMap(Map<String, String> iconMap) {
        this.iconMap = iconMap;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setImageConclusion(Map<String, String> imageConclusion) {
        this.imageConclusion = imageConclusion;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTotalPosts(Integer totalPosts) {
        this.totalPosts = totalPosts;
    }

    public void setVideoConclusion(Map<String, String> videoConclusion) {
        this.videoConclusion = videoConclusion;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A presence byte lets a null id survive: null writes only 0, so the reader sees 0 and
        // skips readLong; id 7 writes 1 then 7.
        if (id == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(id);
        }
        dest.writeString(title);
        dest.writeString(badgeName);
        dest.writeString(badgeDescription);
        dest.writeString(question);
        // Same presence-byte scheme as id, so a null count is restored as null instead of 0.
        if (totalPosts == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(totalPosts);
        }
        // The four maps are written and read in the same order; if one is swapped on only one
        // side, the icon, badge and conclusion data are read into the wrong fields.
        dest.writeMap(iconMap);
        dest.writeMap(badgeMap);
        dest.writeMap(imageConclusion);
        dest.writeMap(videoConclusion);
    }

    protected Topic(Parcel in) {
        // Each field is read in the exact order writeToParcel writes it; no version marker is
        // stored, so any change to the layout must touch both methods.
        id = in.readByte() == 0 ? null : in.readLong();
        title = in.readString();
        badgeName = in.readString();
        badgeDescription = in.readString();
        question = in.readString();
        totalPosts = in.readByte() == 0 ? null : in.readInt();
        // readHashMap always returns a HashMap, so a map of another type comes back as a HashMap
        // with the same entries.
        iconMap = in.readHashMap(Topic.class.getClassLoader());
        badgeMap = in.readHashMap(Topic.class.getClassLoader());
        imageConclusion = in.readHashMap(Topic.class.getClassLoader());
        videoConclusion = in.readHashMap(Topic.class.getClassLoader());
    }

    public static final Creator<Topic> CREATOR = new Creator<Topic>() {
        @Override
        public Topic createFromParcel(Parcel in) {
            return new Topic(in);
        }

        @Override
        public Topic[] newArray(int size) {
            return new Topic[size];
        }
    };
}
