/*
 * Binds SelectDietActivity's waiting view and custom diet view under a root view, both required,
 * and unbind clears them once, throwing on a second call.
 */
package br.com.brisarix.saude.activity;

import android.view.View;
import android.widget.RelativeLayout;

import br.com.brisarix.saude.view.DietSelectedCustomView;
import br.com.brisarix.tim.saude.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SelectDietActivity_ViewBinding implements Unbinder {
  private SelectDietActivity target;

  public SelectDietActivity_ViewBinding(SelectDietActivity target, View source) {
    this.target = target;

    target.mSelectWaitingView = Utils.findRequiredViewAsType(source, R.id.activity_select_waiting_view, "field 'mSelectWaitingView'", RelativeLayout.class);
    target.mDietSelectedCustomView = Utils.findRequiredViewAsType(source, R.id.activity_select_diet_selected_custom_view, "field 'mDietSelectedCustomView'", DietSelectedCustomView.class);
  }

  @Override
  public void unbind() {
    SelectDietActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped first, so any later unbind fails at the null check.
    this.target = null;

    target.mSelectWaitingView = null;
    target.mDietSelectedCustomView = null;
  }
}
