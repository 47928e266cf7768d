/*
 * Shows the health home screen. On each start it reads the saved user from UserStorage and posts a
 * home request on the EventBus. The matching success event then fills the alert badge, the
 * category sections and the diet plan view. The fragment is registered on the bus only between
 * onStart and onStop, so replies posted while it is stopped do not reach it. Each reply is checked
 * by identity against the homeRequest field, so only the reply to the latest request is drawn. On
 * first view a one-time showcase runs and can hand on to the drawer through drawerController,
 * while clicks open other activities with ids or the user as extras.
 */
package br.com.brisarix.saude.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import br.com.brisarix.library.model.User;
import br.com.brisarix.saude.activity.CategoriesBySectionActivity;
import br.com.brisarix.saude.activity.CategoryDetailActivity;
import br.com.brisarix.saude.activity.DietBePremiumActivity;
import br.com.brisarix.saude.activity.DietDetailActivity;
import br.com.brisarix.saude.activity.MappingDietActivity;
import br.com.brisarix.saude.activity.MedicalRecordsActivity;
import br.com.brisarix.saude.activity.MedicineAlertListActivity;
import br.com.brisarix.saude.helpers.ShowcaseHelper;
import br.com.brisarix.saude.model.DietDetail;
import br.com.brisarix.saude.model.DietMyHealthHomeResponse;
import br.com.brisarix.saude.model.MyHealthCategory;
import br.com.brisarix.saude.model.MyHealthSection;
import br.com.brisarix.saude.remote.MyHealthCategoryController;
import br.com.brisarix.saude.search.SearchUpdateListener;
import br.com.brisarix.saude.storage.UserStorage;
import br.com.brisarix.saude.view.DietPlanCustomView;
import br.com.brisarix.saude.view.MyHealthCategoriesView;
import br.com.brisarix.tim.saude.R;

import app.content.UserEventHandler;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * Serves as the DietActionListener of its own DietPlanCustomView, since bindDietPlan passes this
 * fragment in. The view's start and change actions therefore arrive at onStartDiet and
 * onChangeDiet.
 */
public class MyHealthFragment extends Fragment implements DietPlanCustomView.DietActionListener {
    @BindView(R.id.layout_my_health_categories_container)
    LinearLayout mLayoutMyHealCategoriesContainer;
    @BindView(R.id.text_alert_count)
    TextView mTextAlertCount;
    @BindView(R.id.image_no_alerts)
    ImageView mImageNoAlerts;
    @BindView(R.id.my_health_fragment_diet_plan_custom_View)
    DietPlanCustomView mDietPlanCustomView;


    /**
     * Holds the request object posted by the latest onStart. Reply events that carry any other
     * request object fail the identity checks in the onEvent handlers and are ignored.
     */
    private MyHealthCategoryController.HomeRequest homeRequest;
    /**
     * Set from outside through setDrawerController. The showcase callbacks call it without a null
     * check, so it has to be set before the showcase is left.
     */
    private SearchUpdateListener drawerController;
    /**
     * Reloaded from UserStorage on every onStart. It can be null when nothing is stored, and it is
     * put into intents as it is.
     */
    private User user;

    public static MyHealthFragment newInstance() {
        return new MyHealthFragment();
    }

