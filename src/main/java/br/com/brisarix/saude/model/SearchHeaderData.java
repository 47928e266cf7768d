/*
 * Two read-only strings with no setters; a new instance returns null for both.
 */
package br.com.brisarix.saude.model;

/**
 * Title and HTML text of a search results header.
 */
public class SearchHeaderData {

    private String title;
    private String text;

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }
}
