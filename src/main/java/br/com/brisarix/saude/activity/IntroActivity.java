/*
 * Presents an intro screen whose choices each store a bottom-navigation layout index (0, 1 or 2)
 * in shared preferences. Each choice then opens MainActivity as the root of a new task, and
 * MainActivity reads that index to pick its menu and first fragment. Launched with extras, the
 * screen reads PRIORITY_EXTRA and, if it is true, shows a priority message with a close button
 * instead of the skip link. Launched without extras, it posts FirstTimeClearedEvent.
 */
package br.com.brisarix.saude.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;

import app.content.UserEventHandler;

import br.com.brisarix.library.activity.BaseActivity;
import br.com.brisarix.saude.helpers.ScreenTracker;
import br.com.brisarix.tim.saude.R;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import de.greenrobot.event.EventBus;

public class IntroActivity extends BaseActivity {

    @BindView(R.id.text_intro_header) TextView mTextIntroHeader;
    @BindView(R.id.text_intro_message) TextView mTextIntroMessage;
    @BindView(R.id.img_close) ImageView mImgClose;
    @BindView(R.id.layout_intro_jump) LinearLayout mLayoutIntroJump;

    /**
     * Stays false when the intent has no extras, or has extras but no PRIORITY_EXTRA.
     */
    private boolean priority;

    private void showPriorityMessage() {
        mTextIntroHeader.setText(getString(R.string.intro_priority_header));
        mTextIntroMessage.setText(getString(R.string.intro_priority_message));

        mLayoutIntroJump.setVisibility(View.GONE);
        mImgClose.setVisibility(View.VISIBLE);

        ScreenTracker.setMargins(mTextIntroHeader,0,0, 0, 0);
    }

    private void openMainWithBottomLayout(int layout) {
        // The index is saved before startActivity. apply updates the in-memory preferences at
        // once, so MainActivity's read sees the new value even if the disk write is still pending.
        saveBottomLayout(layout);

        Intent intent = new Intent(this, MainActivity.class);
        // CLEAR_TASK with NEW_TASK removes this screen and anything beneath it, so Back from
        // MainActivity does not return here.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK |
                Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }

    private void saveBottomLayout(int layout) {
        SharedPreferences.Editor editor = getSharedPreferences("SHAREDPREFERENCES_KEY", 0).edit();
        editor.putInt("USER_BOTTOM_LAYOUT_KEY", layout);
        editor.apply();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intro);
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        ButterKnife.bind(this);

        // Example: extras with PRIORITY_EXTRA=true show the priority text and close button. No
        // extras post the first-time event and keep the default text and skip link.
        if (getIntent().getExtras() != null) {
            priority = getIntent().getBooleanExtra("PRIORITY_EXTRA", false);
        } else {
            EventBus.getDefault().post(new UserEventHandler.FirstTimeClearedEvent());
        }
        if (priority) showPriorityMessage();
    }

    @OnClick(R.id.layout_intro_discount)
    public void onLayoutIntroDiscountClick() {
        openMainWithBottomLayout(0);
    }

    @OnClick(R.id.layout_medical_record)
    public void onLayoutMedicalRecordClick() {
        openMainWithBottomLayout(1);
    }

    @OnClick(R.id.layout_prevention)
    public void onLayoutPreventionClick() {
        openMainWithBottomLayout(2);
    }

    @OnClick(R.id.img_close)
    public void onImgCloseClick() {
        onBackPressed();
    }

    @OnClick(R.id.text_intro_jump)
    public void onTextJumpClick() {
        openMainWithBottomLayout(0);
    }
}
