/*
 * Wires the two views of a DietMappingListOptionsAdapter row holder. The constructor looks each
 * view up by id in the row's view and stores it in the holder, and unbind clears both fields
 * again. Each binding can be unbound only once; a second call throws.
 */
package br.com.brisarix.saude.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import br.com.brisarix.tim.saude.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class DietMappingListOptionsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DietMappingListOptionsAdapter.ViewHolder target;

  public DietMappingListOptionsAdapter$ViewHolder_ViewBinding(
      DietMappingListOptionsAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, if the id is missing from source or the
    // view is not of the given class.
    target.itemChooseDietListOptionsLinearLayout = Utils.findRequiredViewAsType(source, R.id.item_choose_diet_list_options_linear_layout, "field 'itemChooseDietListOptionsLinearLayout'", LinearLayout.class);
    target.itemChooseDietListOptionsTextView = Utils.findRequiredViewAsType(source, R.id.item_mapping_diet_list_options_text_View, "field 'itemChooseDietListOptionsTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    DietMappingListOptionsAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields is what makes a repeated unbind fail the null check above.
    this.target = null;

    target.itemChooseDietListOptionsLinearLayout = null;
    target.itemChooseDietListOptionsTextView = null;
  }
}
