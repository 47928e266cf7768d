package br.com.brisarix.library.model;

/**
 * What SimpleArticle and FullArticle have in common.
 */
public interface Article {

    Long getId();

    Author getAuthor();

    ArticleImages getImages();

    String getTitle();

    String getShortTitle();

    Long getThemeId();

    String getThemeName();

    String getType();

    boolean isDownloadContent();

    boolean isHasVideo();

    boolean isMatureRating();
}
