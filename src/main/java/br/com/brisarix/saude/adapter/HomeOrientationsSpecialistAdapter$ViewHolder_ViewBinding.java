/*
 * Binds the content layout, progress bar, specialist image and theme text of a specialist row into
 * a HomeOrientationsSpecialistAdapter.ViewHolder, and nulls them again in unbind. After the first
 * unbind target is null, so calling unbind again throws IllegalStateException.
 */
package br.com.brisarix.saude.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import br.com.brisarix.tim.saude.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class HomeOrientationsSpecialistAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HomeOrientationsSpecialistAdapter.ViewHolder target;

  public HomeOrientationsSpecialistAdapter$ViewHolder_ViewBinding(
      HomeOrientationsSpecialistAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field when its id is not in source or the
    // view is of another class.
    target.layoutItemContent = Utils.findRequiredViewAsType(source, R.id.layout_item_content, "field 'layoutItemContent'", LinearLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.imageSpecialist = Utils.findRequiredViewAsType(source, R.id.image_specialist, "field 'imageSpecialist'", ImageView.class);
    target.textSpecialistTheme = Utils.findRequiredViewAsType(source, R.id.text_specialist_theme, "field 'textSpecialistTheme'", TextView.class);
  }

  @Override
  public void unbind() {
    HomeOrientationsSpecialistAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference here is what the null check above detects.
    this.target = null;

    target.layoutItemContent = null;
    target.progressBar = null;
    target.imageSpecialist = null;
    target.textSpecialistTheme = null;
  }
}
