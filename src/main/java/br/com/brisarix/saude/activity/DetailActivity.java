/*
 * Shows one article. onStart posts an ArticleDetailRequest built from the articleCode extra, or
 * from articleId when there is no code, and the matching success event decides how the article is
 * presented. An article with video gets the video toolbar and player. One with a detail image
 * loads it into the collapsing toolbar first, and the rest show only text. Every path ends in
 * showArticleContent, which renders the HTML body, fills the related list and hides the loading
 * view. A forbidden reply closes the screen with result 403, and videos are released on pause.
 */
package br.com.brisarix.saude.activity;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import br.com.brisarix.library.activity.BaseActivity;
import br.com.brisarix.library.model.FullArticle;
import br.com.brisarix.library.model.SimpleArticle;
import br.com.brisarix.library.view.LoadingView;
import br.com.brisarix.saude.binding.ArticleBinding;
import br.com.brisarix.saude.helpers.ArticleNavigator;
import br.com.brisarix.saude.helpers.FreemiumNavigator;
import br.com.brisarix.tim.saude.R;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.content.ArticleHandler;
import app.ui.adapter.BindingRecyclerAdapter;
import app.ui.adapter.ItemAdapter;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;

import de.greenrobot.event.EventBus;

import java.util.List;

public class DetailActivity extends BaseActivity {

    @BindView(R.id.image_toolbar_background)
    ImageView mImageToolbarBackground;

    @BindView(R.id.view_image_toolbar_shadow)
    View mViewImageToolbarShadow;

    @BindView(R.id.wrappable_webview)
    TextView mWebView;

    @BindView(R.id.layout_video_container)
    RelativeLayout mLayoutVideoContainer;

    @BindView(R.id.player_exo)
    JZVideoPlayerStandard videoPlayer;

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @BindView(R.id.video_toolbar)
    Toolbar mVideoToolbar;

    @BindView(R.id.loading_view)
    LoadingView mLoadingView;

    @BindView(R.id.app_bar)
    AppBarLayout mAppBar;

    @BindView(R.id.nested_scroll)
    NestedScrollView mNestedScroll;

    @BindView(R.id.related_recycler)
    RecyclerView mRelatedRecycler;

    @BindView(R.id.collapsing_toolbar)
    CollapsingToolbarLayout mCollapsingToolbar;

    /**
     * When present, this takes priority over articleId.
     */
    private String articleCode;

    /**
     * Compared by identity with success events, so replies to other requests are ignored.
     */
    private ArticleHandler.ArticleDetailRequest articleRequest;
    /**
     * Null until a success event arrives, and onStart keeps requesting while it is null.
     */
    private FullArticle article;

    /**
     * The layout's data-binding object, which receives the article and the related-list flag.
     */
    private ArticleBinding articleBinding;

    /**
     * Set to -1 when the intent has no articleId extra.
     */
    private long articleId;

    private void setupToolbarBackArrow() {
        Drawable backArrow = ContextCompat.getDrawable(this, R.drawable.abc_ic_ab_back_material);
        // SRC_ATOP keeps the arrow's shape and replaces its colour with white.
        backArrow.setColorFilter(ContextCompat.getColor(this, android.R.color.white), PorterDuff.Mode.SRC_ATOP);
        getSupportActionBar().setHomeAsUpIndicator(backArrow);
    }

    private void showArticleMedia() {
        // Video wins over image: an article with both shows the player and uses the image only as
        // its thumbnail.
        if (article.isHasVideo()) {
            showVideo();
        } else if (article.getImages() != null && article.getImages().getDetail() != null) {
            showArticleImage();
        } else {
            showArticleContent();
        }
    }

    private void showArticleImage() {
        mLayoutVideoContainer.setVisibility(View.GONE);
        // Uses the '@3x' entry of the detail image map.
        final String articleImageUrl = article.getImages().getDetail().getImage().get("@3x");

        // The toolbar, shadow and body are shown after the image loads. On error a toast appears
        // and the body is still shown.
        Picasso.with(this).load(articleImageUrl).into(mImageToolbarBackground, new Callback() {
            @Override
            public void onError() {
                Toast.makeText(DetailActivity.this, "Erro ao carregar a imagem", Toast.LENGTH_SHORT).show();
                showArticleContent();
            }

            @Override
            public void onSuccess() {
                showToolbarContent();
                // The shadow is sized after the bitmap is in the view, so the next layout reflects
                // the loaded image.
                updateShadowLayout();
                showArticleContent();
            }
        });
    }

