/*
 * Shows one specialist's header (name, title, image) and a vertical list of that specialist's
 * categories. The list is fetched by posting a CategoryRequest on the default EventBus, and the
 * reply is matched by object identity. The enter transition is postponed in onCreate. It is
 * resumed only after the header image load ends, on success or error, and the next pre-draw pass
 * follows, so the animation runs against the bound image. When the intent carries a positive
 * category id, that category's posts screen opens by itself once the list arrives.
 */
package br.com.brisarix.saude.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityOptionsCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.core.view.ViewCompat;

import br.com.brisarix.library.activity.BaseActivity;
import br.com.brisarix.saude.adapter.CategoriesBySpecialistAdapter;
import br.com.brisarix.saude.model.Category;
import br.com.brisarix.saude.model.Specialist;
import br.com.brisarix.saude.remote.CategoryService;
import br.com.brisarix.tim.saude.R;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import de.greenrobot.event.EventBus;

import java.util.List;

public class SpecialistCategoriesActivity extends BaseActivity {

    @BindView(R.id.toolbar) Toolbar mToolbar;
    @BindView(R.id.text_toolbar_title) TextView mTextToolbarTitle;
    @BindView(R.id.text_header) TextView mTextHeader;
    @BindView(R.id.image_header) ImageView mImageHeader;
    @BindView(R.id.recycler_categories) RecyclerView mRecyclerCategories;

    /**
     * Parcelable read from the intent extras. When the intent has no extras it stays null, which
     * blanks the header and skips the category request.
     */
    private Specialist specialist;
    /**
     * Kept so the event handlers can tell replies to this screen's request apart from any others
     * on the bus. The check compares references, not equality.
     */
    private CategoryService.CategoryRequest categoryRequest;
    /**
     * Id of a category to open as soon as categories load. 0, the default when the extra is
     * absent, turns the jump off.
     */
    private int categoryId;
    /**
     * Filled by openCategoryPosts with the first loaded category whose id equals categoryId. It
     * stays null until such a match is found.
     */
    private Category selectedCategory;

    @Override
    public void onActivityReenter(int resultCode, Intent data) {
        super.onActivityReenter(resultCode, data);
        supportPostponeEnterTransition();
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_specialist_categories);
        ButterKnife.bind(this);
        // Holds the enter transition until waitForPreDraw resumes it, which happens after the
        // header image has been bound.
        supportPostponeEnterTransition();
        setEventBusEnabled(true);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // Without extras, both fields keep their defaults: specialist stays null and categoryId
        // stays 0.
        if(getIntent().getExtras() != null) {
            specialist = getIntent().getParcelableExtra("EXTRA_SPECIALIST");
            categoryId = getIntent().getIntExtra("EXTRA_CATEGORY_ID", 0);
        }
        // Both calls depend on the specialist read just above, so they must come after the extras
        // are parsed.
        populateHeader();
        requestCategories();
    }

    public void onEvent(CategoryService.CategoryLoaded event) {
        // Replies to other requests are dropped. An empty list is ignored completely, so neither
        // the list nor the automatic open happens.
        if(event.request == categoryRequest && event.categories.size() > 0) {
            showCategories(event.categories);
            // The automatic open runs only for a positive id. For example, EXTRA_CATEGORY_ID 7
            // shows the list and then opens the posts of category 7.
            if(categoryId > 0) openCategoryPosts(event.categories);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow gets the same handling as back.
        if(item.getItemId() == android.R.id.home){
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public void onEvent(CategoryService.CategoryError event) {
        // Shows a toast only for errors that belong to this screen's own request.
        if(event.request == categoryRequest) Toast.makeText(this, getString(R.string.generic_error_message), Toast.LENGTH_SHORT).show();
    }

    private void requestCategories() {
        // Sends the request at most once per activity instance, and never when there is no
        // specialist to ask about.
        if(categoryRequest == null && specialist != null) {
            categoryRequest = new CategoryService.CategoryRequest(specialist.getId());
            EventBus.getDefault().post(categoryRequest);
        }
    }

    private void populateHeader() {
        if(specialist != null) {
            mTextHeader.setText(specialist.getName());
            mTextToolbarTitle.setText(specialist.getTitle());
            // Uses the transition name passed by the launching screen, so this header image pairs
            // with the view that was tapped there. View transition names exist only from Lollipop
            // on.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                String transitionName = getIntent().getExtras().getString("EXTRA_TRANSITION_NAME");
                mImageHeader.setTransitionName(transitionName);
            }
            // noFade stops Picasso from animating the image in while the shared-element transition
            // runs. Both callbacks resume the transition, so a failed load does not leave it
            // postponed.
            Picasso.with(this).load(specialist.getImageUrl()).noFade().into(mImageHeader, new Callback() {
                @Override public void onSuccess() { waitForPreDraw(mImageHeader); }
                @Override public void onError() { waitForPreDraw(mImageHeader); }
            });
        } else {
            mTextHeader.setText("");
            mTextToolbarTitle.setText("");
        }
    }

    /**
     * Resumes the postponed transition just before the next frame is drawn, once the image has
     * been set. The listener removes itself, so it fires only once.
     */
    private void waitForPreDraw(final View view) {
        view.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                view.getViewTreeObserver().removeOnPreDrawListener(this);
                supportStartPostponedEnterTransition();
                // Returning true lets that frame go ahead and draw.
                return true;
            }
        });
    }

    private void showCategories(List<Category> categories) {
        // Each tap opens the posts screen for the tapped category. It passes the tapped view's
        // transition name, which the next screen gives to its header image.
        CategoriesBySpecialistAdapter adapter = new CategoriesBySpecialistAdapter(this, categories, (category, view) -> {
            Intent intent = new Intent(this, SpecialistPostsByCategoryActivity.class);
            intent.putExtra("EXTRA_SPECIALIST", specialist);
            intent.putExtra("EXTRA_SECTION_ID", category);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // On Lollipop and later, the tapped view is shared with the next screen and
                // animates into it.
                ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(this, view, ViewCompat.getTransitionName(view));
                intent.putExtra("EXTRA_TRANSITION_NAME", ViewCompat.getTransitionName(view));
                startActivity(intent, options.toBundle());
            } else {
                startActivity(intent);
            }
        });
        mRecyclerCategories.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRecyclerCategories.setHasFixedSize(true);
        mRecyclerCategories.setAdapter(adapter);
        // Nested scrolling is turned off, so the list does not send its scroll events to a
        // nested-scrolling parent.
        mRecyclerCategories.setNestedScrollingEnabled(false);
    }

    // Opens the posts of the category that was passed in with the intent.
    private void openCategoryPosts(List<Category> categories) {
        // Linear search by id. The break keeps the first match if several categories share the
        // same id.
        for(Category category : categories) {
            if (categoryId == category.getId()) {
                selectedCategory = category;
                break;
            }
        }
        // Launched without transition options, because no view was tapped to share.
        Intent i = new Intent(this, SpecialistPostsByCategoryActivity.class);
        i.putExtra("EXTRA_SPECIALIST", specialist);
        i.putExtra("EXTRA_SECTION_ID", selectedCategory);
        startActivity(i);
    }
}
