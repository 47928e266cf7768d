/*
 * Holds one glossary entry and its favorited flag: title, description, what it is, symptoms, tips,
 * and image and thumbnail maps. It extends BaseObservable for data binding. Only setFavorited
 * sends a change notification, so bound views refresh when the favorite is toggled but not when
 * the other setters change text or images.
 */
package br.com.brisarix.saude.model;

import androidx.databinding.BaseObservable;

import br.com.brisarix.library.model.Favoritable;

import java.util.Map;

public class Glossary extends BaseObservable implements Favoritable {
    private boolean favorited;

    private String description;

    private Map<String, String> image;

    private String symptoms;

    private Map<String, String> thumb;

    private String tips;

    private String title;

    private String whatItIs;

    /**
     * Boxed Long, so an entry without an id holds null.
     */
    private Long id;

    public String getDescription() {
        return description;
    }

    public Long getId() {
        return id;
    }

    public String getSymptoms() {
        return symptoms;
    }

    public Map<String, String> getImage() {
        return image;
    }

    public Map<String, String> getThumb() {
        return thumb;
    }

    public String getTips() {
        return tips;
    }

    public String getTitle() {
        return title;
    }

    public String getWhatItIs() {
        return whatItIs;
    }

    public boolean isFavorited() {
        return favorited;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setFavorited(boolean favorited) {
        this.favorited = favorited;
        // Tells listeners registered through BaseObservable that the property with id 6 changed.
        // It runs after the field is assigned, so listeners read the new value.
        notifyPropertyChanged(6);
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setSymptoms(String symptoms) {
        this.symptoms = symptoms;
    }

    public void setImage(Map<String, String> image) {
        this.image = image;
    }

    public void setThumb(Map<String, String> thumb) {
        this.thumb = thumb;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setWhatItIs(String whatItIs) {
        this.whatItIs = whatItIs;
    }

    public Glossary() {
    }
}
