/*
 * Pairs a list of themes with a selected position; neither constructor checks that selectedIndex
 * lies inside the list.
 */
package br.com.brisarix.saude.model;

import br.com.brisarix.library.model.Theme;

import java.util.List;

public class ThemeComboModel {
    public List<Theme> themes;
    public int selectedIndex;

    public ThemeComboModel() {
    }

    public ThemeComboModel(List<Theme> themes, int selectedIndex) {
        this.themes = themes;
        this.selectedIndex = selectedIndex;
    }
}
