/*
 * Plain bean for one training article: an id, body text and string-keyed maps for an image and a
 * video. It has no parcel or binding logic.
 */
package br.com.brisarix.saude.model;

import java.util.Map;

public class TrainingArticle {
    private Long id;
    private String text;
    /**
     * Both maps are null until set, and the getters return the stored references.
     */
    private Map<String, String> imageMap, video;

    public TrainingArticle() {
        //Default
    }

    public Long getId() {
        return id;
    }

    public Map<String, String> getImageMap() {
        return imageMap;
    }

    public String getText() {
        return text;
    }

    public Map<String, String> getVideo() {
        return video;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setImageMap(Map<String, String> imageMap) {
        this.imageMap = imageMap;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setVideo(Map<String, String> video) {
        this.video = video;
    }
}
