/*
 * Runs a two-step phone sign-up or sign-in screen that talks to the rest of the app only through
 * EventBus events. onCreate posts a product fetch and, off Wi-Fi, a line-number lookup, and the
 * product reply decides which form showSignForm lays out. The user enters an 11-digit number,
 * submitNumber posts a login or user request, and a code-sent event switches to a four-digit SMS
 * step where submitting posts an update or register request. A user-success event saves the user
 * and posts an alert-list request, whose reply replaces the stored and scheduled alarms before the
 * screen finishes with RESULT_OK. The phone, smsMode and isMember fields carry state between these
 * steps.
 */
package br.com.brisarix.saude.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import br.com.brisarix.library.activity.BaseActivity;
import br.com.brisarix.library.model.User;
import br.com.brisarix.library.view.LoadingView;
import br.com.brisarix.saude.remote.MedicineAlertController;
import br.com.brisarix.saude.remote.MsisdnLookup;
import br.com.brisarix.saude.storage.AlarmRepository;
import br.com.brisarix.saude.storage.SharedAlarmRepository;
import br.com.brisarix.saude.storage.UserStorage;
import br.com.brisarix.saude.helpers.AlertScheduler;
import br.com.brisarix.saude.helpers.CardRequestLauncher;
import br.com.brisarix.saude.helpers.KeyboardHelper;
import br.com.brisarix.saude.model.MedicineAlertCompleteWithId;
import br.com.brisarix.saude.model.SubscriptionErrorResponse;
import br.com.brisarix.tim.saude.R;
import app.content.UserEventHandler;
import de.greenrobot.event.EventBus;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sapereaude.maskedEditText.MaskedEditText;

import java.util.Calendar;

public class SignActivity extends BaseActivity {

    /**
     * Set by the success events and then saved and read for its id by proceedAfterUser; onClose
     * also saves whatever it holds at that moment.
     */
    private User user;
    /**
     * The request last posted by requestSubscription; the alert-list reply handlers compare
     * against it by reference, so only replies to this exact request end the screen.
     */
    private MedicineAlertController.AlertListRequest pendingSubscription;

    @BindView(R.id.standard_subscribe) View mStandardSubscribeView;
    @BindView(R.id.alternative_subscribe) View mAlternativeSubscribeView;
    @BindView(R.id.cbx_terms_accept) CheckBox checkBoxTerms;
    @BindView(R.id.sign_terms_text) TextView textTerms;
    @BindView(R.id.linear_terms_container) LinearLayout linearTermsContainer;
    @BindView(R.id.sign_content) LinearLayout mContent;
    @BindView(R.id.loading_view) LoadingView mLoadingView;
    @BindView(R.id.sign_close) ImageView mClose;
    @BindView(R.id.sign_number) MaskedEditText mNumber;
    @BindView(R.id.sign_continue_button) Button mContinue;
    @BindView(R.id.sign_warning_text) TextView mWarningText;
    @BindView(R.id.sign_warning_icon) ImageView mWarningIcon;
    @BindView(R.id.sign_description) TextView mDescription;
    @BindView(R.id.sign_sms_resend_text) TextView mResendTextView;
    @BindView(R.id.sign_sms_validating) TextView mValidatingTextView;
    @BindView(R.id.sign_switcher) TextView mBottomSwitcher;
    @BindView(R.id.sign_title) TextView mTitle;
    @BindView(R.id.sign_price) TextView mPrice;

    /**
     * Digits-only number captured in the number step, then reused as the account key by the SMS
     * step, by resend and by the conflict retry.
     */
    private String phone;

    /**
     * True while the field takes the four-digit SMS code instead of the phone; it decides the
     * mask, the digit threshold in the watcher and which request submitNumber posts.
     */
    private boolean smsMode;
    /**
     * Taken from the "sign" extra: true posts login and update requests, false posts user and
     * register requests; the conflict handler switches it to true.
     */
    private boolean isMember;
    /**
     * Filled by the product event; when true, the non-member form shows the alternative subscribe
     * view and hides the continue button.
     */
    private boolean hasNoSubscription;

