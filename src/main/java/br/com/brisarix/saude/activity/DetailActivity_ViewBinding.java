/*
 * Binds DetailActivity's annotated view fields to views found by id in its layout. The constructor
 * finds each view in source and casts it to the field's declared type, so a missing view or one of
 * another type fails at construction rather than on first use. No click listeners are installed
 * here, so unbind only nulls the target's fields and the stored target. A second unbind throws.
 */
package br.com.brisarix.saude.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import br.com.brisarix.library.view.LoadingView;
import br.com.brisarix.tim.saude.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import cn.jzvd.JZVideoPlayerStandard;

public class DetailActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind, so its null state records whether binding is
     * still active.
     */
    private DetailActivity target;

    public DetailActivity_ViewBinding(DetailActivity target, View source) {
        this.target = target;

        target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'mLoadingView'", LoadingView.class);
        target.mAppBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'mAppBar'", AppBarLayout.class);
        target.mCollapsingToolbar = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar, "field 'mCollapsingToolbar'", CollapsingToolbarLayout.class);
        target.mImageToolbarBackground = Utils.findRequiredViewAsType(source, R.id.image_toolbar_background, "field 'mImageToolbarBackground'", ImageView.class);
        // The shadow is looked up as a plain View, with no cast.
        target.mViewImageToolbarShadow = Utils.findRequiredView(source, R.id.view_image_toolbar_shadow, "field 'mViewImageToolbarShadow'");
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mLayoutVideoContainer = Utils.findRequiredViewAsType(source, R.id.layout_video_container, "field 'mLayoutVideoContainer'", RelativeLayout.class);
        // The player_exo view must be an instance of JZVideoPlayerStandard, or binding throws.
        target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.player_exo, "field 'videoPlayer'", JZVideoPlayerStandard.class);
        target.mVideoToolbar = Utils.findRequiredViewAsType(source, R.id.video_toolbar, "field 'mVideoToolbar'", Toolbar.class);
        target.mNestedScroll = Utils.findRequiredViewAsType(source, R.id.nested_scroll, "field 'mNestedScroll'", NestedScrollView.class);
        // wrappable_webview is bound as a TextView, and the activity sets HTML text into it.
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.wrappable_webview, "field 'mWebView'", TextView.class);
        target.mRelatedRecycler = Utils.findRequiredViewAsType(source, R.id.related_recycler, "field 'mRelatedRecycler'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        DetailActivity target = this.target;
        // Rejects a second unbind on the same instance.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to its views once they are unbound.
        target.mLoadingView = null;
        target.mAppBar = null;
        target.mCollapsingToolbar = null;
        target.mImageToolbarBackground = null;
        target.mViewImageToolbarShadow = null;
        target.mToolbar = null;
        target.mLayoutVideoContainer = null;
        target.videoPlayer = null;
        target.mVideoToolbar = null;
        target.mNestedScroll = null;
        target.mWebView = null;
        target.mRelatedRecycler = null;
    }
}
