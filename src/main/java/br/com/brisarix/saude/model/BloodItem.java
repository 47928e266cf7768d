/*
 * Holds one blood type option. Name and value are fixed at construction, while selected starts
 * false and is the only state callers can change.
 */
package br.com.brisarix.saude.model;

/**
 * One blood type of the picker: its label, its value and whether it is the chosen one.
 */
public class BloodItem {

    private String name;
    private String value;
    private boolean selected;

    public BloodItem(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
