package br.com.brisarix.library.model;

import java.util.Map;

/**
 * A favoritable row with a name and an icon map.
 */
public interface FavoritableRow {

    Long getId();

    void setId(Long id);

    String getName();

    Map<String, String> getIcon();

    boolean isFavorited();

    void setFavorited(boolean favorited);
}
