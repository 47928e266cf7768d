/*
 * Assigns MedicineAlertListActivity's annotated view fields from a root view and routes clicks on
 * the add button to buttonAddAlertClick. Each lookup fails with a message naming the field when
 * the view is missing or of the wrong type. The target and the button are kept so that unbind can
 * undo this wiring exactly once.
 */
package br.com.brisarix.saude.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import br.com.brisarix.library.view.LoadingView;
import br.com.brisarix.tim.saude.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class MedicineAlertListActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind. A null value marks the binding as already cleared.
   */
  private MedicineAlertListActivity target;

  /**
   * Held apart from target.mButtonAddAlert so its listener can still be removed after that field
   * is nulled.
   */
  private View viewButtonAddAlert;

  public MedicineAlertListActivity_ViewBinding(final MedicineAlertListActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTextToolbarTitle = Utils.findRequiredViewAsType(source, R.id.text_toolbar_title, "field 'mTextToolbarTitle'", TextView.class);
    target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'mLoadingView'", LoadingView.class);
    target.mLayoutEmptyAlarms = Utils.findRequiredViewAsType(source, R.id.layout_empty_alarms, "field 'mLayoutEmptyAlarms'", LinearLayout.class);
    target.mNestedSrollContentContainer = Utils.findRequiredViewAsType(source, R.id.nested_sroll_content_container, "field 'mNestedSrollContentContainer'", NestedScrollView.class);
    target.mRecyclerMedicineAlerts = Utils.findRequiredViewAsType(source, R.id.recycler_medicine_alerts, "field 'mRecyclerMedicineAlerts'", RecyclerView.class);
    // Uses findRequiredView plus castView rather than findRequiredViewAsType, because the untyped
    // view also receives the click listener. The description names both the field and the method
    // for the error message.
    view = Utils.findRequiredView(source, R.id.button_add_alert, "field 'mButtonAddAlert' and method 'buttonAddAlertClick'");
    target.mButtonAddAlert = Utils.castView(view, R.id.button_add_alert, "field 'mButtonAddAlert'", FloatingActionButton.class);
    viewButtonAddAlert = view;
    // The debouncing listener filters rapid repeat clicks before doClick forwards them to the
    // activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.buttonAddAlertClick();
      }
    });
  }

  @Override
  public void unbind() {
    MedicineAlertListActivity target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mTextToolbarTitle = null;
    target.mLoadingView = null;
    target.mLayoutEmptyAlarms = null;
    target.mNestedSrollContentContainer = null;
    target.mRecyclerMedicineAlerts = null;
    target.mButtonAddAlert = null;

    // Removing the listener drops the reference to the activity that its anonymous class holds.
    viewButtonAddAlert.setOnClickListener(null);
    viewButtonAddAlert = null;
  }
}
