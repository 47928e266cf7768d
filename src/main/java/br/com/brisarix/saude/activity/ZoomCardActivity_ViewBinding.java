/*
 * Binds the card number text into the activity, routes taps on the close image to onCloseClick,
 * and undoes both on unbind.
 */
package br.com.brisarix.saude.activity;

import android.view.View;
import android.widget.TextView;

import br.com.brisarix.tim.saude.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ZoomCardActivity_ViewBinding implements Unbinder {
  private ZoomCardActivity target;

  /**
   * Kept only so that unbind can detach the click listener, since the activity has no field for
   * this view.
   */
  private View imgCloseView;

  public ZoomCardActivity_ViewBinding(final ZoomCardActivity target, View source) {
    this.target = target;

    View view;
    target.textCardNumber = Utils.findRequiredViewAsType(source, R.id.text_card_number, "field 'textCardNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_close, "method 'onCloseClick'");
    imgCloseView = view;
    // The debouncing listener ignores a repeat tap that arrives before the previous one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCloseClick();
      }
    });
  }

  @Override
  public void unbind() {
    ZoomCardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textCardNumber = null;

    // The listener is removed before the reference is dropped, so later taps no longer reach the
    // unbound activity.
    imgCloseView.setOnClickListener(null);
    imgCloseView = null;
  }
}
