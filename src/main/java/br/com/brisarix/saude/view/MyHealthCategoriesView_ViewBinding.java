/*
 * Looks up MyHealthCategoriesView's title, see-all link and category list in its layout, assigns
 * them to the view's fields, and nulls those fields on unbind.
 */
package br.com.brisarix.saude.view;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import br.com.brisarix.tim.saude.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MyHealthCategoriesView_ViewBinding implements Unbinder {
  private MyHealthCategoriesView target;

  public MyHealthCategoriesView_ViewBinding(MyHealthCategoriesView target, View source) {
    this.target = target;

    // Each lookup throws if the ID is missing or the view has a different class, and the quoted
    // field name goes into the error message.
    target.mTextCategories = Utils.findRequiredViewAsType(source, R.id.text_categories, "field 'mTextCategories'", TextView.class);
    target.mTextSeeAllCategories = Utils.findRequiredViewAsType(source, R.id.text_see_all_categories, "field 'mTextSeeAllCategories'", TextView.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler_my_health_categories, "field 'mRecycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MyHealthCategoriesView target = this.target;
    // A second unbind sees a null target and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextCategories = null;
    target.mTextSeeAllCategories = null;
    target.mRecycler = null;
  }
}
