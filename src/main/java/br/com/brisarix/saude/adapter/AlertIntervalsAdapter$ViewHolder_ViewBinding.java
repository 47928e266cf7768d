/*
 * Connects the three views of an alert-interval row to the fields of
 * AlertIntervalsAdapter.ViewHolder and releases them again. The constructor finds each view by id
 * under the row's root. unbind clears those fields and may run only once per binding.
 */
package br.com.brisarix.saude.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import br.com.brisarix.tim.saude.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class AlertIntervalsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AlertIntervalsAdapter.ViewHolder target;

  @UiThread
  public AlertIntervalsAdapter$ViewHolder_ViewBinding(AlertIntervalsAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type. The quoted field name
    // is used in that error message.
    target.layoutMainContent = Utils.findRequiredViewAsType(source, R.id.layout_main_content, "field 'layoutMainContent'", LinearLayout.class);
    target.textItem = Utils.findRequiredViewAsType(source, R.id.text_item, "field 'textItem'", TextView.class);
    target.viewDividerItem = Utils.findRequiredView(source, R.id.view_divider, "field 'viewDividerItem'");
  }

  @Override
  public void unbind() {
    AlertIntervalsAdapter.ViewHolder target = this.target;
    // target is null only after an earlier unbind, so a second call ends here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutMainContent = null;
    target.textItem = null;
    target.viewDividerItem = null;
  }
}
