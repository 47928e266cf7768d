/*
 * Connects each view field of PostDetailActivity to its view under a root view, and clears those
 * fields again. The constructor looks up every id and stores the cast view in the activity's
 * package-private fields. unbind nulls those fields, drops the activity reference, and may run
 * only once.
 */
package br.com.brisarix.saude.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import br.com.brisarix.library.view.WrappableWebView;
import br.com.brisarix.saude.view.JZVideoPlayerStandardView;
import br.com.brisarix.tim.saude.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public class PostDetailActivity_ViewBinding implements Unbinder {
  private PostDetailActivity target;

  /**
   * Every lookup is required: findRequiredViewAsType throws when the id is missing or the view has
   * the wrong type, and the quoted text names the field in that error.
   */
  public PostDetailActivity_ViewBinding(PostDetailActivity target, View source) {
    this.target = target;

    target.mAppBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'mAppBar'", AppBarLayout.class);
    target.mCollapsingToolbar = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar, "field 'mCollapsingToolbar'", CollapsingToolbarLayout.class);
    target.mImageToolbarBackground = Utils.findRequiredViewAsType(source, R.id.image_toolbar_background, "field 'mImageToolbarBackground'", ImageView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mLayoutVideoContainer = Utils.findRequiredViewAsType(source, R.id.layout_video_container, "field 'mLayoutVideoContainer'", RelativeLayout.class);
    target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.player_exo, "field 'videoPlayer'", JZVideoPlayerStandardView.class);
    target.mVideoToolbar = Utils.findRequiredViewAsType(source, R.id.video_toolbar, "field 'mVideoToolbar'", Toolbar.class);
    target.mNestedScroll = Utils.findRequiredViewAsType(source, R.id.nested_scroll, "field 'mNestedScroll'", NestedScrollView.class);
    target.mTextTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'mTextTitle'", TextView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.wrappable_webview, "field 'mWebView'", WrappableWebView.class);
    // The divider is declared as a plain View, so it is looked up without a type cast.
    target.mViewRelatedDivider = Utils.findRequiredView(source, R.id.view_related_divider, "field 'mViewRelatedDivider'");
    target.mLayoutRelatedContainer = Utils.findRequiredViewAsType(source, R.id.layout_related_container, "field 'mLayoutRelatedContainer'", LinearLayout.class);
    target.mRelatedRecycler = Utils.findRequiredViewAsType(source, R.id.related_recycler, "field 'mRelatedRecycler'", RecyclerView.class);
    target.mTextRelatedCategory = Utils.findRequiredViewAsType(source, R.id.text_related_category, "field 'mTextRelatedCategory'", TextView.class);
    target.mTextRelatedSpecialist = Utils.findRequiredViewAsType(source, R.id.text_related_specialist, "field 'mTextRelatedSpecialist'", TextView.class);
  }

  @Override
  public void unbind() {
    PostDetailActivity target = this.target;
    // A second call finds target null and throws, so each binding can be unbound only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so the binding no longer holds the activity.
    this.target = null;

    // Nulling the fields lets the views be collected even while the activity object lives on; any
    // later access sees null.
    target.mAppBar = null;
    target.mCollapsingToolbar = null;
    target.mImageToolbarBackground = null;
    target.mToolbar = null;
    target.mLayoutVideoContainer = null;
    target.videoPlayer = null;
    target.mVideoToolbar = null;
    target.mNestedScroll = null;
    target.mTextTitle = null;
    target.mWebView = null;
    target.mViewRelatedDivider = null;
    target.mLayoutRelatedContainer = null;
    target.mRelatedRecycler = null;
    target.mTextRelatedCategory = null;
    target.mTextRelatedSpecialist = null;
  }
}
