/*
 * Binds a BePremiumActivity to its layout. The background image and both want-premium buttons are
 * assigned to the activity's fields. Both buttons call the same onWantBePremiumClick handler, and
 * the close image calls onImgCloseClick. The three clickable views are kept so that unbind can
 * strip their listeners; unbind also nulls the fields and may run only once.
 */
package br.com.brisarix.saude.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import br.com.brisarix.tim.saude.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class BePremiumActivity_ViewBinding implements Unbinder {
    private BePremiumActivity target;

    /**
     * These are kept apart from the activity's fields because the close image has no field, and
     * unbind must still reach all three views.
     */
    private View viewWantBePremiumScroll;
    private View viewWantBePremiumBottom;
    private View viewImageClose;

    public BePremiumActivity_ViewBinding(BePremiumActivity target, View source) {
        this.target = target;

        View view;
        target.mImageBackground = Utils.findRequiredViewAsType(source, R.id.image_background, "field 'mImageBackground'", ImageView.class);
        // Each button is fetched as a plain View, cast for its field, then given a listener, so a
        // missing id or a view that is not a Button fails here at bind time.
        view = Utils.findRequiredView(source, R.id.button_want_be_premium_scroll, "field 'mWantBePremiumScroll' and method 'onWantBePremiumClick'");
        target.mWantBePremiumScroll = Utils.castView(view, R.id.button_want_be_premium_scroll, "field 'mWantBePremiumScroll'", Button.class);
        viewWantBePremiumScroll = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onWantBePremiumClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.button_want_be_premium_bottom, "field 'mWantBePremiumBottom' and method 'onWantBePremiumClick'");
        target.mWantBePremiumBottom = Utils.castView(view, R.id.button_want_be_premium_bottom, "field 'mWantBePremiumBottom'", Button.class);
        viewWantBePremiumBottom = view;
        // This uses the same handler as the scroll button; whichever button is visible triggers
        // the request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onWantBePremiumClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.image_close, "method 'onImgCloseClick'");
        viewImageClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onImgCloseClick();
            }
        });
    }

    @Override
    public void unbind() {
        BePremiumActivity target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mImageBackground = null;
        target.mWantBePremiumScroll = null;
        target.mWantBePremiumBottom = null;

        // Listeners are removed before the references, so no pending tap reaches the released
        // activity.
        viewWantBePremiumScroll.setOnClickListener(null);
        viewWantBePremiumScroll = null;
        viewWantBePremiumBottom.setOnClickListener(null);
        viewWantBePremiumBottom = null;
        viewImageClose.setOnClickListener(null);
        viewImageClose = null;
    }
}
