/*
 * Shows one health post. On start it posts a request for the post id from the intent on the event
 * bus, and the matching success event takes the first response and lays out one of three headers:
 * a video, an image in a collapsing toolbar, or none. The enter transition is postponed in
 * onCreate and started after the header image loads or fails, or at once when there is no header
 * or the request fails. Title, HTML description and related posts are bound in every successful
 * case. Tapping a related post opens another instance of this screen with the same category and
 * specialist names.
 */
package br.com.brisarix.saude.activity;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.brisarix.library.activity.BaseActivity;
import br.com.brisarix.library.view.WrappableWebView;
import br.com.brisarix.saude.adapter.PostsBySpecialistCategoryAdapter;
import br.com.brisarix.saude.remote.PostController;
import br.com.brisarix.saude.model.Post;
import br.com.brisarix.saude.model.PostResponse;
import br.com.brisarix.saude.view.JZVideoPlayerStandardView;
import br.com.brisarix.tim.saude.R;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jzvd.JZVideoPlayer;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import de.greenrobot.event.EventBus;

import java.util.List;

public class PostDetailActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @BindView(R.id.app_bar)
    AppBarLayout mAppBar;
    @BindView(R.id.collapsing_toolbar)
    CollapsingToolbarLayout mCollapsingToolbar;
    @BindView(R.id.image_toolbar_background)
    ImageView mImageToolbarBackground;

    @BindView(R.id.player_exo)
    JZVideoPlayerStandardView videoPlayer;

    @BindView(R.id.video_toolbar)
    Toolbar mVideoToolbar;
    @BindView(R.id.layout_video_container)
    RelativeLayout mLayoutVideoContainer;

    @BindView(R.id.nested_scroll)
    NestedScrollView mNestedScroll;

    @BindView(R.id.text_title)
    TextView mTextTitle;

    @BindView(R.id.wrappable_webview)
    WrappableWebView mWebView;

    @BindView(R.id.view_related_divider)
    View mViewRelatedDivider;
    @BindView(R.id.layout_related_container)
    LinearLayout mLayoutRelatedContainer;
    @BindView(R.id.related_recycler)
    RecyclerView mRelatedRecycler;
    @BindView(R.id.text_related_category)
    TextView mTextRelatedCategory;
    @BindView(R.id.text_related_specialist)
    TextView mTextRelatedSpecialist;

    /**
     * Set from the first element of the success event's list. Every display method reads it, so
     * none of them may run before that event arrives.
     */
    private PostResponse postResponse;
    /**
     * Read from EXTRA_POST_ID, defaulting to 0 when the extra is missing, and sent as the
     * request's id.
     */
    private int postId;
    /**
     * Both come from the launching intent and are forced to empty strings when absent, so the
     * related-post headings and the extras passed to the next screen never carry null.
     */
    private String categoryName, specialistName;

    /**
     * Null until the first onStart. A non-null value stops a second request and is compared by
     * reference in onEvent to pick this screen's reply.
     */
    private PostController.PostResponsesRequest postRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets vector drawables load from resources through the compat layer; it is set before
        // setContentView so the inflated layout can already use them.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        setContentView(R.layout.activity_post_detail);
        // The enter transition is held here. It is released once the header image has loaded or
        // failed, or when the post cannot be shown with a header.
        supportPostponeEnterTransition();

        setEventBusEnabled(true);

        ButterKnife.bind(this);

        setSupportActionBar(mToolbar);

        // The plain title is turned off; with an image header the collapsing toolbar shows the
        // post title instead.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Precondition: the launching intent must carry extras, since getExtras() is dereferenced
        // directly here and again in loadToolbarImage.
        categoryName = getIntent().getExtras().getString("EXTRA_CATEGORY_NAME");
        specialistName = getIntent().getExtras().getString("EXTRA_SPECIALIST_NAME");
        postId = getIntent().getIntExtra("EXTRA_POST_ID", 0);

        // Must follow setSupportActionBar, because it sets the indicator on the current action
        // bar.
        setupBackArrow();

        if (categoryName == null) { categoryName = ""; }

        if (specialistName == null) { specialistName = ""; }
    }

    @Override
    public void onActivityReenter(int resultCode, Intent data) {
        super.onActivityReenter(resultCode, data);
        // Holds the reenter transition in the same way onCreate holds the enter transition.
        supportPostponeEnterTransition();
    }

    @Override
    public void onBackPressed() {
        // When the video player handles the back press it returns true and the activity stays
        // open.
        if (JZVideoPlayer.backPress()) { return; }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        // Stops every video player when the screen leaves the foreground, before the superclass
        // pause runs.
        JZVideoPlayer.releaseAllVideos();
        super.onPause();
    }

    @Override
    public void onStart() {
        super.onStart();

        // The field is never reset, so coming back from another screen does not fetch the post
        // again.
        if (postRequest == null) {
            postRequest = new PostController.PostResponsesRequest(postId);
            EventBus.getDefault().post(postRequest);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId()==android.R.id.home){
            // The up arrow goes through onBackPressed, so the video player gets the first chance
            // to handle it.
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    private void setupBackArrow() {
        Drawable backIcon = ContextCompat.getDrawable(this, R.drawable.abc_ic_ab_back_material);
        // SRC_ATOP keeps the arrow's shape and paints it white.
        backIcon.setColorFilter(ContextCompat.getColor(this, android.R.color.white), PorterDuff.Mode.SRC_ATOP);
        getSupportActionBar().setHomeAsUpIndicator(backIcon);
    }

    private void displayPost() {
        // Video wins when both URLs exist, and an empty video URL counts as no video. With neither
        // URL, only the title, description and related posts are bound.
        if (!TextUtils.isEmpty(postResponse.getVideoUrl())) {
            showVideoLayout();
        } else if (postResponse.getImageUrl() != null) {
            showImageHeader();
        } else {
            bindPostDetails();
            supportStartPostponedEnterTransition();
        }
    }

    /**
     * The enter transition for this path is started by loadToolbarImage's callback, not here.
     */
    private void showImageHeader() {
        mLayoutVideoContainer.setVisibility(View.GONE);
        loadToolbarImage();
        setupCollapsingToolbar();
        bindPostDetails();
    }

    private void setupCollapsingToolbar() {
        mCollapsingToolbar.setVisibility(View.VISIBLE);
        mAppBar.setVisibility(View.VISIBLE);
        mToolbar.setVisibility(View.VISIBLE);
        mCollapsingToolbar.setTitle(postResponse.getTitle());
        // A transparent expanded title leaves only the image visible while the bar is open; the
        // white title appears once it collapses.
        mCollapsingToolbar.setExpandedTitleColor(ContextCompat.getColor(this, android.R.color.transparent));
        mCollapsingToolbar.setCollapsedTitleTextColor(ContextCompat.getColor(this, android.R.color.white));
        // Makes mToolbar the action bar again, in contrast to setupVideoToolbar, which switches it
        // to mVideoToolbar.
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    /**
     * The image URL is loaded twice: into the shared-element header, whose callback releases the
     * transition, and into the player's thumbnail.
     */
    private void showVideoLayout() {
        mLayoutVideoContainer.setVisibility(View.VISIBLE);
        loadToolbarImage();
        setupVideoToolbar();
        // SCREEN_WINDOW_NORMAL sets the player up inline rather than full screen.
        videoPlayer.setUp(postResponse.getVideoUrl(), JZVideoPlayer.SCREEN_WINDOW_NORMAL);
        // FIT_XY stretches the thumbnail to fill the player frame and ignores its aspect ratio.
        videoPlayer.thumbImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        Picasso.with(this).load(postResponse.getImageUrl()).into(videoPlayer.thumbImageView);
        bindPostDetails();
    }

    private void setupVideoToolbar() {
        mAppBar.setVisibility(View.VISIBLE);
        mVideoToolbar.setVisibility(View.VISIBLE);
        mCollapsingToolbar.setVisibility(View.GONE);
        mToolbar.setVisibility(View.GONE);
        mVideoToolbar.setTitle("");
        // The video toolbar replaces mToolbar as the action bar, so the up arrow and its white
        // tint have to be applied again on it.
        setSupportActionBar(mVideoToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setupBackArrow();
    }

    private void loadToolbarImage() {
        // View.setTransitionName exists only from API 21; older devices skip naming the shared
        // element and just load the image.
        if (Build.VERSION.SDK_INT >= 21) {
            // Must match the name the launching screen gave its view, or the shared-element
            // transition has nothing to pair with. Related-post taps pass no such extra, so
            // getString returns null there.
            String transitionName = getIntent().getExtras().getString("EXTRA_TRANSITION_NAME");
            mImageToolbarBackground.setTransitionName(transitionName);
        }
        // noFade draws the image without Picasso's fade-in, so the animation starts from the final
        // picture. Both callbacks release the transition, so a failed download does not leave the
        // screen postponed.
        Picasso.with(this).load(postResponse.getImageUrl()).noFade().into(mImageToolbarBackground, new Callback() {
            @Override
            public void onSuccess() {
                startTransitionOnPreDraw(mImageToolbarBackground);
            }

            @Override
            public void onError() {
                startTransitionOnPreDraw(mImageToolbarBackground);
            }
        });
    }

    private void showRelatedPosts() {
        // A null or empty related list skips the headings and leaves the divider and container
        // untouched.
        if (postResponse.getRelatedPostList() == null || postResponse.getRelatedPostList().isEmpty()) {
            return;
        }

        // Headings are formatted with the category and specialist names, which are empty strings
        // when the intent lacked them.
        mTextRelatedCategory.setText(getString(R.string.post_related_category, categoryName));
        mTextRelatedSpecialist.setText(getString(R.string.post_related_specialist, specialistName));

        showRelatedList(postResponse.getRelatedPostList());
    }

    private void bindPostDetails() {
        mTextTitle.setText(postResponse.getTitle());
        loadDescription(postResponse);
        showRelatedPosts();
    }

    /**
     * Waits for the next pre-draw pass, after the loaded image has been laid out. The listener
     * then removes itself so it runs only once, starts the postponed transition and returns true
     * so that frame is drawn.
     */
    private void startTransitionOnPreDraw(final View view) {
        view.getViewTreeObserver()
                .addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        view.getViewTreeObserver().removeOnPreDrawListener(this);
                        supportStartPostponedEnterTransition();
                        return true;
                    }
                });
    }

    @SuppressWarnings("unused")
    public void onEvent(PostController.PostResponsesSucceeded event) {
        // Matched by identity, so replies to other requests are ignored. Only the first response
        // is used, and an empty list is reported as an error.
        if (postRequest == event.request) {
            if (event.responses.isEmpty()) {
                Toast.makeText(this, R.string.generic_error_message, Toast.LENGTH_LONG).show();
                // The transition must still be started here, or the screen would stay postponed
                // with nothing to show.
                supportStartPostponedEnterTransition();
                return;
            }
            postResponse = event.responses.get(0);
            displayPost();
        }
    }

    @SuppressWarnings("unused")
    public void onEvent(PostController.PostResponsesFailed event) {
        // Reacts to every failure event without matching the request, and also releases the
        // postponed transition.
        Toast.makeText(this, R.string.generic_error_message, Toast.LENGTH_LONG).show();
        supportStartPostponedEnterTransition();
    }

    private void loadDescription(Post post) {
        // The base URL and the HTML template come from string resources; only the description
        // comes from the post.
        String baseUrl = getString(R.string.api_base_url);
        String articleData = post.getDescription();
        String template = getString(R.string.article_html_template);

        mWebView.loadData(baseUrl, articleData, template);
    }

    private void showRelatedList(List<Post> responses) {
        // Each tap opens a new detail screen for the tapped post. The view argument is not used,
        // so no transition name is passed along.
        PostsBySpecialistCategoryAdapter adapter = new PostsBySpecialistCategoryAdapter(this, responses, (post, view) -> {
            Intent intent = new Intent(this, PostDetailActivity.class);

            // The flags are combined with bitwise OR; CLEAR_TOP closes any activities above an
            // existing instance of this screen in the task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

            intent.putExtra("EXTRA_POST_ID", post.getId());
            intent.putExtra("EXTRA_CATEGORY_NAME", categoryName);
            intent.putExtra("EXTRA_SPECIALIST_NAME", specialistName);
            startActivity(intent);
        });

        mRelatedRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Fixed size lets the list skip re-measuring when its items change. Nested scrolling is
        // off, so the outer NestedScrollView scrolls the list together with the page.
        mRelatedRecycler.setHasFixedSize(true);
        mRelatedRecycler.setAdapter(adapter);
        mRelatedRecycler.setNestedScrollingEnabled(false);

        // The divider and container are made visible only after the adapter has been set.
        mViewRelatedDivider.setVisibility(View.VISIBLE);
        mLayoutRelatedContainer.setVisibility(View.VISIBLE);
    }
}
