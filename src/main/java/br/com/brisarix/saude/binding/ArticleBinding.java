/*
 * Declares the data-binding contract for the article screen. A generated subclass maps the
 * layout's views, and callers push an article and a video-visibility flag through the two abstract
 * setters, which mark parts of the layout for rebinding.
 */
package br.com.brisarix.saude.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import br.com.brisarix.library.model.FullArticle;
import br.com.brisarix.library.view.LoadingView;
import br.com.brisarix.saude.view.JZVideoPlayerStandardView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public abstract class ArticleBinding extends ViewDataBinding {

  // views
  public final RecyclerView relatedRecycler;
  // variables
  protected FullArticle mArticle;
  protected boolean mVideoVisible;

  /**
   * Of all the views handed in, only relatedRecycler is kept as a field. _localFieldCount tells
   * the base class how many observable objects a subclass may register.
   */
  protected ArticleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, CollapsingToolbarLayout collapsingToolbar,
      ImageView imageToolbarBackground, RelativeLayout layoutVideoContainer,
      RelativeLayout layoutVideoPlayer, LoadingView loadingView, NestedScrollView nestedScroll,
      JZVideoPlayerStandardView playerExo, RecyclerView relatedRecycler, Toolbar toolbar,
      View toolbarShadow, Toolbar videoToolbar, View viewImageToolbarShadow,
      TextView wrappableWebview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.relatedRecycler = relatedRecycler;
  }

  public abstract void setArticle(FullArticle article);

  public abstract void setVideoVisible(boolean videoVisible);

}
