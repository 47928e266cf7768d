/*
 * Shows one diet's header and a tab per meal, and lets the user make that diet their own. onCreate
 * reads the diet id, gender id and user from the extras. onStart posts a DietDetailRequest on the
 * default EventBus, and its DietDetailLoaded reply fills the header and builds the meal tabs. The
 * change button posts a SelectRequest whose SelectSaved reply updates the button and header in
 * place. Replies are matched by reference to this screen's own requests, and onStop unregisters
 * from the bus and drops a request that is still unanswered.
 */
package br.com.brisarix.saude.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import androidx.core.content.res.ResourcesCompat;

import br.com.brisarix.library.activity.BaseActivity;
import br.com.brisarix.library.model.User;
import br.com.brisarix.library.view.LoadingView;
import br.com.brisarix.saude.adapter.TabPagerAdapter;
import br.com.brisarix.saude.fragment.DietDetailFragment;
import br.com.brisarix.saude.model.DietDetailResponse;
import br.com.brisarix.saude.model.DietSelectRequest;
import br.com.brisarix.saude.remote.DietService;
import br.com.brisarix.saude.widget.CustomViewPager;
import br.com.brisarix.tim.saude.R;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.squareup.picasso.Picasso;

public class DietDetailActivity extends BaseActivity {

	@BindView(R.id.activity_diet_detail_view_pager)
	CustomViewPager mViewPager;
	@BindView(R.id.activity_diet_detail_tab_layout)
	TabLayout mTabLayout;
	@BindView(R.id.activity_diet_detail_header_play_video_image_view)
	ImageView mHeaderPlayVideoImageView;
	@BindView(R.id.activity_diet_detail_header_toolbar_background_image_view)
	ImageView mHeaderToolbarBackgroundImageView;
	@BindView(R.id.activity_diet_detail_header_description_my_diet_text_view)
	TextView mHeaderDescriptionMyDietTextView;
	@BindView(R.id.activity_diet_detail_header_description_diet_name_text_view)
	TextView mHeaderDescriptionDietNameTextView;
	@BindView(R.id.activity_diet_detail_header_description_diet_calories_text_view)
	TextView mHeaderDescriptionDietCaloriesTextView;
	@BindView(R.id.activity_diet_detail_header_description_diet_calories_layout)
	LinearLayout mHeaderDescriptionDietCaloriesLayout;
	@BindView(R.id.activity_diet_detail_header_layout)
	RelativeLayout mHeaderLayout;
	@BindView(R.id.activity_diet_detail_loading_view)
	LoadingView mLoadingView;
	@BindView(R.id.activity_detail_content_layout)
	LinearLayout mDetailContentLayout;
	@BindView(R.id.activity_diet_detail_header_back_arrow_image_view)
	ImageView mHeaderBackArrowImageView;
	@BindView(R.id.activity_diet_detail_change_diet_button)
	TextView mDetailChangeDietButton;
	@BindView(R.id.activity_diet_detail_header_all_diets_text_view)
	TextView mHeaderAllDietsTextView;
	@BindView(R.id.activity_diet_detail_nested_scroll_view)
	ScrollView mNestedScrollView;

	/**
	 * Read with getLong in onCreate, which yields 0 when the key is missing. Both values are
	 * unboxed in onStart to build the detail request.
	 */
	private Long dietId;
	private Long genderId;
	/**
	 * Null until the detail reply arrives; onStop checks it to decide whether to keep
	 * detailRequest.
	 */
	private DietDetailResponse dietDetailResponse;
	private DietService.DietDetailRequest detailRequest;
	private User user;
	/**
	 * Set on the first change click and never cleared, so later clicks post nothing.
	 */
	private DietService.SelectRequest dietSelectRequest;

	private void setupMealsTabs(DietDetailResponse result) {
		String[] titles = new String[result.getDietMealsList().size()];
		Fragment[] fragments = new Fragment[result.getDietMealsList().size()];

		// Fills parallel title and fragment arrays with one entry per meal. Each fragment also
		// receives the diet title.
		for (int i = 0; i < result.getDietMealsList().size(); i++) {
			titles[i] = result.getDietMealsList().get(i).getTitle();
			fragments[i] = DietDetailFragment.newInstance(result.getDietMealsList().get(i),
					result.getDietDetail().getTitle());
		}

		TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager(), titles, fragments);
		mViewPager.setAdapter(adapter);
		// The offscreen limit equals the meal count so every meal page stays alive; for example, 4
		// meals keep all 4 fragments.
		mViewPager.setOffscreenPageLimit(result.getDietMealsList().size());
		mViewPager.setPagingEnabled(true);
		mTabLayout.setupWithViewPager(mViewPager);

