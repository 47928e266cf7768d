/*
 * Looks up the image, title and description views by id in a help row and stores them in a
 * DiscountCardHelpAdapter$ViewHolder. unbind sets them back to null and can be called only once.
 */
package br.com.brisarix.saude.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import br.com.brisarix.tim.saude.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class DiscountCardHelpAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DiscountCardHelpAdapter$ViewHolder target;

  public DiscountCardHelpAdapter$ViewHolder_ViewBinding(DiscountCardHelpAdapter$ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws, naming the field, when the id is missing from source or the view is of
    // another class.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.image, "field 'imageView'", ImageView.class);
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", TextView.class);
    target.textDesc = Utils.findRequiredViewAsType(source, R.id.text_description, "field 'textDesc'", TextView.class);
  }

  @Override
  public void unbind() {
    DiscountCardHelpAdapter$ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a second unbind throw.
    this.target = null;

    target.imageView = null;
    target.textTitle = null;
    target.textDesc = null;
  }
}
