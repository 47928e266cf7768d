/*
 * Fills the five view fields of a DietPlanListAdapter row holder from the row view by id and
 * clears them again in unbind. A binding unbinds only once; a later call throws
 * IllegalStateException.
 */
package br.com.brisarix.saude.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import br.com.brisarix.tim.saude.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class DietPlanListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DietPlanListAdapter.ViewHolder target;

  public DietPlanListAdapter$ViewHolder_ViewBinding(DietPlanListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws, naming the field, if its id is absent from source or the view has
    // another type, so no field is left null once this constructor returns.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.item_diet_plan_list_progress_Bar, "field 'progressBar'", ProgressBar.class);
    target.layoutItemContent = Utils.findRequiredViewAsType(source, R.id.item_diet_plan_list_content_layout, "field 'layoutItemContent'", RelativeLayout.class);
    target.imageContent = Utils.findRequiredViewAsType(source, R.id.item_diet_plan_list_content_image_view, "field 'imageContent'", ImageView.class);
    target.myDietLabel = Utils.findRequiredViewAsType(source, R.id.item_diet_plan_list_content_my_diet_text_view, "field 'myDietLabel'", TextView.class);
    target.dietNameText = Utils.findRequiredViewAsType(source, R.id.item_diet_plan_list_content_diet_name_text_View, "field 'dietNameText'", TextView.class);
  }

  @Override
  public void unbind() {
    DietPlanListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping target first is what a repeated call detects.
    this.target = null;

    target.progressBar = null;
    target.layoutItemContent = null;
    target.imageContent = null;
    target.myDietLabel = null;
    target.dietNameText = null;
  }
}
