/*
 * Binds DietSelectedCustomView to its layout. The diet image and name views go into the target's
 * fields. Four clickable views get debounced listeners that forward to the target's close, start
 * and see-others handlers. Two of them, the start-diet layout and the start-diet button, forward
 * to the same onStartDietClick. unbind nulls both fields, detaches all four listeners through the
 * references kept here, and throws if it was already called.
 */
package br.com.brisarix.saude.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import br.com.brisarix.tim.saude.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class DietSelectedCustomView_ViewBinding implements Unbinder {
  private DietSelectedCustomView target;

  private View closeImage;

  private View startDietButtonLayout;

  private View startDietButton;

  private View seeOthersDietsButton;

  public DietSelectedCustomView_ViewBinding(final DietSelectedCustomView target, View source) {
    this.target = target;

    View view;
    // Required lookups with type checks: a missing id or a view of another type fails at bind
    // time, with the field name in the message.
    target.mCardDietImageView = Utils.findRequiredViewAsType(source, R.id.selected_diet_card_diet_image_view, "field 'mCardDietImageView'", ImageView.class);
    target.mCardDietNameTextView = Utils.findRequiredViewAsType(source, R.id.selected_diet_card_diet_name_text_view, "field 'mCardDietNameTextView'", TextView.class);
    // Click-only views are not stored in the target; they are kept here only so unbind can reach
    // them.
    view = Utils.findRequiredView(source, R.id.selected_diet_close_image_view, "method 'onCloseImageViewClick'");
    closeImage = view;
    // Debounced like the others: once one debounced click is being handled, further ones on this
    // or any other debounced view are dropped until the main thread re-enables clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseImageViewClick();
      }
    });
    // The start-diet layout and the start-diet button bound below both call onStartDietClick.
    view = Utils.findRequiredView(source, R.id.select_diet_start_diet_button_layout, "method 'onStartDietClick'");
    startDietButtonLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStartDietClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.selected_diet_start_diet_button, "method 'onStartDietClick'");
    startDietButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStartDietClick();
      }
    });
    // The last click target; its handler asks the listener to show other diets.
    view = Utils.findRequiredView(source, R.id.selected_diet_see_others_diets_button, "method 'onSeeOthersDietClick'");
    seeOthersDietsButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSeeOthersDietClick();
      }
    });
  }

  @Override
  public void unbind() {
    DietSelectedCustomView target = this.target;
    // A null target marks bindings already cleared, so a repeat call throws instead of touching
    // references that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The two typed fields are the only target state this class sets, so they are the only target
    // state it clears.
    target.mCardDietImageView = null;
    target.mCardDietNameTextView = null;

    // Each listener is cleared before its reference is dropped.
    closeImage.setOnClickListener(null);
    closeImage = null;
    startDietButtonLayout.setOnClickListener(null);
    startDietButtonLayout = null;
    startDietButton.setOnClickListener(null);
    startDietButton = null;
    seeOthersDietsButton.setOnClickListener(null);
    seeOthersDietsButton = null;
  }
}
