package br.com.brisarix.library.model;

/**
 * Content the user can mark as a favorite.
 */
public interface Favoritable {

    Long getId();

    void setId(Long id);

    boolean isFavorited();

    void setFavorited(boolean favorited);
}
