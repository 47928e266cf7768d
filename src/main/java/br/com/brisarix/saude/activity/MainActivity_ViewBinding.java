/*
 * Binds MainActivity's content frame, bottom navigation and title on top of the bindings made by
 * BaseCustomActivity_ViewBinding, and clears them on unbind.
 */
package br.com.brisarix.saude.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import br.com.brisarix.tim.saude.R;

import butterknife.internal.Utils;

import com.google.android.material.bottomnavigation.BottomNavigationView;

public class MainActivity_ViewBinding extends BaseCustomActivity_ViewBinding {
  private MainActivity target2;

  public MainActivity_ViewBinding(MainActivity target2, View source) {
    // The superclass binds its fields first, so inherited views such as mToolbar are set before
    // these.
    super(target2, source);

    this.target2 = target2;

    target2.mContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'mContent'", FrameLayout.class);
    target2.bottomNavigationView = Utils.findRequiredViewAsType(source, R.id.bottom_navigation, "field 'bottomNavigationView'", BottomNavigationView.class);
    target2.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mToolbarTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    MainActivity target2 = this.target2;
    if (target2 == null) throw new IllegalStateException("Bindings already cleared.");
    this.target2 = null;

    target2.mContent = null;
    target2.bottomNavigationView = null;
    target2.mToolbarTitle = null;

    // The superclass unbind runs last, after this class's fields are cleared. A second unbind
    // throws at the check above.
    super.unbind();
  }
}
