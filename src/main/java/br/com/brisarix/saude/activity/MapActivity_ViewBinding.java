/*
 * Connects MapActivity's views: the constructor fills mToolbar and container from source and sends
 * clicks on the title view to onSearchClick through a listener that drops rapid repeat clicks.
 * unbind clears those fields and the click listener.
 */
package br.com.brisarix.saude.activity;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;

import br.com.brisarix.tim.saude.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MapActivity_ViewBinding implements Unbinder {
  private MapActivity target;

  private View titleView;

  public MapActivity_ViewBinding(final MapActivity target, View source) {
    this.target = target;

    View view;
    // The required lookups throw if the view is missing or has the wrong type.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.linear_container, "field 'container'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.title, "method 'onSearchClick'");
    titleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearchClick();
      }
    });
  }

  @Override
  public void unbind() {
    MapActivity target = this.target;
    // target is nulled on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.container = null;

    titleView.setOnClickListener(null);
    titleView = null;
  }
}