		// The header and content are revealed in place of the loading view only after the pager is
		// ready.
		mLoadingView.hide();
		mHeaderLayout.setVisibility(View.VISIBLE);
		mDetailContentLayout.setVisibility(View.VISIBLE);
	}

	private void bindHeader(DietDetailResponse result) {
		// For the user's own diet the label is shown and the change button hidden. Otherwise the
		// label is INVISIBLE, so it keeps its space.
		if (result.getDietDetail().isMyDiet()) {
			mHeaderDescriptionMyDietTextView.setVisibility(View.VISIBLE);
			mDetailChangeDietButton.setVisibility(View.GONE);

			// the change button is hidden, so the scroll view no longer needs room for it
			if (mNestedScrollView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
				ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mNestedScrollView
						.getLayoutParams();
				layoutParams.setMargins(0, 0, 0, 0);
				mNestedScrollView.requestLayout();
			}
		} else {
			mHeaderDescriptionMyDietTextView.setVisibility(View.INVISIBLE);
			mDetailChangeDietButton.setVisibility(View.VISIBLE);
		}

		// Loads with no placeholder or error image, so the header background stays empty if the
		// load fails.
		Picasso.with(this).load(result.getDietDetail().getDietImg())
				.into(mHeaderToolbarBackgroundImageView);
		mHeaderDescriptionDietNameTextView.setText(result.getDietDetail().getTitle());
		mHeaderDescriptionDietCaloriesTextView.setText(String.valueOf(result.getDietDetail().getCalories()));
	}

	@OnClick(R.id.activity_diet_detail_header_play_video_image_view)
	public void onPlayVideoClick() {
		Intent intent = new Intent(this, DietVideoActivity.class);
		// Needs dietDetailResponse, which is filled once the detail has loaded.
		intent.putExtra("EXTRA_VIDEO_URL", dietDetailResponse.getDietDetail().getVideoUrl());
		startActivity(intent);
	}

	@OnClick(R.id.activity_diet_detail_header_back_arrow_image_view)
	public void onBackArrowClick() {
		onBackPressed();
	}

	@OnClick(R.id.activity_diet_detail_change_diet_button)
	public void onChangeDietClick() {
		// Posts at most one select per screen, so repeated taps do not save twice.
		if (dietSelectRequest == null) {
			DietSelectRequest dietSelectObjectRequest = new DietSelectRequest();
			dietSelectObjectRequest.setUserId(user.getId());
			dietSelectObjectRequest.setGenderId(genderId);
			dietSelectRequest = new DietService.SelectRequest(
					dietDetailResponse.getDietDetail().getId().intValue(), dietSelectObjectRequest);
			de.greenrobot.event.EventBus.getDefault().post(dietSelectRequest);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_diet_detail);
		ButterKnife.bind(this);
		setEventBusEnabled(true);

		if (getIntent().getExtras() != null) {
			genderId = getIntent().getExtras().getLong("EXTRA_GENDER_ID");
			dietId = getIntent().getExtras().getLong("EXTRA_DIET_ID");
			user = getIntent().getExtras().getParcelable("EXTRA_USER");
		}
	}

	@OnClick(R.id.activity_diet_detail_header_all_diets_text_view)
	public void onAllDietsClick() {
		Intent intent = new Intent(this, DietPlanListActivity.class);
		// CLEAR_TOP closes any activities above an existing plan list in the task. The list opens
		// on tab 0.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.putExtra("EXTRA_USER", user);
		intent.putExtra("EXTRA_TAB_SECTION", 0);
		startActivity(intent);
	}

	public void onEvent(DietService.DietDetailLoaded event) {
		// The reference match ignores detail replies to other screens' requests. The header is
		// bound first, then the tabs are built, which also reveals the content.
		if (event.request == detailRequest) {
			dietDetailResponse = event.detailResponse;
			bindHeader(dietDetailResponse);
			setupMealsTabs(event.detailResponse);
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		// The toolbar home button behaves like back.
		case android.R.id.home:
			onBackPressed();
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		// Each start requests the detail until it has loaded. After that, the stored request
		// prevents a reload on a later onStart.
		if (detailRequest == null) {
			mLoadingView.show();
			detailRequest = new DietService.DietDetailRequest(dietId.intValue(), genderId.intValue(),
					user.getId().intValue());
			de.greenrobot.event.EventBus.getDefault().post(detailRequest);
		}
	}

	@Override
	public void onStop() {
		de.greenrobot.event.EventBus.getDefault().unregister(this);
		// A request still unanswered is dropped because a reply posted while unregistered is not
		// delivered. Once data has loaded, the request is kept.
		if (dietDetailResponse == null) {
			detailRequest = null;
		}
		super.onStop();
	}

	public void onEvent(DietService.DietDetailError event) {
		if (event.request == detailRequest) {
			// Only the loading view is hidden; the header and content stay hidden after a failed
			// load.
			mLoadingView.hide();
			Toast.makeText(this, getText(R.string.generic_error_message), Toast.LENGTH_SHORT).show();
		}
	}

	public void onEvent(DietService.SelectSaved event) {
		if (event.request == dietSelectRequest) {
			// When the change replaced an earlier diet, the button is restyled and result code 11
			// is set for the caller. In either case the header now marks this diet as the user's.
			if (!event.response.getDietCreateUpdateDetailResponse().isFirstDiet()) {
				mDetailChangeDietButton.setText(getString(R.string.diet_detail_diet_changed_button_message));
				mDetailChangeDietButton.setBackground(
						ResourcesCompat.getDrawable(getResources(), R.drawable.button_diet_changed_good_luck, null));
				mDetailChangeDietButton.setAllCaps(true);
				setResult(11);

			}
			mHeaderDescriptionMyDietTextView.setVisibility(View.VISIBLE);
		}
	}

	public void onEvent(DietService.SelectError event) {
		// Matched by reference, like SelectSaved, so errors for other screens' selects show
		// nothing here.
		if (event.request == dietSelectRequest) {
			Toast.makeText(this, getString(R.string.generic_error_message), Toast.LENGTH_SHORT).show();
		}
	}
}
