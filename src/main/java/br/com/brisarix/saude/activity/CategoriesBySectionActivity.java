/*
 * Loads the categories of one section for the stored user and shows them under a header. onCreate
 * reads the section id and posts a single CategorySectionRequest on the default EventBus. The
 * success event carries the response, which fills the header text and image and builds a vertical
 * list; each row opens CategoryDetailActivity with the tapped category's id. Replies are matched
 * to this screen by request identity, and a failure shows a generic error toast.
 */
package br.com.brisarix.saude.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.brisarix.library.activity.BaseActivity;
import br.com.brisarix.library.model.User;
import br.com.brisarix.saude.adapter.CategoriesBySectionAdapter;
import br.com.brisarix.saude.model.CategoriesBySectionResponse;
import br.com.brisarix.saude.remote.MyHealthCategoryController;
import br.com.brisarix.saude.storage.UserStorage;
import br.com.brisarix.tim.saude.R;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;

import de.greenrobot.event.EventBus;

public class CategoriesBySectionActivity extends BaseActivity {

	@BindView(R.id.toolbar)
	Toolbar mToolbar;

	@BindView(R.id.text_toolbar_title)
	TextView mTextToolbarTitle;

	@BindView(R.id.text_header)
	TextView mTextHeader;

	@BindView(R.id.image_header)
	ImageView mImageHeader;

	@BindView(R.id.recycler_categories)
	RecyclerView mRecyclerCategories;

	/**
	 * Zero when the launching intent has no extras or no EXTRA_SECTION_ID.
	 */
	private int sectionId;

	/**
	 * Null until a matching success event arrives; bindHeader and setupCategoriesList both depend
	 * on it being set.
	 */
	private CategoriesBySectionResponse response;

	/**
	 * The posted request object. Replies are accepted only when they carry this same instance, so
	 * replies to requests posted elsewhere are ignored.
	 */
	private MyHealthCategoryController.CategorySectionRequest categoriesRequest;

	private void requestCategories() {
		// This guard allows at most one request per activity instance; the field is never reset,
		// not even after a failure.
		if (categoriesRequest == null) {

			User user = new UserStorage(getApplicationContext()).getUser();
			// Needs a stored user with an id; a null user or a null id throws here.
			categoriesRequest = new MyHealthCategoryController.CategorySectionRequest(user.getId().intValue(), sectionId);
			EventBus.getDefault().post(categoriesRequest);
		}
	}

	private void setupCategoriesList() {
		CategoriesBySectionAdapter adapter = new CategoriesBySectionAdapter(this, response.getCategories(),
				(category, v) -> {
					Intent intent = new Intent(this, CategoryDetailActivity.class);
					intent.putExtra("EXTRA_CATEGORY_ID", category.getId());
					startActivity(intent);
				});
		mRecyclerCategories.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
		// setHasFixedSize tells the RecyclerView that changes to its items will not change its own
		// size.
		mRecyclerCategories.setHasFixedSize(true);
		mRecyclerCategories.setAdapter(adapter);
		mRecyclerCategories.setNestedScrollingEnabled(false);
	}

	private void bindHeader() {
		mTextHeader.setText(response.getTitle());
		mTextToolbarTitle.setText(getText(R.string.category_by_section_header_title));
		// Picasso loads the specialist image URL asynchronously into the header image.
		Picasso.with(this)
				.load(response.getSpecialistUrl())
				.into(mImageHeader);
	}

	@Override
	public void onActivityReenter(int resultCode, Intent data) {
		super.onActivityReenter(resultCode, data);
		// When this activity is re-entered from another one, the enter transition is postponed
		// after the base handling.
		supportPostponeEnterTransition();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_categories_by_section);
		ButterKnife.bind(this);

		// The bus is enabled so that the onEvent handlers below can receive the category results.
		setEventBusEnabled(true);
		setSupportActionBar(mToolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayShowTitleEnabled(false);

		// Extras are checked before reading, so an intent without them leaves sectionId at 0.
		if (getIntent().getExtras() != null) {
			Intent intent = getIntent();
			sectionId = intent.getIntExtra("EXTRA_SECTION_ID", 0);
		}

		requestCategories();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			onBackPressed();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	public void onEvent(MyHealthCategoryController.CategorySectionSucceeded event) {
		if (event.request == categoriesRequest) {
			// A success with null sections changes nothing: the header and the list stay unfilled.
			if (event.sections != null) {
				response = event.sections;
				bindHeader();
				setupCategoriesList();
			}
		}
	}

	public void onEvent(MyHealthCategoryController.CategorySectionFailed event) {
		if (event.request == categoriesRequest) {
			Toast.makeText(this, getString(R.string.generic_error_message), Toast.LENGTH_SHORT).show();
		}
	}

}
