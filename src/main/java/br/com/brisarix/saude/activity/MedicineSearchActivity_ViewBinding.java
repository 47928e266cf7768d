/*
 * Binds the toolbar and search text of MedicineSearchActivity to their views by id and clears them
 * again on unbind, which throws if called a second time.
 */
package br.com.brisarix.saude.activity;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import br.com.brisarix.tim.saude.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MedicineSearchActivity_ViewBinding implements Unbinder {
  private MedicineSearchActivity target;

  public MedicineSearchActivity_ViewBinding(MedicineSearchActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mSearchText = Utils.findRequiredViewAsType(source, R.id.search_text, "field 'mSearchText'", TextView.class);
  }

  @Override
  public void unbind() {
    MedicineSearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target first makes a repeated unbind fail at the check above.
    this.target = null;

    target.mToolbar = null;
    target.mSearchText = null;
  }
}