    /**
     * Works like the category screen's version, but uses CollapsingToolbarLayout params and makes
     * the shadow visible only after sizing it. For example, a measured 1080x720 image gives a
     * 1080x720 shadow.
     */
    private void updateShadowLayout() {
        //PREVENINDO A NULL POINTER EXCEPTION
        if (mImageToolbarBackground != null)
            mImageToolbarBackground.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        mImageToolbarBackground.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        int width = mImageToolbarBackground.getMeasuredWidth();
                        int height = mImageToolbarBackground.getMeasuredHeight();
                        CollapsingToolbarLayout.LayoutParams layoutParams = new CollapsingToolbarLayout.LayoutParams(width, height);

                        mViewImageToolbarShadow.setLayoutParams(layoutParams);
                        mViewImageToolbarShadow.setVisibility(View.VISIBLE);
                    }
                });
    }

    private void showToolbarContent() {
        mCollapsingToolbar.setVisibility(View.VISIBLE);
        mAppBar.setVisibility(View.VISIBLE);
        mToolbar.setVisibility(View.VISIBLE);
        mToolbar.setTitle(article.getTitle());
        // A transparent expanded title means the title shows only once the toolbar collapses over
        // the image.
        mCollapsingToolbar.setExpandedTitleColor(ContextCompat.getColor(this, android.R.color.transparent));
        mCollapsingToolbar.setCollapsedTitleTextColor(ContextCompat.getColor(this, android.R.color.white));
        // The toolbar becomes the action bar once it is visible. showVideo does the same with
        // mVideoToolbar.
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    private void showVideo() {
        mAppBar.setVisibility(View.VISIBLE);
        mCollapsingToolbar.setVisibility(View.VISIBLE);
        mLayoutVideoContainer.setVisibility(View.VISIBLE);
        mVideoToolbar.setTitle("");
        setSupportActionBar(mVideoToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Plays the 'mp4' entry of the video map in the normal, non-fullscreen window.
        videoPlayer.setUp(article.getVideo().get("mp4"), JZVideoPlayer.SCREEN_WINDOW_NORMAL);
        videoPlayer.thumbImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        if (article.getImages() != null && article.getImages().getDetail() != null) {
            // The thumbnail loads with no callback, so the content below is shown without waiting
            // for it.
            Picasso.with(this).load(article.getImages().getDetail().getImage().get("@3x")).into(videoPlayer.thumbImageView);
        }
        updateShadowLayout();
        showArticleContent();
    }

    private void showRelated() {
        if (article.getRelated() != null && !article.getRelated().isEmpty()) {
            setRelatedArticles(article.getRelated());
            // The binding flag set here is true exactly when the related list is non-empty.
            articleBinding.setVideoVisible(true);
        } else {
            articleBinding.setVideoVisible(false);
        }

        // The loading view shown in onStart is hidden only here, after a successful fetch.
        mLoadingView.hide();
    }

    private void showArticleContent() {
        showArticleBody(article);
        showRelated();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result 403 with request code 1 (403 is also the code this screen returns on
        // ArticleForbidden) opens the freemium screen. Other results go to the superclass.
        if (requestCode == 1 && resultCode == 403) {
            FreemiumNavigator.openFreemium(this);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        // When the player handles the press, the activity stays open.
        if (JZVideoPlayer.backPress()) {
            return;
        }

        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        setEventBusEnabled(true);

        // The data-binding call inflates and sets the layout. ButterKnife binds from that same
        // view tree, so it must come after this call.
        articleBinding = DataBindingUtil.setContentView(this, R.layout.activity_detail);

        ButterKnife.bind(this);
        // The plain toolbar starts with no title. showToolbarContent or showVideo later set the
        // action bar again.
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        articleId = getIntent().getLongExtra("articleId", -1);
        articleCode = getIntent().getStringExtra("articleCode");
        setupToolbarBackArrow();
    }

    public void onEvent(ArticleHandler.ArticleDetailSuccess event) {
        if (articleRequest == event.request) {
            article = event.article;
            articleBinding.setArticle(article);
            showArticleMedia();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        JZVideoPlayer.releaseAllVideos();
        super.onPause();
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs on every return to the screen, and it re-posts the request and shows the
        // loader only while no article has arrived.
        if (article == null) {
            if (articleCode != null) {
                articleRequest = new ArticleHandler.ArticleDetailRequest(articleCode);
            } else {
                articleRequest = new ArticleHandler.ArticleDetailRequest(articleId);
            }
            EventBus.getDefault().post(articleRequest);
            mLoadingView.show();
        }
    }

    private void showArticleBody(FullArticle article) {
        // API 24 and up use the flags overload of Html.fromHtml, and older versions use the
        // single-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            mWebView.setText(Html.fromHtml(article.getBody(), Html.FROM_HTML_MODE_LEGACY));
        } else {
            mWebView.setText(Html.fromHtml(article.getBody()));
        }

        // The scroll container holding the body becomes visible only once its text is set.
        mNestedScroll.setVisibility(View.VISIBLE);
    }

    public void onEvent(ArticleHandler.ArticleDetailFailure event) {
        // Failures are not matched to a request, and the loading view stays shown.
        Toast.makeText(this, R.string.generic_error_message, Toast.LENGTH_LONG).show();
    }

    public void onEvent(ArticleHandler.ArticleForbidden event) {
        // Returns 403 to the caller and closes this screen.
        setResult(403);
        finish();
    }

    private void setRelatedArticles(List<SimpleArticle> articles) {
        ItemAdapter<SimpleArticle> adapter = new BindingRecyclerAdapter<>(this, R.layout.item_see_also, 1);
        adapter.setItemClickListener(new ItemAdapter.OnItemClickListener<SimpleArticle>() {
            @Override
            public void onItemClick(View view, SimpleArticle item, int position) {
            }
        });
        mRelatedRecycler.setAdapter(adapter);
        // This listener replaces the empty one set above and opens the tapped related article.
        adapter.setItemClickListener((view, item, position) -> ArticleNavigator.openArticleDetail(DetailActivity.this, item));
        adapter.setItems(articles);
    }
}
