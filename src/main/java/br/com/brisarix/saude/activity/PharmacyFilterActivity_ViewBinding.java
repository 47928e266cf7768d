/*
 * Binds the PharmacyFilterActivity views into its fields and wires the clear button to onClear and
 * the locate-pharmacy layout to onLocatePharmacyClick. Each required lookup throws when its id is
 * missing or holds another view type. The two clickable views are kept in fields so that unbind
 * can remove their listeners after nulling the activity's fields. unbind may run only once.
 */
package br.com.brisarix.saude.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import br.com.brisarix.library.view.LoadingView;
import br.com.brisarix.tim.saude.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PharmacyFilterActivity_ViewBinding implements Unbinder {
  private PharmacyFilterActivity target;

  private View clearView;
  private View locateView;

  public PharmacyFilterActivity_ViewBinding(PharmacyFilterActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    // The view is fetched once, cast into the field and reused for the listener, so the field and
    // the click target are the same view.
    View view = Utils.findRequiredView(source, R.id.btn_clear, "field 'btnClear' and method 'onClear'");
    target.btnClear = Utils.castView(view, R.id.btn_clear, "field 'btnClear'", ImageView.class);
    clearView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a quick double tap runs onClear
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClear();
      }
    });
    target.searchText = Utils.findRequiredViewAsType(source, R.id.search_text, "field 'searchText'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_pharmacies, "field 'recyclerView'", RecyclerView.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loadingView'", LoadingView.class);
    // The same single-lookup pattern ties the locate layout field to the view that calls
    // onLocatePharmacyClick.
    view = Utils.findRequiredView(source, R.id.layout_locate_pharmacy, "field 'layoutLocatePharmacy' and method 'onLocatePharmacyClick'");
    target.layoutLocatePharmacy = Utils.castView(view, R.id.layout_locate_pharmacy, "field 'layoutLocatePharmacy'", LinearLayout.class);
    locateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLocatePharmacyClick();
      }
    });
  }

  @Override
  public void unbind() {
    PharmacyFilterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.btnClear = null;
    target.searchText = null;
    target.recyclerView = null;
    target.loadingView = null;
    target.layoutLocatePharmacy = null;

    // The anonymous listeners capture the activity, so they are removed before the view references
    // are dropped.
    clearView.setOnClickListener(null);
    clearView = null;
    locateView.setOnClickListener(null);
    locateView = null;
  }
}
