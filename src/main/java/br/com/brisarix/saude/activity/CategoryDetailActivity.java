/*
 * Shows one health category. onStart posts a fetch request for the category id over the default
 * EventBus, and the matching success event fills in the header image, title, video length and HTML
 * descriptions. The enter transition is postponed in onCreate and on re-entry. It resumes just
 * before the header image is first drawn after Picasso finishes, whether the load succeeds or
 * fails, or at once when the fetch fails. Replies are matched by comparing the event's request to
 * the stored request object by identity, so events for other requests are ignored. The start
 * button opens the training video screen and posts a watched request for the current user.
 */
package br.com.brisarix.saude.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatDelegate;

import br.com.brisarix.library.activity.BaseActivity;
import br.com.brisarix.library.model.User;
import br.com.brisarix.saude.remote.MyHealthCategoryController;
import br.com.brisarix.saude.storage.UserStorage;
import br.com.brisarix.saude.helpers.FormatUtils;
import br.com.brisarix.saude.model.CategoryWatchedRequest;
import br.com.brisarix.saude.model.MyHealthCategory;
import br.com.brisarix.tim.saude.R;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import de.greenrobot.event.EventBus;

public class CategoryDetailActivity extends BaseActivity {

    @BindView(R.id.image_toolbar_background)
    ImageView mImageToolbarBackground;
    @BindView(R.id.view_shadow)
    View mViewImageToolbarShadow;

    @BindView(R.id.image_back_arrow)
    ImageView imageBackArrow;

    @BindView(R.id.text_category_name)
    TextView textCategoryName;

    @BindView(R.id.layout_category_length)
    LinearLayout layoutCategoryLength;

    @BindView(R.id.text_category_video_duration)
    TextView textCategoryVideoDuration;

    @BindView(R.id.text_description)
    TextView textDescription;

    @BindView(R.id.view_below_webview)
    View viewBelowWebview;

    @BindView(R.id.layout_category_material)
    LinearLayout layoutCategoryMaterial;

    @BindView(R.id.text_material_description)
    TextView textMaterialDescription;

    /**
     * The request posted in onStart. It stays set, so onStart posts only once per instance, and
     * reply events are matched against it by reference.
     */
    private MyHealthCategoryController.CategoryFetchRequest categoryRequest;

    /**
     * Read from the EXTRA_CATEGORY_ID extra. getLong gives 0 when that key is absent.
     */
    private Long categoryId;
    /**
     * Null until a fetch succeeds. The click handler and both show methods read it.
     */
    private MyHealthCategory category;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        setContentView(R.layout.activity_category_detail);

        // Holds the shared-element enter transition so it does not animate into an empty header.
        // waitForLayout or a fetch failure resumes it.
        supportPostponeEnterTransition();

        setEventBusEnabled(true);

        ButterKnife.bind(this);

