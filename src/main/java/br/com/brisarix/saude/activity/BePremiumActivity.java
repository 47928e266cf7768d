/*
 * Shows a promotion screen whose background and button placement depend on the EXTRA_CARD_PREMIUM
 * intent flag. Either button runs CardRequestLauncher and then finishes the screen, and the close
 * image behaves like Back.
 */
package br.com.brisarix.saude.activity;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.content.ContextCompat;

import br.com.brisarix.library.activity.BaseActivity;
import br.com.brisarix.saude.helpers.CardRequestLauncher;
import br.com.brisarix.tim.saude.R;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

public class BePremiumActivity extends BaseActivity {

    @BindView(R.id.image_background)
    ImageView mImageBackground;

    @BindView(R.id.button_want_be_premium_scroll)
    Button mWantBePremiumScroll;

    @BindView(R.id.button_want_be_premium_bottom)
    Button mWantBePremiumBottom;

    /**
     * False unless the launching intent carries EXTRA_CARD_PREMIUM set to true.
     */
    private boolean isCardPremium;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        setContentView(R.layout.activity_be_premium);
        // The event bus is turned off because this screen has no bus event handlers.
        setEventBusEnabled(false);
        ButterKnife.bind(this);

		// Status bar colouring needs API 21. Translucent status is cleared and drawing of system
		// bar backgrounds is enabled, because setStatusBarColor has no effect otherwise.
		if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			Window window = getWindow();
			window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			window.setStatusBarColor(getResources().getColor(R.color.primary_dark));
		}

        if (getIntent() != null && getIntent().getExtras() != null) {
            Bundle bundle = getIntent().getExtras();
            isCardPremium = bundle.getBoolean("EXTRA_CARD_PREMIUM", false);
        }

        // Card mode swaps in the card background and shows only the bottom button. The default
        // mode shows only the scrolling button, so exactly one of the two buttons is visible.
        if (isCardPremium) {
            mImageBackground.setBackground(ContextCompat.getDrawable(this, R.drawable.img_be_premium_card));

            mWantBePremiumScroll.setVisibility(View.GONE);
            mWantBePremiumBottom.setVisibility(View.VISIBLE);
        } else {
            mWantBePremiumScroll.setVisibility(View.VISIBLE);
            mWantBePremiumBottom.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.button_want_be_premium_scroll, R.id.button_want_be_premium_bottom})
    public void onWantBePremiumClick() {
        CardRequestLauncher.launch(this);

        // Finishing after the launch removes this screen from the back stack, so Back from the
        // next screen does not return here.
        finish();
    }

    @OnClick(R.id.image_close)
    public void onImgCloseClick() {
        onBackPressed();
    }

}
