/*
 * Binds DietPlanListActivity's toolbar, title, loading view, content layout, tab layout and view
 * pager to views under the given source by ID, with no click handlers. A missing ID or a wrong
 * view type makes the constructor throw, so the activity never holds a partly bound set. unbind
 * releases the activity, nulls those six fields and can run only once.
 */
package br.com.brisarix.saude.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import br.com.brisarix.library.view.LoadingView;
import br.com.brisarix.saude.widget.CustomViewPager;
import br.com.brisarix.tim.saude.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

public class DietPlanListActivity_ViewBinding implements Unbinder {
  private DietPlanListActivity target;

  public DietPlanListActivity_ViewBinding(DietPlanListActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTextToolbarTitle = Utils.findRequiredViewAsType(source, R.id.text_toolbar_title, "field 'mTextToolbarTitle'", TextView.class);
    target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.diet_plan_list_loading_view, "field 'mLoadingView'", LoadingView.class);
    target.mContentLayout = Utils.findRequiredViewAsType(source, R.id.diet_plan_list_content_layout, "field 'mContentLayout'", LinearLayout.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.diet_plan_list_tab_layout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.diet_plan_list_view_pager, "field 'mViewPager'", CustomViewPager.class);
  }

  @Override
  public void unbind() {
    DietPlanListActivity target = this.target;
    // target becomes null on the first unbind, so a second call throws instead of clearing fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mTextToolbarTitle = null;
    target.mLoadingView = null;
    target.mContentLayout = null;
    target.mTabLayout = null;
    target.mViewPager = null;
  }
}
