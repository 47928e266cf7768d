/*
 * Connects the title TextView and the nested options RecyclerView of a diet-mapping row to
 * DietMappingListAdapter.ViewHolder fields and releases them again. Each lookup throws if the id
 * is missing or the view has another type. unbind clears both fields and may run only once.
 */
package br.com.brisarix.saude.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import br.com.brisarix.tim.saude.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class DietMappingListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * This is null after unbind, and a second unbind throws on that.
   */
  private DietMappingListAdapter.ViewHolder target;

  @UiThread
  public DietMappingListAdapter$ViewHolder_ViewBinding(DietMappingListAdapter.ViewHolder target, View source) {
    this.target = target;

    target.itemChooseDietListTitleTextView = Utils.findRequiredViewAsType(source, R.id.item_mapping_diet_list_title_text_view, "field 'itemChooseDietListTitleTextView'", TextView.class);
    target.itemChooseDietListOptionsRecyclerView = Utils.findRequiredViewAsType(source, R.id.item_mapping_diet_list_options_recycler_view, "field 'itemChooseDietListOptionsRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    DietMappingListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemChooseDietListTitleTextView = null;
    target.itemChooseDietListOptionsRecyclerView = null;
  }
}
