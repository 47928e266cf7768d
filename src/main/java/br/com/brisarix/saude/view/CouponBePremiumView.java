/*
 * A popup layout offering premium access. Each constructor inflates the layout and binds its
 * views. initialize then supplies the context and the dismiss listener that every click handler
 * needs. Each of the three clickable areas ends by calling listener.onDismiss so the host can
 * remove the popup, and two of them first start an activity through the stored context. initialize
 * must run before the view can be clicked, because both fields stay null until then.
 */
package br.com.brisarix.saude.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import br.com.brisarix.saude.activity.BePremiumActivity;
import br.com.brisarix.saude.activity.SignActivity;
import br.com.brisarix.tim.saude.R;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

public class CouponBePremiumView extends RelativeLayout {

    /**
     * Set only by initialize. Activities are started through this context, while their intents are
     * built from the view's own getContext.
     */
    Context context;

    @BindView(R.id.view_shadow_bottom_top)
    View viewShadowBottomTop;

    DismissListener listener;

    public CouponBePremiumView(final Context context) {
        super(context);
        this.inflateLayout(context, null);
    }

    public CouponBePremiumView(final Context context, final AttributeSet attributeSet) {
        super(context, attributeSet);
        this.inflateLayout(context, attributeSet);
    }

    public CouponBePremiumView(final Context context, final AttributeSet attributeSet, final int defaultStyle) {
        super(context, attributeSet, defaultStyle);
        this.inflateLayout(context, attributeSet);
    }

    public void initialize(Context context, String couponCode, DismissListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @OnClick(R.id.btn_want_to_be_premium)
    public void buttonWantToBePremiumClick() {
        // Opens the premium screen with the boolean extra EXTRA_CARD_PREMIUM set to false, then
        // dismisses the popup.
        Intent intent = new Intent(getContext(), BePremiumActivity.class);
        intent.putExtra("EXTRA_CARD_PREMIUM", false);
        context.startActivity(intent);
        listener.onDismiss();
    }

    @OnClick(R.id.view_shadow_bottom_top)
    public void onShadowBottomClick() {
        listener.onDismiss();
    }

    @OnClick(R.id.text_already_premium)
    public void textAlreadyPremiumClick() {
        // Opens the sign screen with the boolean extra "sign" set to true, then dismisses the
        // popup.
        Intent intent = new Intent(getContext(), SignActivity.class);
        intent.putExtra("sign", true);
        context.startActivity(intent);
        listener.onDismiss();
    }

    /**
     * Every constructor runs this. The layout is inflated into this view first, so that binding
     * can find view_shadow_bottom_top among the children.
     */
    private void inflateLayout(Context context, AttributeSet attributeSet) {
        inflate(context, R.layout.view_coupon_be_premium, this);
        ButterKnife.bind(this);
    }

    public interface DismissListener {
        void onDismiss();
    }
}