    /**
     * Runs only while the SHOW_CASE_MY_HEALTH_FIRST_TIME_KEY flag is unset. The flag is saved as
     * soon as showShowcase returns, so it does not depend on how the user leaves the showcase.
     */
    private void showMyHealthShowcase() {
        if (!ShowcaseHelper.readFlag(getActivity(), "SHOW_CASE_MY_HEALTH_FIRST_TIME_KEY")) {
            // The target view is looked up in the host activity's view tree rather than in this
            // fragment's layout.
            ShowcaseHelper.showShowcase(
                    getActivity(),
                    getActivity().findViewById(R.id.menu_my_health), getString(R.string.showcase_menu_my_health_title),
                    getString(R.string.showcase_menu_my_health_description),
                    androidx.core.content.res.ResourcesCompat.getDrawable(getResources(), R.drawable.ic_medic_showcase, null),
                    new com.getkeepsafe.taptargetview.TapTargetView.Listener() {
                        // After this showcase ends, the drawer showcase follows if it wasn't shown yet
                        @Override
                        public void onOuterCircleClick(com.getkeepsafe.taptargetview.TapTargetView showcaseView) {
                            super.onOuterCircleClick(showcaseView);
                            showcaseView.dismiss(false);
                            if (!ShowcaseHelper.readFlag(getActivity(), "SHOW_CASE_DRAWER_FIRST_TIME_KEY")) {
                                // The hand-off goes through drawerController.onSearchUpdated, and
                                // each of the three callbacks repeats the same flag check.
                                drawerController.onSearchUpdated();
                            }
                        }

                        @Override
                        public void onTargetCancel(com.getkeepsafe.taptargetview.TapTargetView showcaseView) {
                            super.onTargetCancel(showcaseView);
                            showcaseView.dismiss(false);

                            if (!ShowcaseHelper.readFlag(getActivity(), "SHOW_CASE_DRAWER_FIRST_TIME_KEY")) {
                                drawerController.onSearchUpdated();
                            }
                        }

                        @Override
                        public void onTargetClick(com.getkeepsafe.taptargetview.TapTargetView showcaseView) {
                            super.onTargetClick(showcaseView);
                            if (!ShowcaseHelper.readFlag(getActivity(), "SHOW_CASE_DRAWER_FIRST_TIME_KEY")) {
                                drawerController.onSearchUpdated();
                            }

                        }
                    });
            ShowcaseHelper.saveFlag(getActivity(), "SHOW_CASE_MY_HEALTH_FIRST_TIME_KEY");
        }
    }
    @Override
    public void onStartDiet(final DietDetail dietDetail) {

        // The detail screen opens only when a user is stored, that user is not anonymous, and
        // isMyDiet is true. In every other case, including a null user, the premium screen opens,
        // and the user extra may then be null.
        if (user != null && !user.isAnonymous() && dietDetail.isMyDiet()) {
            Intent intent = new Intent(getActivity(), DietDetailActivity.class);
            intent.putExtra("EXTRA_USER", user);
            intent.putExtra("EXTRA_GENDER_ID", dietDetail.getGenderId());
            intent.putExtra("EXTRA_DIET_ID", dietDetail.getId());
            startActivity(intent);
        } else {
            Intent intent = new Intent(getActivity(), DietBePremiumActivity.class);
            // The premium screen gets the diet itself, and all of its boolean extras are set to
            // false here.
            intent.putExtra("EXTRA_FULL_SCREEN_PREMIUM_VERSION", false);
            intent.putExtra("EXTRA_DIET_DETAIL", dietDetail);
            intent.putExtra("EXTRA_USER", user);
            intent.putExtra("EXTRA_SEND_USER_TO_DIET_DETAIL", false);
            intent.putExtra("EXTRA_SET_NEW_DIET_TO_USER", false);

            startActivity(intent);
        }
    }


    @Override
    public void onStart() {
        super.onStart();
        // The fragment registers before it posts, so it is already a subscriber if the reply is
        // posted right away.
        EventBus.getDefault().register(this);
        UserStorage storage = new UserStorage(getActivity());
        user = storage.getUser();
        // With no stored user, or a user with no id, nothing is posted, and the badge, sections
        // and diet view stay as they are.
        if (user != null && user.getId() != null) {
            // A new request object is made on each start and replaces homeRequest. The user id is
            // narrowed to an int with intValue before it is sent.
            homeRequest = new MyHealthCategoryController.HomeRequest(user.getId().intValue());
            EventBus.getDefault().post(homeRequest);
        }
    }

    @OnClick(R.id.layout_medical_record)
    @Optional
    public void onLayoutMedicalRecordClick() {
        // This handler is wired only when the inflated layout contains layout_medical_record,
        // because the binding is optional.
        startActivity(new Intent(getActivity(), MedicalRecordsActivity.class));
    }

