/*
 * Shows a diet premium offer screen in one of two modes and routes the user onward after sign-in
 * or purchase. onCreate reads the launch extras and then either shows the full-screen layout at
 * once, or shows a loading view, posts a PremiumRequest on the default EventBus and waits.
 * onEvent(PremiumLoaded) stores the premium data and loads its thumbnail, and a successful load
 * reveals the content. Sign-in returns through onActivityResult, which either restarts the main
 * screen or, on the diet-detail path, posts a diet SelectRequest whose SelectSaved reply builds
 * the diet back stack with openDietScreens. Each reply is matched by reference to the request this
 * screen posted, so replies to other senders are ignored.
 */
package br.com.brisarix.saude.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.app.TaskStackBuilder;

import androidx.core.content.res.ResourcesCompat;

import br.com.brisarix.library.activity.BaseActivity;
import br.com.brisarix.library.model.User;
import br.com.brisarix.library.view.LoadingView;
import br.com.brisarix.saude.helpers.CardRequestLauncher;
import br.com.brisarix.saude.model.CustomDeeplink;
import br.com.brisarix.saude.model.DietDetail;
import br.com.brisarix.saude.model.DietPremium;
import br.com.brisarix.saude.model.DietSelectRequest;
import br.com.brisarix.saude.remote.DietService;
import br.com.brisarix.saude.storage.UserStorage;
import br.com.brisarix.tim.saude.R;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

public class DietBePremiumActivity extends BaseActivity {

	/**
	 * Both sign-in launches in openSign use this request code, and onActivityResult acts only on
	 * this code together with RESULT_OK.
	 */
	private static final int RC_DIET_BE_PREMIUM = 3;

	@BindView(R.id.activity_diet_be_premium_detail_layout)
	RelativeLayout detailLayout;
	@BindView(R.id.activity_diet_be_premium_detail_loading_view)
	LoadingView mDetailLoadingView;
	@BindView(R.id.activity_diet_be_premium_detail_background_layout)
	RelativeLayout mDetailBackgroundLayout;
	@BindView(R.id.activity_diet_be_premium_background_image_view)
	ImageView mDetailBackgroundImageView;
	@BindView(R.id.activity_diet_be_premium_detail_bottom_layout)
	LinearLayout mDetailBottomLayout;
	@BindView(R.id.activity_diet_be_premium_full_screen_layout)
	RelativeLayout fullLayout;
	@BindView(R.id.activity_diet_be_premium_ic_close_image_view)
	ImageView icCloseImageView;
	@BindView(R.id.activity_diet_be_premium_want_to_be_premium_button)
	TextView dietBePremiumWantBePremiumButton;
	@BindView(R.id.activity_diet_be_premium_detail_title)
	TextView dietBePremiumDetailTitle;
	@BindView(R.id.activity_diet_be_premium_continue_button)
	TextView dietBePremiumContinueButton;

	/**
	 * Kept so onEvent(PremiumLoaded) can recognise its own reply by identity. It stays null in
	 * full-screen mode, where no request is posted.
	 */
	private DietService.PremiumRequest premiumRequest;
	private DietPremium dietPremium;
	/**
	 * Read from EXTRA_FULL_SCREEN_PREMIUM_VERSION. True shows fullLayout and skips the premium
	 * request; false shows the detail layout.
	 */
	private boolean fullScreenPremium;
	/**
	 * The user passed in by the caller. A non-anonymous user changes the detail button so it
	 * starts the diet mapping directly.
	 */
	private User user;
	private DietDetail dietDetail;
	/**
	 * Read from UserStorage only after a successful sign-in on the diet-detail path, and passed to
	 * every screen that openDietScreens starts.
	 */
	private User loggedUser;
	/**
	 * Both flags come from the launch extras and default to false. sendUserToDietDetail chooses
	 * the diet path after sign-in, and setNewDietToUser also saves dietDetail as the user's diet
	 * before opening it.
	 */
	private boolean sendUserToDietDetail;
	private boolean setNewDietToUser;
	/**
	 * Non-null once a select has been posted. onActivityResult checks it so a repeated result does
	 * not post a second save, and the SelectSaved and SelectError handlers match replies against
	 * it.
	 */
	private DietService.SelectRequest dietSelectRequest;

	private void loadBackgroundImage(String url) {
		// The same drawable serves as both placeholder and error image. Content is revealed only
		// in onSuccess; on failure the loading view stays and a toast is shown.
		Picasso.with(this).load(url)
				.placeholder(ResourcesCompat.getDrawable(getResources(), R.drawable.bg_diet_me_premium_detail_image_view, null))
				.error(ResourcesCompat.getDrawable(getResources(), R.drawable.bg_diet_me_premium_detail_image_view, null))
				.into(mDetailBackgroundImageView, new Callback() {
					@Override
					public void onSuccess() {
						showContent();
					}

					@Override
					public void onError() {
						Toast.makeText(DietBePremiumActivity.this, getText(R.string.generic_error_message),
								Toast.LENGTH_SHORT).show();
					}
				});
	}