        // The launching intent must carry extras, because getExtras() is dereferenced directly
        // here.
        categoryId = getIntent().getExtras().getLong("EXTRA_CATEGORY_ID");
    }

    @Override
    public void onActivityReenter(int resultCode, Intent data) {
        super.onActivityReenter(resultCode, data);
        // Postpones the transition again when this screen is re-entered from an activity it
        // started.
        supportPostponeEnterTransition();
    }

    @OnClick(R.id.button_start_category)
    public void onButtonStartLessonClick() {
        Intent intent = new Intent(CategoryDetailActivity.this, TrainingVideoActivity.class);
        // The video screen gets position 0 and the whole category under EXTRA_SECTION_ID. The
        // category is still null if the click comes before the fetch returns.
        intent.putExtra("EXTRA_VIDEO_POSITION",
                0);
        intent.putExtra("EXTRA_SECTION_ID", category);
        startActivity(intent);

        User user = new UserStorage(getApplicationContext()).getUser();

        // The watched request needs both a stored user and a loaded category with positive ids.
        // With no user, an id of 0, or a click before the fetch returns, only the video screen
        // opens.
        if (user != null && user.getId() > 0 && category != null && category.getId() > 0) {
            // marks the category as watched by this user
            CategoryWatchedRequest categoryWatched = new CategoryWatchedRequest();
            categoryWatched.setCategoryId(category.getId());
            categoryWatched.setUserId(user.getId());

            MyHealthCategoryController.CategoryWatchRequest watchedRequest = new MyHealthCategoryController.CategoryWatchRequest(categoryWatched);
            // This is posted after startActivity, so the video opens whether or not the watch call
            // later succeeds. The reply comes back as CategoryWatchSucceeded or
            // CategoryWatchFailed.
            EventBus.getDefault().post(watchedRequest);
        }
    }

    @OnClick(R.id.image_back_arrow)
    public void onImageBackArrowClick() {
        // Delegates to onBackPressed so the on-screen arrow behaves like the system back key.
        onBackPressed();
    }

    // resumes the postponed enter transition once the view is about to be drawn
    private void waitForLayout(final View view) {
        view.getViewTreeObserver().addOnPreDrawListener(
                new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        // Removed on the first call, so the transition starts and the shadow is
                        // resized only once, not on every later frame.
                        view.getViewTreeObserver().removeOnPreDrawListener(this);
                        supportStartPostponedEnterTransition();

                        updateShadowLayout();
                        // Returning true lets the pending frame draw.
                        return true;
                    }
                });
    }

    /**
     * After the next layout pass, gives the shadow view the header image's measured size so the
     * overlay covers exactly the image. For example, a 1080x600 image gets shadow params of
     * 1080x600.
     */
    private void updateShadowLayout() {
        //PREVENINDO A NULL POINTER EXCEPTION
        if (mImageToolbarBackground != null)
            mImageToolbarBackground.getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {

                            // Detached on the first callback, so later layouts do not keep
                            // replacing the shadow's params.
                            mImageToolbarBackground.getViewTreeObserver()
                                    .removeGlobalOnLayoutListener(this);

                            int width = mImageToolbarBackground.getMeasuredWidth();
                            int height = mImageToolbarBackground.getMeasuredHeight();
                            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, height);
                            mViewImageToolbarShadow.setLayoutParams(layoutParams);
                        }
                    });
    }

    @Override
    public void onStart() {
        super.onStart();

        // onStart runs again when the user comes back from the video screen, and the null check
        // keeps the fetch to one per instance.
        if (categoryRequest == null) {
            categoryRequest = new MyHealthCategoryController.CategoryFetchRequest(categoryId);
            EventBus.getDefault().post(categoryRequest);
        }

    }

    public void onEvent(MyHealthCategoryController.CategoryWatchSucceeded event) {
    }

    public void onEvent(MyHealthCategoryController.CategoryWatchFailed event) {
    }

    public void onEvent(MyHealthCategoryController.CategoryFetchSucceeded event) {
        // Identity comparison: only the reply to this instance's own request is handled.
        if (categoryRequest == event.request) {
            category = event.category;
            showHeader();
            showDescriptions();
        }
    }

    public void onEvent(MyHealthCategoryController.CategoryFetchFailed event) {
        if (categoryRequest == event.request) {
            // Resumes the transition here, because with no category there is no image load to
            // resume it.
            supportStartPostponedEnterTransition();
            Toast.makeText(this, R.string.generic_error_message, Toast.LENGTH_LONG).show();
        }
    }

    private void showDescriptions() {

        // A null field leaves its view unchanged, and an empty string hides it. The length test is
        // on the raw HTML, not on the formatted text.
        if (category.getDescription() != null) {
            textDescription.setText(FormatUtils.fromHtml(category.getDescription()));
            textDescription.setVisibility(category.getDescription().length() > 0 ? View.VISIBLE : View.GONE);
        }

        if (category.getMaterial() != null) {
            textMaterialDescription.setText(FormatUtils.fromHtml(category.getMaterial()));
            textMaterialDescription.setVisibility(category.getMaterial().length() > 0 ? View.VISIBLE : View.GONE);
            // The material text, its container and the divider below all share one visibility,
            // shown only when the material is non-empty.
            layoutCategoryMaterial.setVisibility(category.getMaterial().length() > 0 ? View.VISIBLE : View.GONE);
            viewBelowWebview.setVisibility(category.getMaterial().length() > 0 ? View.VISIBLE : View.GONE);
        }
    }

    private void showHeader() {

        // On API 21 and up, gives the header image the transition name the caller passed, so the
        // shared-element transition can find its target.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && getIntent().getExtras().get("EXTRA_TRANSITION_NAME") != null) {
            String transitionName = getIntent().getExtras().getString("EXTRA_TRANSITION_NAME");
            mImageToolbarBackground.setTransitionName(transitionName);
        }

        // noFade skips Picasso's fade-in. Both callbacks wait for layout, so the postponed
        // transition still starts when the image fails to load.
        Picasso.with(this).load(category.getImageUrl()).noFade().into(mImageToolbarBackground, new Callback() {
            @Override
            public void onSuccess() {
                waitForLayout(mImageToolbarBackground);
            }

            @Override
            public void onError() {
                waitForLayout(mImageToolbarBackground);
            }
        });

        textCategoryName.setText(category.getTitle());
        // The length is inserted into the category_length string. The row is hidden for a length
        // of 0 or less: 0 hides it, and 12 shows it.
        textCategoryVideoDuration.setText(getString(R.string.category_length, String.valueOf(category.getVideoLength())));
        layoutCategoryLength.setVisibility(category.getVideoLength() > 0 ? View.VISIBLE : View.GONE);
    }

}