    /**
     * Read only by the keyboard Done action and written only by onTermsAcceptClick, so the text
     * watcher alone never lets Done submit.
     */
    boolean canContinue = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_sign);

        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);

        setEventBusOptions(true, true);

        // Binding fills the view fields, so it must come before addNumberWatcher and every other
        // view access below.
        ButterKnife.bind(this);

        addNumberWatcher();

        ConnectivityManager connectivityManager =
                (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);

        NetworkInfo networkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

        // Done is consumed (returns true) even when canContinue is false, so it never falls
        // through to the default action; other actions return false.
        mNumber.setOnEditorActionListener((textView, actionId, keyEvent) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                if (canContinue) {
                    submitNumber();
                }
                return true;
            }
            return false;
        });
      
        mResendTextView.setText(Html.fromHtml(getString(R.string.sign_resend_code)));
        mBottomSwitcher.setText(Html.fromHtml(getString(R.string.sign_already_signed)));

        Intent intent = getIntent();

        isMember = intent.getBooleanExtra("sign", false);
        intent.getStringExtra("code");

        // Members skip the terms checkbox, so the keyboard is forced open and the number field
        // focused right away.
        if(isMember) {
            InputMethodManager imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
            mNumber.requestFocus();
        }

        // The form stays behind the loading view until ProductLoaded runs showSignForm;
        // ProductFetchError closes the screen instead.
        EventBus.getDefault().post(new UserEventHandler.ProductFetchRequest());

        // Off Wi-Fi, ask for the number of the mobile line
        if (!networkInfo.isConnected()) {
            // The reply, MsisdnLoaded, fills the field and may log in without the user tapping
            // anything.
            EventBus.getDefault().post(new MsisdnLookup.MsisdnRequest());
        }

        // A tap anywhere on the root content hides the keyboard.
        findViewById(android.R.id.content).setOnClickListener(v -> {
            InputMethodManager imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(InputMethodManager.HIDE_IMPLICIT_ONLY, 0);
        });
    }

    /**
     * Switches the non-member layout and shows the form for the first time.
     */
    public void onEvent (UserEventHandler.ProductLoaded response) {
        hasNoSubscription = !response.product.isHasSubscription();

        showSignForm();
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Hides the keyboard from whichever view holds focus so it does not stay open after the
        // screen leaves the foreground.
        View view = this.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Repeats a first-step request for the stored phone: a user lookup for members, a product
     * request otherwise.
     */
    @OnClick(R.id.sign_sms_resend_text)
    public void onResend(View view) {
        if (isMember) {
            EventBus.getDefault().post(new UserEventHandler.UserLookupRequest(phone));
        } else {
            EventBus.getDefault().post(new UserEventHandler.ProductRequest(phone));
        }
    }

    @OnClick(R.id.sign_switcher)
    public void onSwitch(View view) {
        CardRequestLauncher.launch(this);
        finish();
    }

    /**
     * Runs after the checkbox has toggled. The digit threshold is 4 in the SMS step and 11
     * otherwise; "(11)9 8765 4321" strips to 11 digits. With enough digits the button follows the
     * checkbox; with too few the button is left unchanged and canContinue becomes false.
     */
    @OnClick(R.id.cbx_terms_accept)
    void onTermsAcceptClick() {
        if (smsMode) {
            canContinue = mNumber.toString().replaceAll("[^0-9]", "").length() < 4 ? false : true;
        } else {
            canContinue = mNumber.getText().toString().replaceAll("[^0-9]", "").length() < 11 ?
                    false :
                    true;
        }

        if (canContinue) {
            mContinue.setEnabled(checkBoxTerms.isChecked());
            canContinue = checkBoxTerms.isChecked();
        }
    }

    @OnClick(R.id.sign_terms_text)
    void onTermsClick() {
        startActivity(new Intent(this, TermsActivity.class));
    }

    private void showSmsStep() {
        // Set before the field is cleared so the text watcher, firing on the empty text, applies
        // the SMS threshold and disables the button.
        smsMode = true;
        mContinue.setText("CONFIRME A ASSINATURA");
        mDescription.setText(getString(R.string.sign_sms_description));
        // Cleared before the mask changes so the phone digits do not carry into the four-digit
        // code.
        mNumber.setText("");
        mPrice.setText(R.string.sign_price);
        mNumber.setHint(getString(R.string.sign_sms_code));
        mNumber.setMask("####");
        mWarningText.setText(getString(R.string.sign_invalid_sms));
        mResendTextView.setVisibility(View.VISIBLE);
        linearTermsContainer.setVisibility(View.GONE);
    }

    /**
     * Lays out one of three forms: member sign-in, non-member without a subscription (alternative
     * view, no continue button), or non-member with one (price and continue button shown). All
     * three end in phone-number mode.
     */
    private void showSignForm() {
        mLoadingView.setVisibility(View.GONE);
        mContent.setVisibility(View.VISIBLE);

        smsMode = false;

        if (isMember) {
            mAlternativeSubscribeView.setVisibility(View.GONE);
            mStandardSubscribeView.setVisibility(View.VISIBLE);

            mTitle.setText(R.string.sign_member_title);
            mDescription.setText(R.string.sign_in_instructions);
            mPrice.setVisibility(View.INVISIBLE);

            mBottomSwitcher.setText(Html.fromHtml(getString(R.string.sign_not_signed)));
            mContinue.setText(R.string.sign_button_text);
            linearTermsContainer.setVisibility(View.GONE);
        }
        else {
            if (hasNoSubscription) {
                mAlternativeSubscribeView.setVisibility(View.VISIBLE);
                mStandardSubscribeView.setVisibility(View.GONE);

                // The two highlighted words are wrapped in HTML and passed as format arguments, so
                // the string resource must contain two placeholders.
                mDescription.setText(Html.fromHtml(getString(R.string.signup_title_alternative,
                        "<big><b><font color=#000>" + getString(R.string.signup_word) +
                                "</font></b></big>",
                        "<big><b><font color=#000>" + getString(R.string.signup_number) +
                                "</font></b></big>")));
                mPrice.setVisibility(View.INVISIBLE);
                mContinue.setVisibility(View.GONE);
            } else {
                mAlternativeSubscribeView.setVisibility(View.GONE);
                mStandardSubscribeView.setVisibility(View.VISIBLE);

                mDescription.setText(R.string.sign_please_phone);
                mPrice.setText(R.string.freemium_payment);
                mPrice.setVisibility(View.VISIBLE);
                mContinue.setVisibility(View.VISIBLE);
            }
            mTitle.setText(R.string.sign_up_title);

            mBottomSwitcher.setText(Html.fromHtml(getString(R.string.sign_already_signed)));
            mContinue.setText(R.string.sign_button_text_continue);
        }
        textTerms.setText(Html.fromHtml(getString((R.string.sign_terms_accept))));
        mNumber.setHint(getString(R.string.sign_phone_number));
        // This mask holds exactly 11 digits, the count the watcher needs before it enables
        // continue.
        mNumber.setMask("(##)# #### ####");
        mWarningText.setText(getString(R.string.sign_invalid_phone));
    }

    private void showSubscribeError() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this,  R.style.AppTheme_Dialog);
        builder.setTitle(getString(R.string.subscribe_error_dialog_title));
        builder.setMessage(getString(R.string.subscribe_error_dialog_message));
        // The only button closes the screen.
        builder.setNeutralButton(getString(R.string.all_ok), (d, id) -> {
            finish();
        });

        builder.show();
    }

    private void showInvalidPhone() {
        Toast.makeText(this, getString(R.string.sign_invalid_phone), Toast.LENGTH_LONG).show();
    }

    /**
     * In the SMS step the masked code goes out with the saved phone. Otherwise the phone is
     * captured from the field and either a request is posted or the warning is shown.
     */
    private void submitNumber() {
        setWarningState(false);

        if (smsMode) {
            mValidatingTextView.setText(R.string.login_sms_validating);
            mValidatingTextView.setVisibility(View.VISIBLE);
            if (isMember){
                EventBus.getDefault().post(new UserEventHandler.UserUpdateRequest(phone, mNumber.getText().toString()));
            } else {
                EventBus.getDefault().post(new UserEventHandler.UserRegisterRequest(phone, mNumber.getText().toString()));
            }
        } else {
            if (isMember) {
                mValidatingTextView.setText(R.string.login_checking_signature);
            } else {
                mValidatingTextView.setText(R.string.subscribe_checking_signature);
            }
            mValidatingTextView.setVisibility(View.VISIBLE);

            // Strips mask characters, e.g. "(11)9 8765 4321" becomes "11987654321".
            phone = mNumber.getText().toString().replaceAll("[^0-9]", "");
            if (isValidPhone(phone)) {
                if (isMember) {
                    EventBus.getDefault().post(new UserEventHandler.UserLoginRequest(phone));
                } else {
                    EventBus.getDefault().post(new UserEventHandler.UserRequest(phone));
                }
            } else {
                mValidatingTextView.setVisibility(View.GONE);
                setWarningState(true);
            }
        }
    }
        
    /**
     * Checks only the length: 10 or more digits, which is one fewer than the watcher needs to
     * enable the button.
     */
    private boolean isValidPhone(String phone) {
        return phone.length() >= 10;
    }

    private void addNumberWatcher() {
        mNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Mask characters are removed before counting, so only typed digits count toward
                // each threshold.
                String strippedText = s.toString().replaceAll("[^0-9]", "");

                if (smsMode) {
                    if (strippedText.length() >= 4) {
                        setContinueEnabled(true);
                    } else {
                        setContinueEnabled(false);
                    }
                } else {
                    if (strippedText.length() >= 11) {
                        // Members have no terms checkbox, so only non-members must have it
                        // checked.
                        setContinueEnabled(isMember || checkBoxTerms.isChecked());
                    } else {
                        setContinueEnabled(false);
                    }
                }

                // An empty field gets its own underline colour; any digit restores the default.
                if (strippedText.length() == 0) {
                    mNumber.getBackground().setColorFilter(ContextCompat.getColor(SignActivity.this, R.color.signNumberColor), PorterDuff.Mode.SRC_IN);
                } else {
                    mNumber.getBackground().setColorFilter(ContextCompat.getColor(SignActivity.this, R.color.sign_number_default), PorterDuff.Mode.SRC_IN);
                }
            }
        });
    }

    private void openMain() {
        Intent mainIntent = new Intent(this, MainActivity.class);
        startActivity(mainIntent);
    }

    /**
     * The user is stored first; requestSubscription then reads its id, so user must already be set
     * by a success event.
     */
    private void proceedAfterUser() {
        saveUser();
        requestSubscription();
    }

    private void saveUser() {
        UserStorage userStorage = new UserStorage(getApplicationContext());
        userStorage.saveUser(user);
    }

    private void requestSubscription() {
        // Kept in a field so the reply handlers can match this exact instance.
        pendingSubscription = new MedicineAlertController.AlertListRequest(user.getId());
        EventBus.getDefault().post(pendingSubscription);
    }

    @OnClick(R.id.sign_close)
    public void onClose(View view) {
        saveUser();

        KeyboardHelper.hideKeyboard(this, mNumber);

        // At the task root going back would leave the app, so the main screen is opened instead.
        if (isTaskRoot()) {
            openMain();
        } else {
            onBackPressed();
        }
    }

    @OnClick(R.id.sign_continue_button)
    public void onContinue(View view) {
        submitNumber();
    }

    /**
     * Enabling also hides the keyboard, which uncovers the button once enough digits are typed.
     */
    private void setContinueEnabled(boolean enabled) {
        if (enabled) {
            mContinue.setEnabled(true);
            KeyboardHelper.hideKeyboard(SignActivity.this, mNumber);
        } else {
            mContinue.setEnabled(false);
        }
    }

    /**
     * INVISIBLE rather than GONE keeps the layout from shifting when the warning toggles.
     */
    private void setWarningState(boolean isWarning) {
        mWarningIcon.setVisibility(isWarning ? View.VISIBLE : View.INVISIBLE);
        mWarningText.setVisibility(isWarning ? View.VISIBLE : View.INVISIBLE);
        if (isWarning) {
            mNumber.getBackground().setColorFilter(ContextCompat.getColor(this, R.color.warning), PorterDuff.Mode.SRC_IN);
        } else {
            mNumber.getBackground().setColorFilter(ContextCompat.getColor(this, R.color.sign_number_default), PorterDuff.Mode.SRC_IN);
        }
    }

    public void onEvent(UserEventHandler.ProductFetchError e) {
        Toast.makeText(this, getString(R.string.sign_in_generic_error_message), Toast.LENGTH_LONG).show();
        // onClose never reads its view argument, so null is passed.
        onClose(null);
    }

    /**
     * Both code-sent events move to the SMS step.
     */
    public void onEvent(UserEventHandler.RequestDoneEvent e) {
        Toast.makeText(this, getString(R.string.sign_in_login_code_sent), Toast.LENGTH_LONG).show();
        mValidatingTextView.setVisibility(View.GONE);
        showSmsStep();
    }

    public void onEvent(UserEventHandler.RequestAcceptedEvent e) {
        Toast.makeText(this, getString(R.string.sign_in_login_code_sent), Toast.LENGTH_LONG).show();
        mValidatingTextView.setVisibility(View.GONE);
        showSmsStep();
    }

    public void onEvent(UserEventHandler.UpdateSuccess event){
        mValidatingTextView.setVisibility(View.GONE);
        user = event.user;
        proceedAfterUser();
    }

    public void onEvent(UserEventHandler.SignUpSuccess event) {
        mValidatingTextView.setVisibility(View.GONE);
        user = event.user;
        proceedAfterUser();
    }

    /**
     * Hides resend and marks the field; the SMS step stays active, so the user can retype the
     * code.
     */
    public void onEvent(UserEventHandler.LoginNotAcceptable e) {
        mValidatingTextView.setVisibility(View.GONE);
        mResendTextView.setVisibility(View.INVISIBLE);
        setWarningState(true);
    }

    public void onEvent(UserEventHandler.SignUpNotAcceptable e) {
        mValidatingTextView.setVisibility(View.GONE);
        mResendTextView.setVisibility(View.INVISIBLE);
        setWarningState(true);
    }

    /**
     * The number already has a subscription, so the screen re-lays itself as member sign-in. The
     * mask is set by showSignForm before the saved phone is put back, and the phone is then
     * submitted as a login.
     */
    public void onEvent(UserEventHandler.UserRequestConflictError e) {
        isMember = true;
        showSignForm();
        mNumber.setText(phone);
        submitNumber();

        Toast.makeText(this, getString(R.string.sign_already_subscriber), Toast.LENGTH_LONG).show();
    }

    public void onEvent(UserEventHandler.UserRequestError e) {
        mValidatingTextView.setVisibility(View.GONE);

        mWarningText.setText(getString(R.string.sign_in_generic_error_message));
        setWarningState(true);
    }

    public void onEvent(UserEventHandler.UserLoginLoaded event) {
        user = event.user;
        mValidatingTextView.setVisibility(View.GONE);
        proceedAfterUser();
    }

    public void onEvent(UserEventHandler.UnauthorizedError e) {
        mValidatingTextView.setVisibility(View.GONE);
        mWarningText.setText(getString(R.string.sign_invalid_phone));
        setWarningState(true);
    }

    public void onEvent(UserEventHandler.UserLoginError event) {
        mValidatingTextView.setVisibility(View.GONE);
        Toast toast = Toast.makeText(this, getString(R.string.login_generic_error_message), Toast.LENGTH_LONG);
        // Shifts the toast 50 dp above centre; at density 2.0 that is -100 px.
        toast.setGravity(Gravity.CENTER, 0, Math.round(-50 * getResources().getDisplayMetrics().density));
        toast.show();
    }

    public void onEvent(UserEventHandler.LoginPreconditionError event) {
        mValidatingTextView.setVisibility(View.GONE);
        showInvalidPhone();
    }

    public void onEvent(UserEventHandler.UserRequestPreconditionError event) {
        mValidatingTextView.setVisibility(View.GONE);
        showInvalidPhone();
    }

    public void onEvent(UserEventHandler.LoginPaymentError event) {
        mValidatingTextView.setVisibility(View.GONE);

        mWarningText.setText(getString(R.string.sign_invalid_payment_required));
        setWarningState(true);
    }

    /**
     * Only the reply to the pending request counts. A non-empty list cancels and clears every
     * stored alarm, then stores and schedules each new one from today; an empty list leaves
     * existing alarms in place. Either way the screen finishes with RESULT_OK.
     */
    public void onEvent(MedicineAlertController.AlertListSucceeded event) {
        if (event.request == pendingSubscription) {
            if (event.alerts.size() > 0) {
                final Calendar today = Calendar.getInstance();
                final AlarmRepository alarmRepository = new SharedAlarmRepository(this);
                for (final MedicineAlertCompleteWithId oldAlert : alarmRepository.getAlarms()) {
                    AlertScheduler.cancelAlert(this, oldAlert.getId());
                }
                alarmRepository.clearAlarms();

                for (final MedicineAlertCompleteWithId newAlert : event.alerts) {
                    alarmRepository.addAlarm(newAlert);
                    AlertScheduler.scheduleAlert(this, today, newAlert);
                }
            }
            setResult(RESULT_OK);
            finish();
        }
    }

    /**
     * A failed alert fetch still finishes with RESULT_OK, since the user step has already
     * succeeded.
     */
    public void onEvent(MedicineAlertController.AlertListFailed event) {
        if (event.request == pendingSubscription)  {
            setResult(RESULT_OK);
            finish();
        }
    }

    @SuppressLint("TimberArgCount")
    public void onEvent(SubscriptionErrorResponse response) {
        timber.log.Timber.e("error: ", response.getMessage());
        showSubscribeError();
    }

    public void onEvent(MsisdnLookup.MsisdnLoaded event) {
        // The view work is sent to the UI thread, so the handler works whichever thread delivers
        // the event.
        runOnUiThread(()  -> {
            mNumber.setText(event.getNumber());

            phone = event.getNumber();
            // With 10 or more digits, login starts without the user pressing continue.
            if (isValidPhone(phone)) {
                mValidatingTextView.setText(R.string.login_sms_validating);
                mValidatingTextView.setVisibility(View.VISIBLE);
                EventBus.getDefault().post(new UserEventHandler.UserLoginRequest(phone, true));
                KeyboardHelper.hideKeyboard(this, mNumber);
            }
        });
    }

    /**
     * Only a short toast; the field stays editable for manual entry.
     */
    public void onEvent(MsisdnLookup.MsisdnFailed event) {
        runOnUiThread(() -> {
            Toast.makeText(this, getString(R.string.generic_error_message), Toast.LENGTH_SHORT).show();
        });
    }

}
