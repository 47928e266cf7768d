/*
 * Shows a diet built from the mapping items passed in the intent and lets the user start it, look
 * at other diets or close. On start it shows a waiting view and posts a mapping request on the
 * event bus. The matching loaded event fills the custom view, which is revealed after a delay.
 * Starting sends anonymous users to a premium screen and otherwise posts a select request; its
 * success opens the diet details and closes this screen. Every reply is matched to the current
 * request object by identity.
 */
package br.com.brisarix.saude.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import br.com.brisarix.library.activity.BaseActivity;
import br.com.brisarix.library.model.User;
import br.com.brisarix.saude.remote.DietService;
import br.com.brisarix.saude.model.DietDetail;
import br.com.brisarix.saude.model.DietMappingItemOptionsRequest;
import br.com.brisarix.saude.model.DietSelectRequest;
import br.com.brisarix.saude.view.DietSelectedCustomView;
import br.com.brisarix.tim.saude.R;

import butterknife.BindView;
import butterknife.ButterKnife;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class SelectDietActivity extends BaseActivity implements DietSelectedCustomView.DietSelectionListener {

    @BindView(R.id.activity_select_diet_selected_custom_view) DietSelectedCustomView mDietSelectedCustomView;
    @BindView(R.id.activity_select_waiting_view) RelativeLayout mSelectWaitingView;

    /**
     * Null until onStart sends it. onStop resets it while no diet has loaded, so the next onStart
     * asks again.
     */
    private DietService.MappingRequest dietListRequest;
    /**
     * Non-null while a select request is pending, which blocks repeated sends; it is cleared on
     * error so the user can retry.
     */
    private DietService.SelectRequest selectRequest;
    private ArrayList<DietMappingItemOptionsRequest> mappingItems;
    private DietDetail dietDetail;
    private User user;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_diet);

        ButterKnife.bind(this);

        setEventBusEnabled(true);

        // Without extras, user and mappingItems stay null; user is dereferenced in onStartDiet, so
        // it must be supplied.
        if (getIntent().getExtras() != null) {
            user = getIntent().getExtras().getParcelable("EXTRA_USER");
            mappingItems = getIntent().getExtras().getParcelableArrayList("EXTRA_MAPPING_DIET_LIST");
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        // Sent once per instance until the diet loads, so returning to the screen after that does
        // not reload. Replies are matched against this exact request.
        if (dietListRequest == null) {
            mSelectWaitingView.setVisibility(View.VISIBLE);
            dietListRequest = new DietService.MappingRequest(mappingItems);
            EventBus.getDefault().post(dietListRequest);
        }
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        // Leaving before the diet arrives drops the pending request, so a late reply no longer
        // matches and the next onStart sends a fresh one.
        if (dietDetail == null) {
            dietListRequest = null;
        }
        super.onStop();
    }

    private void revealDietView() {
        // Waits 1500 ms before swapping the waiting view for the diet view.
        new Handler().postDelayed(() -> {
            mSelectWaitingView.setVisibility(View.GONE);
            mDietSelectedCustomView.setVisibility(View.VISIBLE);
        }, 1500L);
    }

    private void showDietDetail(DietDetail dietDetail) {
        // This activity is passed as the listener for the view's start, see-others and close
        // callbacks.
        mDietSelectedCustomView.populate(dietDetail, this);
    }

    @SuppressWarnings("unused")
    public void onEvent(DietService.DietItemLoaded event) {
        if (event.request == dietListRequest) {
            // Kept because onStartDiet and the SelectSaved handler read its id and gender.
            dietDetail = event.detail;
            showDietDetail(dietDetail);
            revealDietView();
        }
    }

    @SuppressWarnings("unused")
    public void onEvent(DietService.DietItemError event) {
        if (event.request == dietListRequest) {
            // On a load error the waiting view stays visible; only a toast is shown.
            Toast.makeText(this, getText(R.string.generic_error_message), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onSeeOthersDiet() {
        Intent dietsIntent = new Intent(this, DietPlanListActivity.class);
        dietsIntent.putExtra("EXTRA_USER", user);
        dietsIntent.putExtra("EXTRA_TAB_SECTION", 0);
        startActivity(dietsIntent);
        // Finishing removes this screen, so back from the list does not return here.
        finish();
    }

    @Override
    public void onStartDiet() {
        // Anonymous users go to the premium screen with the loaded diet and the flags, and no
        // select request is sent.
        if (user.isAnonymous()) {
            Intent premiumIntent = new Intent(this, DietBePremiumActivity.class);
            premiumIntent.putExtra("EXTRA_FULL_SCREEN_PREMIUM_VERSION", true);
            premiumIntent.putExtra("EXTRA_USER", user);
            premiumIntent.putExtra("EXTRA_DIET_DETAIL", dietDetail);
            premiumIntent.putExtra("EXTRA_SEND_USER_TO_DIET_DETAIL", true);
            premiumIntent.putExtra("EXTRA_SET_NEW_DIET_TO_USER", true);
            startActivity(premiumIntent);
        } else if (selectRequest == null) {
            DietSelectRequest dietRequest = new DietSelectRequest();
            dietRequest.setUserId(user.getId());
            dietRequest.setGenderId(dietDetail.getGenderId());
            // getId() is boxed; intValue converts it to the int the request takes and throws if it
            // is null.
            selectRequest = new DietService.SelectRequest(dietDetail.getId().intValue(), dietRequest);
            EventBus.getDefault().post(selectRequest);
        }
    }

    @SuppressWarnings("unused")
    public void onEvent(DietService.SelectSaved event) {
        if (event.request == selectRequest) {
            // Opens the details for the selected diet and finishes, so back skips this screen.
            Intent intent = new Intent(this, DietDetailActivity.class);
            intent.putExtra("EXTRA_USER", user);
            intent.putExtra("EXTRA_DIET_ID", dietDetail.getId());
            intent.putExtra("EXTRA_GENDER_ID", dietDetail.getGenderId());
            startActivity(intent);
            finish();
        }
    }

    @SuppressWarnings("unused")
    public void onEvent(DietService.SelectError event) {
        if (event.request == selectRequest) {
            // Clearing the request lets the next start tap send a new one.
            selectRequest = null;
            Toast.makeText(this, getString(R.string.generic_error_message), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onCloseClick() {
        // The close button behaves like the back button.
        onBackPressed();
    }
}
