/*
 * Connects the five views of a specialist-category row to the matching
 * CategoriesBySpecialistAdapter.ViewHolder fields and later releases them. The constructor finds
 * each view by id under the row's root and throws if one is missing or has the wrong type. unbind
 * nulls the holder's fields and rejects a second call.
 */
package br.com.brisarix.saude.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import br.com.brisarix.tim.saude.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class CategoriesBySpecialistAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * This is non-null from construction until unbind, where null then marks the binding as cleared.
   */
  private CategoriesBySpecialistAdapter.ViewHolder target;

  @UiThread
  public CategoriesBySpecialistAdapter$ViewHolder_ViewBinding(CategoriesBySpecialistAdapter.ViewHolder target, View source) {
    this.target = target;

    target.layoutItemContent = Utils.findRequiredViewAsType(source, R.id.layout_item_content, "field 'layoutItemContent'", LinearLayout.class);
    target.layoutImageCategoryPost = Utils.findRequiredViewAsType(source, R.id.layout_image_category_post, "field 'layoutImageCategoryPost'", RelativeLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.imageCategoryPost = Utils.findRequiredViewAsType(source, R.id.image_category_post, "field 'imageCategoryPost'", ImageView.class);
    target.textCategoryPost = Utils.findRequiredViewAsType(source, R.id.text_category_post, "field 'textCategoryPost'", TextView.class);
  }

  @Override
  public void unbind() {
    CategoriesBySpecialistAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // This is cleared first, so any repeated unbind throws at the check above.
    this.target = null;

    target.layoutItemContent = null;
    target.layoutImageCategoryPost = null;
    target.progressBar = null;
    target.imageCategoryPost = null;
    target.textCategoryPost = null;
  }
}
