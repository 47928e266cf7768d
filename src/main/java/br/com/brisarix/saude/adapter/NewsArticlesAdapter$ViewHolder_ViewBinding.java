/*
 * Wires the content container, card image, theme and title views of an article row onto the
 * adapter's ViewHolder, and clears them on unbind. Unbinding twice throws.
 */
package br.com.brisarix.saude.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import br.com.brisarix.tim.saude.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class NewsArticlesAdapter$ViewHolder_ViewBinding implements Unbinder {
  private NewsArticlesAdapter.ViewHolder target;

  public NewsArticlesAdapter$ViewHolder_ViewBinding(NewsArticlesAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each required lookup throws with the quoted field name when the id is absent or the view has
    // another type, so the row layout must keep all four ids.
    target.layoutItemContent = Utils.findRequiredViewAsType(source, R.id.layout_item_content, "field 'layoutItemContent'", RelativeLayout.class);
    target.imageArticle = Utils.findRequiredViewAsType(source, R.id.image_article, "field 'imageArticle'", ImageView.class);
    target.textTheme = Utils.findRequiredViewAsType(source, R.id.text_article_theme, "field 'textTheme'", TextView.class);
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_article_title, "field 'textTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    NewsArticlesAdapter.ViewHolder target = this.target;
    // Reading then nulling the target first makes a repeated unbind throw rather than clear the
    // fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutItemContent = null;
    target.imageArticle = null;
    target.textTheme = null;
    target.textTitle = null;
  }
}
