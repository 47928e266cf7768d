/*
 * Binds CustomSearchButtonView to its layout. text_hint goes into the target's textHint field, and
 * the search and voice icons get debounced listeners that call the target's click methods. Those
 * methods do nothing until a SearchListener is set. unbind clears the field and both listeners,
 * and a second call throws IllegalStateException.
 */
package br.com.brisarix.saude.view;

import android.view.View;
import android.widget.TextView;

import br.com.brisarix.tim.saude.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class CustomSearchButtonView_ViewBinding implements Unbinder {
  private CustomSearchButtonView target;

  private View searchImage;

  private View voiceImage;

  public CustomSearchButtonView_ViewBinding(final CustomSearchButtonView target, View source) {
    this.target = target;

    View view;
    // Throws at bind time if text_hint is missing or is not a TextView.
    target.textHint = Utils.findRequiredViewAsType(source, R.id.text_hint, "field 'textHint'", TextView.class);
    // The icons are held only in this class so unbind can remove their listeners; the target has
    // no field for them.
    view = Utils.findRequiredView(source, R.id.img_search, "method 'onImgSearchClick'");
    searchImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onImgSearchClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_voice, "method 'onImgVoiceClick'");
    voiceImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onImgVoiceClick();
      }
    });
  }

  @Override
  public void unbind() {
    CustomSearchButtonView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textHint = null;

    // Each listener is cleared before its reference is dropped.
    searchImage.setOnClickListener(null);
    searchImage = null;
    voiceImage.setOnClickListener(null);
    voiceImage = null;
  }
}
