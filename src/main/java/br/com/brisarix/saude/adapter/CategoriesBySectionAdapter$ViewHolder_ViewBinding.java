/*
 * Connects the six views of a section-category row to the matching
 * CategoriesBySectionAdapter.ViewHolder fields and later releases them. The constructor finds each
 * view by id under the row's root and fails if an id is missing or a view has a different type.
 * unbind clears the holder's fields so they no longer point at the views, and a second call
 * throws.
 */
package br.com.brisarix.saude.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import br.com.brisarix.tim.saude.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class CategoriesBySectionAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * This is non-null from construction until unbind, which uses null to mark the binding as
   * cleared.
   */
  private CategoriesBySectionAdapter.ViewHolder target;

  @UiThread
  public CategoriesBySectionAdapter$ViewHolder_ViewBinding(CategoriesBySectionAdapter.ViewHolder target, View source) {
    this.target = target;

    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.layoutItemContent = Utils.findRequiredViewAsType(source, R.id.layout_item_content, "field 'layoutItemContent'", RelativeLayout.class);
    target.imageCategory = Utils.findRequiredViewAsType(source, R.id.image_category, "field 'imageCategory'", ImageView.class);
    target.textCategoryLastSeen = Utils.findRequiredViewAsType(source, R.id.text_category_last_seen, "field 'textCategoryLastSeen'", TextView.class);
    target.textCategoryName = Utils.findRequiredViewAsType(source, R.id.text_category_name, "field 'textCategoryName'", TextView.class);
    target.textCategoryDuration = Utils.findRequiredViewAsType(source, R.id.text_category_duration, "field 'textCategoryDuration'", TextView.class);
  }

  @Override
  public void unbind() {
    CategoriesBySectionAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // This is set to null before the fields are cleared, so any later unbind call fails at the
    // check above.
    this.target = null;

    target.progressBar = null;
    target.layoutItemContent = null;
    target.imageCategory = null;
    target.textCategoryLastSeen = null;
    target.textCategoryName = null;
    target.textCategoryDuration = null;
  }
}
