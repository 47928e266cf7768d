/*
 * Connects a NewsFragment to its inflated layout. The constructor looks up seven required views by
 * id and stores them in the fragment's fields. It also sends clicks on the highlight image to
 * onHighlightImageClick. unbind clears those fields and the listener once, and it throws if it is
 * called again.
 */
package br.com.brisarix.saude.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import br.com.brisarix.library.view.LoadingView;
import br.com.brisarix.tim.saude.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class NewsFragment_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind, so a null target means the bindings are already released.
   */
  private NewsFragment target;

  private View viewImageHighlightArticle;

  public NewsFragment_ViewBinding(final NewsFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or has another type, so every layout
    // used must contain all seven views.
    target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.nested_scroll, "field 'mNestedScrollView'", NestedScrollView.class);
    target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'mLoadingView'", LoadingView.class);
    target.mSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.listings_swipe_refresh_layout, "field 'mSwipeRefresh'", SwipeRefreshLayout.class);
    View view;
    // The highlight image is both a bound field and a click target. It is therefore found once as
    // a plain view and then cast.
    view = Utils.findRequiredView(source, R.id.image_highlight_article, "field 'mImageHighlightArticle' and method 'onHighlightImageClick'");
    target.mImageHighlightArticle = Utils.castView(view, R.id.image_highlight_article, "field 'mImageHighlightArticle'", ImageView.class);
    viewImageHighlightArticle = view;
    // A click that follows too soon after another is dropped, so a double tap does not open the
    // detail screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onHighlightImageClick();
      }
    });
    target.mTextHighlightArticleTheme = Utils.findRequiredViewAsType(source, R.id.text_highlight_article_theme, "field 'mTextHighlightArticleTheme'", TextView.class);
    target.mTextHighlightArticleTitle = Utils.findRequiredViewAsType(source, R.id.text_highlight_article_title, "field 'mTextHighlightArticleTitle'", TextView.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler_articles, "field 'mRecycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    NewsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Because target is cleared before the fields, any later unbind call hits the exception above.
    this.target = null;

    target.mNestedScrollView = null;
    target.mLoadingView = null;
    target.mSwipeRefresh = null;
    target.mImageHighlightArticle = null;
    target.mTextHighlightArticleTheme = null;
    target.mTextHighlightArticleTitle = null;
    target.mRecycler = null;

    // No null check is needed here, because the constructor either set this view or threw.
    viewImageHighlightArticle.setOnClickListener(null);
    viewImageHighlightArticle = null;
  }
}
