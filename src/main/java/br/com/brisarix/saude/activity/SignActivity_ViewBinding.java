/*
 * Connects SignActivity's view fields and click handlers to its inflated layout. The constructor
 * looks up each required view by id, casts it and stores it in the matching target field; for six
 * clickable views it also attaches a debouncing listener that calls the handler and keeps the view
 * so the listener can be removed later. unbind clears every field and listener, and a second call
 * throws.
 */
package br.com.brisarix.saude.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import br.com.brisarix.library.view.LoadingView;
import br.com.brisarix.tim.saude.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sapereaude.maskedEditText.MaskedEditText;

public class SignActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which then serves as the already-unbound marker.
   */
  private SignActivity target;

  /**
   * Kept only so unbind can detach the click listener.
   */
  private View closeView;

  private View continueView;

  private View resendView;

  private View switcherView;

  private View termsAcceptView;

  private View termsTextView;

  /**
   * Each lookup throws if the id is missing or the view has the wrong type, and the quoted
   * description names the field in that error.
   */
  public SignActivity_ViewBinding(final SignActivity target, View source) {
    this.target = target;

    View view;
    target.mContent = Utils.findRequiredViewAsType(source, R.id.sign_content, "field 'mContent'", LinearLayout.class);
    target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'mLoadingView'", LoadingView.class);
    view = Utils.findRequiredView(source, R.id.sign_close, "field 'mClose' and method 'onClose'");
    target.mClose = Utils.castView(view, R.id.sign_close, "field 'mClose'", ImageView.class);
    closeView = view;
    // The debouncing listener ignores a click that comes before the previous one has been reset,
    // so rapid double taps call the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClose(clickedView);
      }
    });
    target.mNumber = Utils.findRequiredViewAsType(source, R.id.sign_number, "field 'mNumber'", MaskedEditText.class);
    view = Utils.findRequiredView(source, R.id.sign_continue_button, "field 'mContinue' and method 'onContinue'");
    target.mContinue = Utils.castView(view, R.id.sign_continue_button, "field 'mContinue'", Button.class);
    continueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onContinue(clickedView);
      }
    });
    target.mWarningText = Utils.findRequiredViewAsType(source, R.id.sign_warning_text, "field 'mWarningText'", TextView.class);
    target.mWarningIcon = Utils.findRequiredViewAsType(source, R.id.sign_warning_icon, "field 'mWarningIcon'", ImageView.class);
    target.mDescription = Utils.findRequiredViewAsType(source, R.id.sign_description, "field 'mDescription'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sign_sms_resend_text, "field 'mResendTextView' and method 'onResend'");
    target.mResendTextView = Utils.castView(view, R.id.sign_sms_resend_text, "field 'mResendTextView'", TextView.class);
    resendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onResend(clickedView);
      }
    });
    target.mValidatingTextView = Utils.findRequiredViewAsType(source, R.id.sign_sms_validating, "field 'mValidatingTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sign_switcher, "field 'mBottomSwitcher' and method 'onSwitch'");
    target.mBottomSwitcher = Utils.castView(view, R.id.sign_switcher, "field 'mBottomSwitcher'", TextView.class);
    switcherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onSwitch(clickedView);
      }
    });
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.sign_title, "field 'mTitle'", TextView.class);
    target.mPrice = Utils.findRequiredViewAsType(source, R.id.sign_price, "field 'mPrice'", TextView.class);
    target.mStandardSubscribeView = Utils.findRequiredView(source, R.id.standard_subscribe, "field 'mStandardSubscribeView'");
    target.mAlternativeSubscribeView = Utils.findRequiredView(source, R.id.alternative_subscribe, "field 'mAlternativeSubscribeView'");
    target.linearTermsContainer = Utils.findRequiredViewAsType(source, R.id.linear_terms_container, "field 'linearTermsContainer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.cbx_terms_accept, "field 'checkBoxTerms' and method 'onTermsAcceptClick'");
    target.checkBoxTerms = Utils.castView(view, R.id.cbx_terms_accept, "field 'checkBoxTerms'", CheckBox.class);
    termsAcceptView = view;
    // The checkbox toggles before its click listener runs, so onTermsAcceptClick sees the new
    // checked state.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onTermsAcceptClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.sign_terms_text, "field 'textTerms' and method 'onTermsClick'");
    target.textTerms = Utils.castView(view, R.id.sign_terms_text, "field 'textTerms'", TextView.class);
    termsTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onTermsClick();
      }
    });
  }

  /**
   * Fields are cleared before listeners are detached; the target is captured locally first because
   * the field is nulled at once.
   */
  @Override
  public void unbind() {
    SignActivity target = this.target;
    // Guards against a second unbind, which would otherwise fail later on the already-null view
    // references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContent = null;
    target.mLoadingView = null;
    target.mClose = null;
    target.mNumber = null;
    target.mContinue = null;
    target.mWarningText = null;
    target.mWarningIcon = null;
    target.mDescription = null;
    target.mResendTextView = null;
    target.mValidatingTextView = null;
    target.mBottomSwitcher = null;
    target.mTitle = null;
    target.mPrice = null;
    target.mStandardSubscribeView = null;
    target.mAlternativeSubscribeView = null;
    target.linearTermsContainer = null;
    target.checkBoxTerms = null;
    target.textTerms = null;

    // Removing each listener drops its reference to the target activity.
    closeView.setOnClickListener(null);
    closeView = null;
    continueView.setOnClickListener(null);
    continueView = null;
    resendView.setOnClickListener(null);
    resendView = null;
    switcherView.setOnClickListener(null);
    switcherView = null;
    termsAcceptView.setOnClickListener(null);
    termsAcceptView = null;
    termsTextView.setOnClickListener(null);
    termsTextView = null;
  }
}