	private void showContent() {
		// Reverses the hiding done at the end of onCreate once the thumbnail is in place.
		mDetailBackgroundLayout.setVisibility(View.VISIBLE);
		mDetailBottomLayout.setVisibility(View.VISIBLE);
		mDetailLoadingView.hide();
	}

	@OnClick(R.id.diet_be_premium_detail_want_to_be_premium_button)
	public void onWantBePremiumButtonClick() {
		launchPremiumFlow();
	}

	@OnClick({ R.id.activity_diet_be_premium_play_video_image_view, R.id.activity_diet_be_premium_background_image_view })
	public void onPlayVideoClick() {
		// Reads the video URL from dietPremium, which onEvent(PremiumLoaded) fills. The background
		// image doubles as a play button.
		Intent intent = new Intent(this, DietVideoActivity.class);
		intent.putExtra("EXTRA_VIDEO_URL", dietPremium.getPremiumVideoUrl());
		startActivity(intent);
	}

	@OnClick(R.id.activity_diet_be_premium_detail_continue_button)
	public void onAlreadyPremiumClick() {
		openSign(false);
	}

	@OnClick(R.id.activity_diet_be_premium_continue_button)
	public void onContinueButtonClick() {
		// Same destination as the logged-in branch of onCreate. finish removes this screen so back
		// does not return to the offer.
		Intent intent = new Intent(this, MappingDietActivity.class);
		intent.putExtra("EXTRA_USER", user);
		startActivity(intent);
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
		setContentView(R.layout.activity_diet_be_premium);
		setEventBusEnabled(true);
		ButterKnife.bind(this);

		// leaves extra top room for the status bar on Lollipop and newer
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			icCloseImageView.setPadding(getResources().getDimensionPixelOffset(R.dimen.margin_20_dp),
					getResources().getDimensionPixelOffset(R.dimen.margin_30_dp),
					getResources().getDimensionPixelOffset(R.dimen.margin_20_dp),
					getResources().getDimensionPixelOffset(R.dimen.margin_20_dp));
		}

		// Without extras every flag stays false and user stays null, which selects the detail mode
		// with the non-member button texts.
		if (getIntent().getExtras() != null) {
			fullScreenPremium = getIntent().getExtras().getBoolean("EXTRA_FULL_SCREEN_PREMIUM_VERSION", false);
			user = getIntent().getExtras().getParcelable("EXTRA_USER");
			sendUserToDietDetail = getIntent().getExtras().getBoolean("EXTRA_SEND_USER_TO_DIET_DETAIL", false);
			setNewDietToUser = getIntent().getExtras().getBoolean("EXTRA_SET_NEW_DIET_TO_USER", false);

			// dietDetail is needed only on the sendUserToDietDetail path, where onActivityResult
			// and openDietScreens read its id and gender id.
			if (getIntent().getExtras().getParcelable("EXTRA_DIET_DETAIL") != null) {
				dietDetail = getIntent().getExtras().getParcelable("EXTRA_DIET_DETAIL");
			}
		}

