/*
 * Shows the user's discount-card savings and a list of coupons. Each onStart registers the
 * fragment on EventBus, reads the user again from UserStorage, and posts request objects.
 * Statements are requested only for a non-anonymous user and at most once per instance, and coupon
 * page 1 is requested once. Replies come back through the onEvent overloads, which act only when
 * the event carries the very request object this fragment stored. Coupon taps open either a
 * premium prompt or the coupon detail view with a fade, and a coupon id passed as an argument
 * opens its coupon once the list arrives.
 */
package br.com.brisarix.saude.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.core.content.res.ResourcesCompat;

import br.com.brisarix.library.model.User;
import br.com.brisarix.saude.activity.DiscountCardActivity;
import br.com.brisarix.saude.activity.DiscountCardHelpActivity;
import br.com.brisarix.saude.activity.MapActivity;
import br.com.brisarix.saude.activity.MedicineComparatorActivity;
import br.com.brisarix.saude.activity.ZoomCardActivity;
import br.com.brisarix.saude.adapter.CouponAdapter;
import br.com.brisarix.saude.remote.CouponService;
import br.com.brisarix.saude.remote.PharmacyService;
import br.com.brisarix.saude.helpers.CardRequestLauncher;
import br.com.brisarix.saude.helpers.FormatUtils;
import br.com.brisarix.saude.helpers.ShowcaseHelper;
import br.com.brisarix.saude.model.Coupon;
import br.com.brisarix.saude.model.Statement;
import br.com.brisarix.saude.model.StatementItem;
import br.com.brisarix.saude.search.SearchUpdateListener;
import br.com.brisarix.saude.storage.UserStorage;
import br.com.brisarix.saude.view.CouponBePremiumView;
import br.com.brisarix.saude.view.CouponView;
import br.com.brisarix.tim.saude.R;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.getkeepsafe.taptargetview.TapTargetView;

import de.greenrobot.event.EventBus;

import timber.log.Timber;

import java.util.List;

/**
 * Implements OnCouponClickListener because showCoupons hands this fragment to CouponAdapter, so
 * list taps come back to onCouponClick.
 */
public class HealthPocketFragment extends Fragment implements CouponAdapter.OnCouponClickListener {

    @BindView(R.id.layout_card_blocked_content)
    LinearLayout layoutCardBlockedContent;
    @BindView(R.id.layout_card_unblocked_content)
    LinearLayout layoutCardUnblockedContent;
    @BindView(R.id.text_total_discount_label)
    TextView texTotalDiscountLabel;
    @BindView(R.id.text_total_discount)
    TextView textTotalDiscount;
    @BindView(R.id.layout_total_discount)
    LinearLayout layoutTotalDiscount;
    @BindView(R.id.layout_empty_total_discount)
    LinearLayout layoutEmptyTotalDiscount;
    @BindView(R.id.layout_coupons_container)
    RelativeLayout layoutCouponsContainer;
    @BindView(R.id.recycler_coupons)
    RecyclerView recyclerCoupons;
    @BindView(R.id.coupon_be_premium_view)
    CouponBePremiumView mCouponBePremiumView;
    @BindView(R.id.coupon_view)
    CouponView mCouponView;
    /**
     * Set in onStart. A null user and an anonymous user are treated the same here: no statements
     * are requested and coupon taps show the premium prompt.
     */
    private User user;
    /**
     * Kept so onEvent can compare replies against it by reference, which ignores statement events
     * meant for other requesters.
     */
    private PharmacyService.StatementRequest statementRequest;
    /**
     * Used only in the showcase callbacks, to start the drawer showcase when its flag has not been
     * saved yet. It is set through setDrawerController.
     */
    private SearchUpdateListener drawerController;
    /**
     * Doubles as the once-only guard in onStart, because it is assigned in requestCoupons and
     * never cleared.
     */
    private CouponService.CouponRequest couponsRequest;
    private CouponAdapter couponAdapter;
    /**
     * A value of 0 means no coupon should open on its own. Only values above 0 trigger
     * showCouponById.
     */
    private int couponId;
    /**
     * Written by newInstanceForCoupon and read back in onCreateView. If the key is missing, couponId
     * stays 0 and no coupon opens on its own.
     */
    public static String couponIdExtraKey = "EXTRA_COUPON_ID";

