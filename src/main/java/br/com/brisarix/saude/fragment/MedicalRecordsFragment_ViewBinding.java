/*
 * Binds MedicalRecordsFragment's loading view, tab layout and custom pager from the inflated
 * layout, failing if any id is missing or of another type, and clears those fields again in
 * unbind.
 */
package br.com.brisarix.saude.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import br.com.brisarix.library.view.LoadingView;
import br.com.brisarix.saude.widget.CustomViewPager;
import br.com.brisarix.tim.saude.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

public class MedicalRecordsFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and null after unbind.
   */
  private MedicalRecordsFragment target;

  @UiThread
  public MedicalRecordsFragment_ViewBinding(MedicalRecordsFragment target, View source) {
    this.target = target;

    target.mLoading = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'mLoading'", LoadingView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_medical_records, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", CustomViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MedicalRecordsFragment target = this.target;
    // Calling unbind twice throws, since target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLoading = null;
    target.tabLayout = null;
    target.viewPager = null;
  }
}
