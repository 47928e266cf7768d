/*
 * Finds the content layout and name text of a theme row by id and stores them in a
 * HomeOrientationsThemeAdapter.ViewHolder. unbind nulls both fields and throws if the binding was
 * already cleared.
 */
package br.com.brisarix.saude.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import br.com.brisarix.tim.saude.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class HomeOrientationsThemeAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HomeOrientationsThemeAdapter.ViewHolder target;

  public HomeOrientationsThemeAdapter$ViewHolder_ViewBinding(
      HomeOrientationsThemeAdapter.ViewHolder target, View source) {
    this.target = target;

    // A lookup throws with the field name if the id is not in source or its view has another type.
    target.layoutItemContent = Utils.findRequiredViewAsType(source, R.id.layout_item_content, "field 'layoutItemContent'", LinearLayout.class);
    target.textName = Utils.findRequiredViewAsType(source, R.id.text_name, "field 'textName'", TextView.class);
  }

  @Override
  public void unbind() {
    HomeOrientationsThemeAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutItemContent = null;
    target.textName = null;
  }
}
