/*
 * Looks up the five views that SpecialistCategoriesActivity binds with annotations, assigns them
 * to its fields, and clears them again on unbind. Each lookup throws, naming the field, if the
 * view id is missing or the view has the wrong type.
 */
package br.com.brisarix.saude.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import br.com.brisarix.tim.saude.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SpecialistCategoriesActivity_ViewBinding implements Unbinder {
  private SpecialistCategoriesActivity target;

  public SpecialistCategoriesActivity_ViewBinding(SpecialistCategoriesActivity target, View source) {
    // The target is kept so unbind can clear the same fields later.
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTextToolbarTitle = Utils.findRequiredViewAsType(source, R.id.text_toolbar_title, "field 'mTextToolbarTitle'", TextView.class);
    target.mTextHeader = Utils.findRequiredViewAsType(source, R.id.text_header, "field 'mTextHeader'", TextView.class);
    target.mImageHeader = Utils.findRequiredViewAsType(source, R.id.image_header, "field 'mImageHeader'", ImageView.class);
    target.mRecyclerCategories = Utils.findRequiredViewAsType(source, R.id.recycler_categories, "field 'mRecyclerCategories'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SpecialistCategoriesActivity target = this.target;
    // A second call to unbind throws, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mTextToolbarTitle = null;
    target.mTextHeader = null;
    target.mImageHeader = null;
    target.mRecyclerCategories = null;
  }
}