    @Override
    public void onStop() {
        // This pairs with the register in onStart. Events posted after it, including a late home
        // reply, are not delivered to this fragment.
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    /**
     * Only storage is updated here; the user field is read again from storage in onStart.
     */
    public void onEvent(UserEventHandler.UserUpdatedEvent event) {
        UserStorage storage = new UserStorage(getContext());
        // The user that gets saved is taken from the request carried by the event, after a cast to
        // UserProfileUpdateRequest.
        storage.saveUser(((UserEventHandler.UserProfileUpdateRequest) event.request).user);
        Toast.makeText(getContext(), "As informações foram salvas", Toast.LENGTH_SHORT).show();
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_health, container, false);
        // This fills the bound fields and the click handlers. It has to run before the event
        // handlers touch those views, and onCreateView does come before onStart in the fragment
        // lifecycle.
        ButterKnife.bind(this, view);
        return view;
    }

    public void onEvent(MyHealthCategoryController.HomeSucceeded homeSucceeded) {
        // The comparison is by reference, not equals, so a reply to a request from an earlier
        // start is skipped.
        if (homeSucceeded.request == homeRequest) {

            updateAlertCount(homeSucceeded.home.getAlertCount());
            // Old sections are removed first, because a new reply arrives after every onStart and would
            // otherwise add duplicates.
            mLayoutMyHealCategoriesContainer.removeAllViews();
            addCategorySections(homeSucceeded.home.getMyHealthSectionList());
            bindDietPlan(homeSucceeded.home.getDietMyHealthHomeResponse());
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs on every view creation, but showMyHealthShowcase checks the saved flag itself.
        showMyHealthShowcase();
    }

    @Override
    public void onChangeDiet(DietDetail dietDetail) {
        // The chosen diet is not used, and the mapping screen receives only the user.
        Intent intent = new Intent(getActivity(), MappingDietActivity.class);
        intent.putExtra("EXTRA_USER", user);
        startActivity(intent);
    }

    public void setDrawerController(SearchUpdateListener drawerController) {
        this.drawerController = drawerController;
    }

    @OnClick(R.id.layout_medical_alerts)
    @Optional
    public void onLayoutMedicalAlertsClick() {
        startActivity(new Intent(getActivity(), MedicineAlertListActivity.class));
    }

    /**
     * Adds one MyHealthCategoriesView per section, in list order, and an empty list adds nothing.
     * Each view's listener opens the whole section by its id, or one category by its id.
     */
    private void addCategorySections(List<MyHealthSection> sections) {
        for (MyHealthSection section: sections) {
            MyHealthCategoriesView categoriesView = new MyHealthCategoriesView(getActivity());
            categoriesView.setSection(section, new MyHealthCategoriesView.MyHealthCategoryListener() {
                @Override
                public void onSeeAllClick(MyHealthSection section) {
                    Intent intent = new Intent(getActivity(), CategoriesBySectionActivity.class);
                    intent.putExtra("EXTRA_SECTION_ID", section.getId());
                    startActivity(intent);
                }

                @Override
                public void onCategoryClick(MyHealthCategory category, View view) {
                    Intent intent = new Intent(getActivity(), CategoryDetailActivity.class);
                    intent.putExtra("EXTRA_CATEGORY_ID", category.getId());
                    startActivity(intent);
                }
            });
            mLayoutMyHealCategoriesContainer.addView(categoriesView);
        }
    }

    /**
     * A count of zero or less hides the number and shows the no-alerts image. For example, a count
     * of 3 shows the text "3" and hides the image.
     */
    private void updateAlertCount(int alertCount) {
        if (alertCount <=0) {
            mTextAlertCount.setVisibility(View.GONE);
            mImageNoAlerts.setVisibility(View.VISIBLE);
        } else {
            mTextAlertCount.setVisibility(View.VISIBLE);
            mImageNoAlerts.setVisibility(View.GONE);
            mTextAlertCount.setText(String.valueOf(alertCount));
        }
    }

    private void bindDietPlan(DietMyHealthHomeResponse dietMyHealthHomeResponse) {
        // Passing this fragment as the listener sends the view's start and change actions back to
        // onStartDiet and onChangeDiet.
        mDietPlanCustomView.show(dietMyHealthHomeResponse, this);
    }
    public void onEvent(MyHealthCategoryController.HomeFailed failed) {
        // Failures of older requests are ignored in the same way as their successes. Only a
        // failure of the current request shows the generic error toast, and the screen keeps what
        // it showed before.
        if (failed.request == homeRequest) {
            Toast.makeText(getActivity(), getString(R.string.generic_error_message), Toast.LENGTH_SHORT).show();
        }
    }
}
