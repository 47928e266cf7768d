/*
 * Mutable holder pairing a category label with its Badge list; both fields stay null until set.
 */
package br.com.brisarix.saude.model;

import java.util.List;

public class BadgeCategory {

    private List<Badge> badges;
    private String category;

    public List<Badge> getBadges() {
        return badges;
    }

    public void setBadges(List<Badge> badges) {
        this.badges = badges;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

}
