/*
 * Connects the content layout, the article image and the two text views of an article row to a
 * HomeOrientationsArticlesAdapter.ViewHolder, and disconnects them in unbind. A second unbind
 * throws IllegalStateException because the first one clears target.
 */
package br.com.brisarix.saude.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import br.com.brisarix.tim.saude.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class HomeOrientationsArticlesAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HomeOrientationsArticlesAdapter.ViewHolder target;

  public HomeOrientationsArticlesAdapter$ViewHolder_ViewBinding(
      HomeOrientationsArticlesAdapter.ViewHolder target, View source) {
    this.target = target;

    // A missing id or a view of the wrong class makes the lookup throw with the field name, so
    // every field is non-null once construction succeeds.
    target.layoutItemContent = Utils.findRequiredViewAsType(source, R.id.layout_item_content, "field 'layoutItemContent'", LinearLayout.class);
    target.imageArticle = Utils.findRequiredViewAsType(source, R.id.image_article, "field 'imageArticle'", ImageView.class);
    target.textTheme = Utils.findRequiredViewAsType(source, R.id.text_theme, "field 'textTheme'", TextView.class);
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    HomeOrientationsArticlesAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutItemContent = null;
    target.imageArticle = null;
    target.textTheme = null;
    target.textTitle = null;
  }
}
