/*
 * Binds the toolbar, title, loading view, tab layout and view pager of an OrientationsListActivity
 * layout into the activity's fields. Each lookup throws if its id is missing or holds another view
 * type. unbind nulls the same fields and may run only once.
 */
package br.com.brisarix.saude.activity;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import br.com.brisarix.library.view.LoadingView;
import br.com.brisarix.saude.widget.CustomViewPager;
import br.com.brisarix.tim.saude.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

public class OrientationsListActivity_ViewBinding implements Unbinder {
  private OrientationsListActivity target;

  public OrientationsListActivity_ViewBinding(OrientationsListActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTextToolbarTitle = Utils.findRequiredViewAsType(source, R.id.text_toolbar_title, "field 'mTextToolbarTitle'", TextView.class);
    target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'mLoadingView'", LoadingView.class);
    // The tab layout and pager are bound here, so they are usable as soon as onCreate's bind call
    // returns.
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.sliding_tabs, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", CustomViewPager.class);
  }

  @Override
  public void unbind() {
    OrientationsListActivity target = this.target;
    // Calling unbind a second time finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mTextToolbarTitle = null;
    target.mLoadingView = null;
    target.mTabLayout = null;
    target.mViewPager = null;
  }
}
