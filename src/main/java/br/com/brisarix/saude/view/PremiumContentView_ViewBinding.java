/*
 * Binds PremiumContentView's already-member text view and sends taps on it, and on the sign-now
 * button, to the view's onSign and onClick handlers. All of this is undone on unbind.
 */
package br.com.brisarix.saude.view;

import android.view.View;
import android.widget.TextView;

import br.com.brisarix.tim.saude.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PremiumContentView_ViewBinding implements Unbinder {
  private PremiumContentView target;

  /**
   * Kept so that unbind can detach the click listeners set on these views.
   */
  private View alreadyMemberView;
  private View signNowView;

  public PremiumContentView_ViewBinding(PremiumContentView target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.already_member_textview, "field 'mAlreadyMember' and method 'onSign'");
    target.mAlreadyMember = Utils.castView(view, R.id.already_member_textview, "field 'mAlreadyMember'", TextView.class);
    alreadyMemberView = view;
    // DebouncingOnClickListener holds back rapid repeat taps before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSign(p0);
      }
    });
    // The button is looked up only for its click handler; no field of the target holds it.
    view = Utils.findRequiredView(source, R.id.sign_now_button, "method 'onClick'");
    signNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PremiumContentView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAlreadyMember = null;

    // Removing the listeners stops the views from keeping the target alive or calling it after
    // unbind.
    alreadyMemberView.setOnClickListener(null);
    alreadyMemberView = null;
    signNowView.setOnClickListener(null);
    signNowView = null;
  }
}
