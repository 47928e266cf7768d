/*
 * Shows the posts of one category by one specialist. The screen has a toolbar with the category
 * name, a header image for the category, a line naming the specialist, and a list of posts. In
 * onCreate it posts a PostsRequest for the category on the default EventBus and reacts only to
 * replies carrying that same request object. The enter transition is postponed at the start. It
 * resumes after the header image load and the next pre-draw, or right away when the reply is empty
 * or has failed. Tapping a post opens its detail screen, with a shared-element transition on
 * Lollipop and later.
 */
package br.com.brisarix.saude.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityOptionsCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.core.view.ViewCompat;

import br.com.brisarix.library.activity.BaseActivity;
import br.com.brisarix.saude.adapter.PostsBySpecialistCategoryAdapter;
import br.com.brisarix.saude.model.Category;
import br.com.brisarix.saude.model.Post;
import br.com.brisarix.saude.model.Specialist;
import br.com.brisarix.saude.remote.PostController;
import br.com.brisarix.tim.saude.R;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import de.greenrobot.event.EventBus;

import java.util.List;

public class SpecialistPostsByCategoryActivity extends BaseActivity {

    @BindView(R.id.layout_toolbar) LinearLayout mLayoutToolbar;
    @BindView(R.id.image_toolbar_background) ImageView mImageToolbarBackground;
    @BindView(R.id.image_back_arrow) ImageView mImageBackArrow;
    @BindView(R.id.text_toolbar_title) TextView mTextToolbarTitle;
    @BindView(R.id.layout_content_header) RelativeLayout mLayoutContentHeader;
    @BindView(R.id.image_specialist_avatar) ImageView mImageSpecialistAvatar;
    @BindView(R.id.text_specialist_name) TextView mTextSpecialistName;
    @BindView(R.id.recycler_specialists_posts) RecyclerView mRecyclerSpecialistsPosts;

    private Specialist specialist;
    /**
     * A Category parcelable read from the EXTRA_SECTION_ID extra. requestPosts and populateHeader
     * dereference it without a null check, so the launching intent has to supply it.
     */
    private Category category;
    /**
     * Matched by reference in both reply handlers.
     */
    private PostController.PostsRequest postsRequest;

    @Override
    public void onActivityReenter(int resultCode, Intent data) {
        super.onActivityReenter(resultCode, data);
        // When returning from the detail screen, the transition is postponed and then resumed at
        // the list's next pre-draw, so it animates against rows that have been laid out.
        supportPostponeEnterTransition();
        waitForPreDraw(mRecyclerSpecialistsPosts);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_specialist_categories_posts);
        ButterKnife.bind(this);
        // The enter transition stays postponed until the header image is bound, or until an empty
        // or failed reply arrives.
        supportPostponeEnterTransition();
        setEventBusEnabled(true);
        if(getIntent().getExtras() != null) {
            specialist = getIntent().getParcelableExtra("EXTRA_SPECIALIST");
            category = getIntent().getParcelableExtra("EXTRA_SECTION_ID");
        }
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The translucent status bar lets the toolbar draw underneath it. The padding then
            // pushes the toolbar's content down by the status bar's height.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            mLayoutToolbar.setPadding(0, getStatusBarHeight(), 0, 0);
        }
        // The title is set only when a name is present; otherwise the layout's default text
        // remains.
        if(category != null && category.getName() != null) mTextToolbarTitle.setText(category.getName());
        requestPosts();
    }

    public void onEvent(PostController.PostsSucceeded event) {
        // Only a non-empty list fills the header and the list. An empty reply still resumes the
        // transition in the else branch, so the screen does not stay postponed.
        if(event.request == postsRequest && event.posts.size() > 0) {
            populateHeader();
            showPosts(event.posts);
        } else if(event.request == postsRequest) {
            supportStartPostponedEnterTransition();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if(item.getItemId() == android.R.id.home){
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public void onEvent(PostController.PostsFailed event) {
        if(event.request == postsRequest) {
            Toast.makeText(this, getString(R.string.generic_error_message), Toast.LENGTH_SHORT).show();
            // A failure also resumes the transition, so the screen does not stay frozen waiting
            // for an image that will never load.
            supportStartPostponedEnterTransition();
        }
    }

    private void requestPosts() {
        // Sends the request only once per activity instance.
        if(postsRequest == null) {
            postsRequest = new PostController.PostsRequest(category.getId());
            EventBus.getDefault().post(postsRequest);
        }
    }

    private void populateHeader() {
        // Formats the specialist's name into a string resource. specialist is read from the extras
        // without a null check.
        mTextSpecialistName.setText(getString(R.string.specialist_category_by, specialist.getName()));
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The transition name comes from the tapped view on the previous screen, so this
            // background image is the shared element it animates into.
            String transitionName = getIntent().getExtras().getString("EXTRA_TRANSITION_NAME");
            mImageToolbarBackground.setTransitionName(transitionName);
        }
        // Both callbacks resume the transition and reveal the name line, so a failed image load
        // still shows the header text.
        Picasso.with(this).load(category.getImageUrl()).noFade().into(mImageToolbarBackground, new Callback() {
            @Override public void onSuccess() {
                waitForPreDraw(mImageToolbarBackground);
                showSpecialistName();
            }
            @Override public void onError() {
                waitForPreDraw(mImageToolbarBackground);
                showSpecialistName();
            }
        });
    }

    /**
     * Resumes the postponed transition at the view's next pre-draw. The listener removes itself
     * first, so it runs only once.
     */
    private void waitForPreDraw(final View view) {
        view.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                view.getViewTreeObserver().removeOnPreDrawListener(this);
                supportStartPostponedEnterTransition();
                return true;
            }
        });
    }

    private void showSpecialistName() {
        // The name line becomes visible only after the image load has finished, whether it
        // succeeded or failed.
        mTextSpecialistName.setVisibility(View.VISIBLE);
    }

    private void showPosts(List<Post> posts) {
        // Sends the detail screen the post id, the category and specialist names, and the tapped
        // view's transition name.
        PostsBySpecialistCategoryAdapter adapter = new PostsBySpecialistCategoryAdapter(this, posts, (post, view) -> {
            Intent intent = new Intent(this, PostDetailActivity.class);
            intent.putExtra("EXTRA_POST_ID", post.getId());
            intent.putExtra("EXTRA_CATEGORY_NAME", category.getName());
            intent.putExtra("EXTRA_SPECIALIST_NAME", specialist.getName());
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(this, view, ViewCompat.getTransitionName(view));
                intent.putExtra("EXTRA_TRANSITION_NAME", ViewCompat.getTransitionName(view));
                startActivity(intent, options.toBundle());
            } else {
                startActivity(intent);
            }
        });
        mRecyclerSpecialistsPosts.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRecyclerSpecialistsPosts.setHasFixedSize(true);
        mRecyclerSpecialistsPosts.setAdapter(adapter);
        // Nested scrolling is turned off, so the list does not send its scroll events to a
        // nested-scrolling parent.
        mRecyclerSpecialistsPosts.setNestedScrollingEnabled(false);
    }

    @OnClick(R.id.image_back_arrow)
    public void imageBackArrowClick() {
        onBackPressed();
    }

    /**
     * Looks up the platform dimension status_bar_height by name. If the lookup returns 0, meaning
     * the resource was not found, the result stays 0 and no top padding is added.
     */
    public int getStatusBarHeight() {
        int result = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }
}
