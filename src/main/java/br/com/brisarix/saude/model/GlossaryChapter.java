/*
 * Groups Glossary entries under one letter string, for example every entry filed under "A". It is
 * a plain holder with no parceling and no change notification.
 */
package br.com.brisarix.saude.model;

import java.util.List;

public class GlossaryChapter {
    private List<Glossary> items;

    private String letter;

    public List<Glossary> getItems() {
        return items;
    }

    public String getLetter() {
        return letter;
    }

    public void setItems(List<Glossary> items) {
        this.items = items;
    }

    public void setLetter(String letter) {
        this.letter = letter;
    }

    public GlossaryChapter() {
    }
}
