/*
 * A read-only holder of a coupon's fields: there are no setters and no constructor arguments, so
 * the private fields can only be filled by reflection, and a Coupon built with new has id 0 and
 * every string null.
 */
package br.com.brisarix.saude.model;

/**
 * A discount coupon. Value is the code the user copies; link is the partner's page.
 */
public class Coupon {

    private int id;
    private String name;
    private String title;
    private String imageUrl;
    private String value;
    private String link;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getValue() {
        return value;
    }

    public String getLink() {
        return link;
    }
}