    public static HealthPocketFragment newInstance() {
        return new HealthPocketFragment();
    }

    /**
     * Statements need the user's discount card and msisdn, so the request is only built for a
     * real, non-anonymous user.
     */
    private void refreshDiscountState() {
        if (user == null || user.isAnonymous()) {
            clearStatements();
        } else {
            loadStatements();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_health_pocket, container, false);
        // Binding has to happen before any event handler or click method touches the view fields.
        ButterKnife.bind(this, view);
        // Arguments are null when the fragment comes from newInstance, and then couponId keeps its
        // default of 0.
        if (getArguments() != null) {
            this.couponId = getArguments().getInt(HealthPocketFragment.couponIdExtraKey, 0);
        }
        return view;
    }

    private void clearStatements() {

    }

    private void loadStatements() {
        // statementRequest is never reset, so statements are requested at most once per instance,
        // even though onStart reaches here on every call.
        if (statementRequest == null) {
            statementRequest = new PharmacyService.StatementRequest(user.getDiscountCard(), user.getMsisdn(), null);
            EventBus.getDefault().post(statementRequest);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after the view exists because the showcase targets a view looked up in the
        // activity's layout.
        showShowcase();
    }

    private void showShowcase() {
        // The first-time flag is saved right after the showcase is shown, whichever way it is
        // later dismissed, so it appears at most once.
        if (!ShowcaseHelper.readFlag(getActivity(), "SHOW_CASE_HEALTH_POCKET_FIRST_TIME_KEY")) {
            // The target is a menu item in the activity's layout, not in this fragment's view,
            // which is why it goes through getActivity().findViewById.
            ShowcaseHelper.showShowcase(getActivity(), getActivity().findViewById(R.id.menu_pocket_health), getString(R.string.showcase_pocket_health_title),
                    getString(R.string.showcase_menu_pocket_health_description),
                    ResourcesCompat.getDrawable(getResources(), R.drawable.ic_discounts_showcase, null),
                    new TapTargetView.Listener() {
                        @Override
                        public void onOuterCircleClick(TapTargetView showCaseView) {
                            super.onOuterCircleClick(showCaseView);
                            // Each of the three callbacks chains to the drawer showcase through
                            // drawerController.onSearchUpdated, but only while the drawer flag is
                            // still unsaved.
                            showCaseView.dismiss(false);
                            if (!ShowcaseHelper.readFlag(HealthPocketFragment.this.getActivity(), "SHOW_CASE_DRAWER_FIRST_TIME_KEY")) {
                                HealthPocketFragment.this.drawerController.onSearchUpdated();
                            }
                        }


                        @Override
                        public void onTargetCancel(TapTargetView showCaseView) {
                            super.onTargetCancel(showCaseView);
                            showCaseView.dismiss(false);
                            if (!ShowcaseHelper.readFlag(HealthPocketFragment.this.getActivity(), "SHOW_CASE_DRAWER_FIRST_TIME_KEY")) {
                                HealthPocketFragment.this.drawerController.onSearchUpdated();
                            }

                        }

                        @Override
                        public void onTargetClick(TapTargetView showCaseView) {
                            super.onTargetClick(showCaseView);
                            if (!ShowcaseHelper.readFlag(HealthPocketFragment.this.getActivity(), "SHOW_CASE_DRAWER_FIRST_TIME_KEY")) {
                                HealthPocketFragment.this.drawerController.onSearchUpdated();
                            }
                        }
                    });
            ShowcaseHelper.saveFlag(getActivity(), "SHOW_CASE_HEALTH_POCKET_FIRST_TIME_KEY");
        }
    }

    @OnClick(R.id.layout_how_to_use_card)
    public void onLayoutHowToUseCardClick() {
        startActivity(new Intent(getActivity(), DiscountCardHelpActivity.class));
    }

    @OnClick(R.id.layout_want_my_card)
    public void onLayoutWantMyCardClick() {
        CardRequestLauncher.launch(getActivity());
    }

    @OnClick(R.id.btn_card_access)
    public void onBtnCardAccessClick() {
        startActivity(new Intent(getActivity(), DiscountCardActivity.class));
    }

    @OnClick(R.id.btn_card_zoom)
    public void onBtnCardZoomClick() {
        startActivity(new Intent(getActivity(), ZoomCardActivity.class));
    }

    @OnClick(R.id.btn_pharmacy)
    public void onBtnPharmacyClick() {
        startActivity(new Intent(getActivity(), MapActivity.class));
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with unregister(this) in onStop. The user is read again from UserStorage each time, so
        // stored changes affect the discount state on return.
        EventBus.getDefault().register(this);
        // A new UserStorage is created on every start, so a user stored while the fragment was
        // stopped is picked up on return.
        UserStorage userStorage = new UserStorage(getContext());
        user = userStorage.getUser();
        refreshDiscountState();
        // Coupons are requested only on the first start, because couponsRequest is never reset.
        if (couponsRequest == null) {
            requestCoupons(1);
        }
    }

    @Override
    public void onStop() {
        // Unregistering here pairs with the register in onStart, so no replies reach the fragment
        // while it is stopped.
        EventBus.getDefault().unregister(this);

        super.onStop();
    }

    @OnClick(R.id.image_search_medicines)
    public void onImageSearchMedicinesClick() {
        startActivity(new Intent(getActivity(), MedicineComparatorActivity.class));
    }

    public void onEvent(PharmacyService.StatementLoaded event) {
        // The reference comparison means only the reply to this instance's own request updates the
        // views.
        if (event.request == statementRequest) {
            // An empty statement list swaps in the empty-total layout rather than showing a total
            // of zero.
            if (event.response.getStatements().size() > 0) {
                showTotalDiscount(event.response.getStatements());
            } else {
                layoutTotalDiscount.setVisibility(View.GONE);
                layoutEmptyTotalDiscount.setVisibility(View.VISIBLE);
            }
        }
    }

    public void onEvent(PharmacyService.StatementError event) {
        // On a matching error the empty-total layout is shown, the same as for an empty list, and
        // the error code is logged.
        if (statementRequest == event.request) {
            layoutTotalDiscount.setVisibility(View.GONE);
            layoutEmptyTotalDiscount.setVisibility(View.VISIBLE);
            Timber.e("DiscountCardService.StatementErrorEvent " + " - errorCode = " + event.code);
        }
    }

    private void showTotalDiscount(List<Statement> statements) {
        // Adds up price minus discounted price for every item in every statement. For example,
        // items priced 10.00/8.50 and 5.00/5.00 give 1.50 + 0 = 1.50.
        double discount = 0;
        for (Statement statement : statements) {
            for (StatementItem item : statement.getStatementItem()) {
                discount += (item.getPrice() - item.getPriceWithDiscount());
            }
        }
        layoutEmptyTotalDiscount.setVisibility(View.GONE);
        layoutTotalDiscount.setVisibility(View.VISIBLE);
        textTotalDiscount.setText(FormatUtils.formatDecimal(discount));
    }

    public void setDrawerController(SearchUpdateListener caseController) {
        this.drawerController = caseController;
    }

    private void requestCoupons(Integer page) {
        // A null page falls back to 1. The stored request is what the coupon onEvent handlers
        // match against.
        couponsRequest = new CouponService.CouponRequest(page != null ? page : 1);
        EventBus.getDefault().post(couponsRequest);
    }

    public void onEvent(CouponService.CouponLoaded event) {
        if (event.request == couponsRequest) {
            // With no coupons, the whole coupon container is hidden.
            if (event.getCoupons().size() > 0) {
                showCoupons(event.getCoupons());

            } else {
                layoutCouponsContainer.setVisibility(View.GONE);
            }
        }
    }


    public void onEvent(CouponService.CouponError event) {
        if (couponsRequest == event.request) {
            layoutCouponsContainer.setVisibility(View.GONE);
            Timber.e("CouponsService.CouponErrorEvent " + " - errorCode = " + event.code);
        }
    }

    /**
     * Show coupons.
     */
    private void showCoupons(List<Coupon> coupons) {
        // A new adapter is built for each matching reply, replacing any previous list rather than
        // appending to it.
        couponAdapter = new CouponAdapter(getActivity(), this);
        couponAdapter.addCoupons(coupons);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        recyclerCoupons.setLayoutManager(mLayoutManager);
        recyclerCoupons.setHasFixedSize(false);
        recyclerCoupons.setNestedScrollingEnabled(false);
        recyclerCoupons.setAdapter(couponAdapter);
        layoutCouponsContainer.setVisibility(View.VISIBLE);
        // Auto-opening waits until the coupons have loaded, since the id can only be matched
        // against the received list.
        if (couponId > 0) {
            showCouponById(couponId, coupons);
        }
    }

    private void showCouponById(int couponId, List<Coupon> coupons) {
        // Every coupon whose id equals couponId is passed to onCouponClick. If none match, nothing
        // opens.
        for (Coupon coupon : coupons) {
            if (coupon.getId() == couponId) {
               onCouponClick(coupon);
            }
        }
    }

    @Override
    public void onCouponClick(final Coupon coupon) {
        // Without a non-anonymous user, only the coupon's name is shown in the premium prompt.
        // Otherwise the full coupon goes to CouponView.
        if (user == null || user.isAnonymous()) {
            setViewVisibleAnimated(mCouponBePremiumView, true);
            // The dismiss listener hides the same view with the fade-out animation.
            mCouponBePremiumView.initialize(getActivity(), coupon.getName(), new CouponBePremiumView.DismissListener() {
                @Override
                public void onDismiss() {
                    setViewVisibleAnimated(mCouponBePremiumView, false);
                }
            });
        } else {
            setViewVisibleAnimated(mCouponView, true);
            mCouponView.initialize(getActivity(), coupon, new CouponView.CloseListener() {
                @Override
                public void onDismiss() {
                    setViewVisibleAnimated(mCouponView, false);
                }
            });
        }

    }

    private void setViewVisibleAnimated(View view, boolean visible) {
        if (visible) {
            // Visibility changes at once and the popup_show or popup_hide animation plays on the
            // view with no start delay.
            Animation fadeInAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.popup_show);
            fadeInAnimation.setStartOffset(0);
            view.startAnimation(fadeInAnimation);
            view.setVisibility(View.VISIBLE);
        } else {
            Animation fadeOutAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.popup_hide);
            fadeOutAnimation.setStartOffset(0);
            view.startAnimation(fadeOutAnimation);
            view.setVisibility(View.GONE);
        }

    }

    /**
     * Only VISIBLE counts as shown; both GONE and INVISIBLE give false.
     */
    public boolean isCouponBePremiumShown() {
        return mCouponBePremiumView.getVisibility() == View.VISIBLE;
    }

    /**
     * Hides the premium prompt with the same fade-out animation its own dismiss listener uses.
     */
    public void hideCouponBePremium() {
        setViewVisibleAnimated(mCouponBePremiumView, false);
    }

    /**
     * A couponId of 0 or less is still stored, but showCoupons then never opens a coupon.
     */
    public static HealthPocketFragment newInstanceForCoupon(int couponId) {
        HealthPocketFragment fragment = new HealthPocketFragment();
        Bundle args = new Bundle();
        args.putInt(couponIdExtraKey, couponId);
        // Stores couponId under couponIdExtraKey so that onCreateView can read it back when the view is
        // created.
        fragment.setArguments(args);
        return fragment;
    }
}