		if (fullScreenPremium) {
			detailLayout.setVisibility(View.GONE);
			fullLayout.setVisibility(View.VISIBLE);

		} else {
			// A known, non-anonymous user is offered the diet mapping directly instead of the
			// premium purchase, and the separate continue button is hidden.
			if (user != null && !user.isAnonymous()) {
				dietBePremiumWantBePremiumButton.setText("COMEÇAR DIETA AGORA");
				dietBePremiumDetailTitle.setText("Comece agora sua dieta personalizada!");
				dietBePremiumContinueButton.setVisibility(View.GONE);
				dietBePremiumWantBePremiumButton.setOnClickListener(v -> {
					Intent intent = new Intent(this, MappingDietActivity.class);
					intent.putExtra("EXTRA_USER", user);
					startActivity(intent);
					finish();
				});

			} else {
				dietBePremiumWantBePremiumButton.setText(getString(R.string.medicine_offers_premium_button));
				dietBePremiumDetailTitle.setText(R.string.diet_be_premium_detail_title);
				dietBePremiumContinueButton.setVisibility(View.VISIBLE);
				dietBePremiumWantBePremiumButton.setOnClickListener(v -> launchPremiumFlow());
			}

			// The reply arrives asynchronously in onEvent(PremiumLoaded); until then the content
			// is hidden behind the loading view.
			premiumRequest = new DietService.PremiumRequest();
			de.greenrobot.event.EventBus.getDefault().post(premiumRequest);

			mDetailBackgroundLayout.setVisibility(View.GONE);
			mDetailBottomLayout.setVisibility(View.GONE);
			mDetailLoadingView.show();
		}
	}

	@OnClick(R.id.activity_diet_be_premium_ic_close_image_view)
	public void onIcCloseImageViewClick() {
		onBackPressed();
	}

	/**
	 * Both branches start SignActivity with the same request code and differ only in the boolean
	 * sign extra.
	 */
	private void openSign(boolean signup) {
		if (signup) {
			Intent intent = new Intent(this, SignActivity.class);
			intent.putExtra("sign", false);
			startActivityForResult(intent, RC_DIET_BE_PREMIUM);

		} else {
			Intent intent = new Intent(this, SignActivity.class);
			intent.putExtra("sign", true);
			startActivityForResult(intent, RC_DIET_BE_PREMIUM);
		}
	}

	public void onEvent(DietService.PremiumLoaded result) {
		// Reference comparison ignores replies to PremiumRequests posted by other screens.
		if (premiumRequest == result.request) {
			dietPremium = result.premium;
			loadBackgroundImage(result.premium.getPremiumVideoThumb());
		}
	}

	public void onEvent(DietService.PremiumError event) {
		// Not matched against premiumRequest, so any PremiumError delivered to this screen shows
		// the toast.
		Toast.makeText(this, getText(R.string.generic_error_message), Toast.LENGTH_SHORT).show();
	}

	private void launchPremiumFlow() {
		CardRequestLauncher.launch(this);
	}

	@Override
	public void onStop() {
		// Unregisters from the default EventBus so no premium or diet events reach this screen
		// while it is stopped.
		de.greenrobot.event.EventBus.getDefault().unregister(this);
		super.onStop();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (Activity.RESULT_OK == resultCode) {
			switch (requestCode) {
			case RC_DIET_BE_PREMIUM:
				// On the diet path the freshly stored user is the one the diet is saved for. With
				// setNewDietToUser the screens open only after SelectSaved; otherwise they open at
				// once with the plan list in the stack.
				if (sendUserToDietDetail) {
					loggedUser = new UserStorage(getApplicationContext()).getUser();

					if (setNewDietToUser && dietSelectRequest == null) {
						DietSelectRequest dietSelectObjectRequest = new DietSelectRequest();
						dietSelectObjectRequest.setUserId(loggedUser.getId());
						dietSelectObjectRequest.setGenderId(dietDetail.getGenderId());
						dietSelectRequest = new DietService.SelectRequest(dietDetail.getId().intValue(),
								dietSelectObjectRequest);
						de.greenrobot.event.EventBus.getDefault().post(dietSelectRequest);

					} else {
						openDietScreens(true);
					}
				} else {
					// Off the diet path, restarts MainActivity as the only screen of a fresh task,
					// which discards this one.
					Intent intent = new Intent(this, MainActivity.class);
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
					startActivity(intent);
				}
				break;
			default:
				break;
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	public void onEvent(DietService.SelectSaved event) {
		if (event.request == dietSelectRequest) {
			// isFirstDiet picks the message: false means an existing diet was replaced. In both
			// cases the stack is built without the plan list.
			if (!event.response.getDietCreateUpdateDetailResponse().isFirstDiet()) {
				Toast.makeText(this, "Dieta Alterada com sucesso", Toast.LENGTH_SHORT).show();

			} else {
				Toast.makeText(this, "Dieta Selecionada com sucesso", Toast.LENGTH_SHORT).show();
			}
			openDietScreens(false);
		}
	}

	// Builds the back stack: main diet section, optionally the plan list, then the diet detail on top.
	private void openDietScreens(boolean openPlanList) {
		// Top of the stack: the detail for dietDetail's id and gender id, shown for loggedUser.
		Intent rootIntent = new Intent(this, DietDetailActivity.class);
		rootIntent.putExtra("EXTRA_DIET_ID", dietDetail.getId());
		rootIntent.putExtra("EXTRA_GENDER_ID", dietDetail.getGenderId());
		rootIntent.putExtra("EXTRA_USER", loggedUser);

		Intent intentP2 = new Intent(this, DietPlanListActivity.class);
		intentP2.putExtra("EXTRA_USER", loggedUser);
		// The tab index is the gender id minus one; for example, gender id 2 opens tab 1.
		intentP2.putExtra("EXTRA_TAB_SECTION", (int) (dietDetail.getGenderId() - 1));

		Intent intentP1 = new Intent(this, MainActivity.class);
		CustomDeeplink deeplink = new CustomDeeplink();
		deeplink.setSection("dieta");
		intentP1.putExtra("EXTRA_SECTION", deeplink);
		// This first intent clears the current task, so back from the detail passes through the
		// optional plan list to the diet section of MainActivity and then leaves.
		intentP1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

		TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);
		stackBuilder.addNextIntent(intentP1);
		if (openPlanList) {
			stackBuilder.addNextIntent(intentP2);
		}
		stackBuilder.addNextIntent(rootIntent);

		// startActivities launches the intents in order, with the last one on top.
		startActivities(stackBuilder.getIntents());
	}

	public void onEvent(DietService.SelectError event) {
		if (event.request == dietSelectRequest) {
			Toast.makeText(this, getString(R.string.generic_error_message), Toast.LENGTH_SHORT).show();
		}
	}
}
