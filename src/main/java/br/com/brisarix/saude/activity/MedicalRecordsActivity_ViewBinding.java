/*
 * Fills the activity's five view fields from its inflated layout and clears them again on unbind.
 * Each lookup names its field, so a missing id or a wrong view type fails with a message that
 * points to that field.
 */
package br.com.brisarix.saude.activity;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import br.com.brisarix.library.view.LoadingView;
import br.com.brisarix.saude.widget.WrappingViewPager;
import br.com.brisarix.tim.saude.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

public class MedicalRecordsActivity_ViewBinding implements Unbinder {
  private MedicalRecordsActivity target;

  public MedicalRecordsActivity_ViewBinding(MedicalRecordsActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTextToolbarTitle = Utils.findRequiredViewAsType(source, R.id.text_toolbar_title, "field 'mTextToolbarTitle'", TextView.class);
    target.mLoading = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'mLoading'", LoadingView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_medical_records, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", WrappingViewPager.class);
  }

  @Override
  public void unbind() {
    MedicalRecordsActivity target = this.target;
    // Copying target to a local and nulling the field first makes a second unbind throw instead of
    // clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mTextToolbarTitle = null;
    target.mLoading = null;
    target.tabLayout = null;
    target.viewPager = null;
  }
}
