/*
 * Binds the views of a MedicineVariationsActivity layout into the activity's fields, and clears
 * them again in unbind. The constructor looks up each id under the given source view with
 * Utils.findRequiredViewAsType, which throws when a view is absent or has another type. The layout
 * must therefore hold all five ids. unbind nulls the same five fields and may run only once per
 * binding object.
 */
package br.com.brisarix.saude.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import br.com.brisarix.library.view.LoadingView;
import br.com.brisarix.tim.saude.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MedicineVariationsActivity_ViewBinding implements Unbinder {
  private MedicineVariationsActivity target;

  public MedicineVariationsActivity_ViewBinding(MedicineVariationsActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTextToolbarTitle = Utils.findRequiredViewAsType(source, R.id.text_toolbar_title, "field 'mTextToolbarTitle'", TextView.class);
    target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'mLoadingView'", LoadingView.class);
    target.mLayoutContentContainer = Utils.findRequiredViewAsType(source, R.id.layout_content_container, "field 'mLayoutContentContainer'", LinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.medicine_variation_recycler, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MedicineVariationsActivity target = this.target;
    // A second call finds target already null and throws, so each binding is released exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mTextToolbarTitle = null;
    target.mLoadingView = null;
    target.mLayoutContentContainer = null;
    target.mRecyclerView = null;
  }
}
