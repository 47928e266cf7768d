/*
 * Wires the six views of a lesson card (content container, progress bar, background image, watched
 * tag, text block, category title) onto the adapter's ViewHolder by id, and nulls them on unbind.
 * A second unbind throws.
 */
package br.com.brisarix.saude.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import br.com.brisarix.tim.saude.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MyHealthLessonsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MyHealthLessonsAdapter.ViewHolder target;

  public MyHealthLessonsAdapter$ViewHolder_ViewBinding(MyHealthLessonsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws with the quoted field name if the card layout lacks the id or the view
    // has another type, so renaming an id in item_my_health_lesson breaks holder creation at once.
    target.layoutItemContent = Utils.findRequiredViewAsType(source, R.id.layout_item_content, "field 'layoutItemContent'", RelativeLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.imageBackground = Utils.findRequiredViewAsType(source, R.id.image_background, "field 'imageBackground'", ImageView.class);
    target.textWatched = Utils.findRequiredViewAsType(source, R.id.text_watched, "field 'textWatched'", TextView.class);
    target.layoutText = Utils.findRequiredViewAsType(source, R.id.layout_text, "field 'layoutText'", LinearLayout.class);
    target.textCategoryTitle = Utils.findRequiredViewAsType(source, R.id.text_category_title, "field 'textCategoryTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    MyHealthLessonsAdapter.ViewHolder target = this.target;
    // The target is cleared before its fields so that a repeated unbind finds null and throws
    // instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutItemContent = null;
    target.progressBar = null;
    target.imageBackground = null;
    target.textWatched = null;
    target.layoutText = null;
    target.textCategoryTitle = null;
  }
}
