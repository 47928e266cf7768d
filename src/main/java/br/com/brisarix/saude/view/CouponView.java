/*
 * Shows a coupon's code in a popup and offers to open the coupon's site. initialize stores the
 * context, coupon and close listener and writes the coupon value into the code text view. Both
 * click handlers depend on those fields, so initialize must run first. Going to the website copies
 * the code to the clipboard, opens the link through an ACTION_VIEW intent and dismisses; tapping
 * the shadow only dismisses.
 */
package br.com.brisarix.saude.view;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import br.com.brisarix.saude.model.Coupon;
import br.com.brisarix.tim.saude.R;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

public class CouponView extends RelativeLayout {

    Context context;

    @BindView(R.id.text_coupon_code)
    TextView mTextCouponCode;

    CloseListener listener;

    Coupon coupon;

    public CouponView(final Context context) {
        super(context);
        this.inflateLayout(context, null);
    }

    public CouponView(final Context context, final AttributeSet attributeSet) {
        super(context, attributeSet);
        this.inflateLayout(context, attributeSet);
    }

    public CouponView(final Context context, final AttributeSet attributeSet, final int defaultStyle) {
        super(context, attributeSet, defaultStyle);
        this.inflateLayout(context, attributeSet);
    }


    public void initialize(Context context, Coupon coupon, CloseListener listener) {
        this.context = context;
        this.coupon = coupon;
        this.listener = listener;

        // mTextCouponCode is already bound here, because every constructor inflates and binds
        // before initialize can be called.
        this.mTextCouponCode.setText(coupon.getValue());
    }

    @OnClick(R.id.btn_go_to_website)
    public void buttonGoToWebsiteClick() {
        String link = coupon.getLink();
        if (!(link.startsWith("http://") || link.startsWith("https://"))) {
            link = "http://" + link;
        }
        final ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        final ClipData clip = ClipData.newPlainText("", coupon.getValue());

        // The code goes to the clipboard before the browser is started, so it is already there
        // when the site appears.
        clipboard.setPrimaryClip(clip);
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        context.startActivity(browserIntent);
        // Dismisses only after both the clipboard write and the activity start have run.
        listener.onDismiss();
    }

    @OnClick(R.id.view_shadow_bottom_top)
    public void onShadowBottomClick() {
        listener.onDismiss();
    }

    private void inflateLayout(Context context, AttributeSet attributeSet) {
        inflate(context, R.layout.view_coupon, this);
        ButterKnife.bind(this);
    }

    public interface CloseListener {
        void onDismiss();
    }
}
