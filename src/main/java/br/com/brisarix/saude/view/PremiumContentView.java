/*
 * Shows a premium-content prompt with two actions: a sign-now button that starts the card request
 * flow, and an already-a-member link that opens SignActivity. Both actions need a hosting
 * Activity, which is captured at construction. When the view's context is not an Activity, both
 * clicks do nothing.
 */
package br.com.brisarix.saude.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import br.com.brisarix.saude.activity.SignActivity;
import br.com.brisarix.saude.helpers.CardRequestLauncher;
import br.com.brisarix.tim.saude.R;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

public class PremiumContentView extends FrameLayout {

    private Activity activity;

    @BindView(R.id.already_member_textview)
    TextView mAlreadyMember;

    public PremiumContentView(Context context) {
        super(context);
        initView(context, null);
    }

    public PremiumContentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public PremiumContentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        // The activity is kept only when the context is an Activity; otherwise it stays null and
        // the click handlers return early.
        if (getContext() instanceof Activity) {
            activity = (Activity) context;
        }

        inflate(context, R.layout.component_premium, this);
        ButterKnife.bind(this);

        // The string resource is parsed as HTML, so markup inside it is rendered as styled text.
        mAlreadyMember.setText(Html.fromHtml(getContext().getString(R.string.sign_already_signed)));
    }

    @OnClick(R.id.sign_now_button)
    public void onClick(View v) {
        if (activity == null) {
            return;
        }

        CardRequestLauncher.launch(activity);
    }

    @OnClick(R.id.already_member_textview)
    public void onSign(View v) {
        if (activity == null) {
            return;
        }

        Intent intent = new Intent(getContext(), SignActivity.class);
        // Passes the sign flag to SignActivity and starts it for a result with request code 3,
        // which comes back to the host activity's onActivityResult.
        intent.putExtra("sign", true);
        activity.startActivityForResult(intent, 3);
    }

}
