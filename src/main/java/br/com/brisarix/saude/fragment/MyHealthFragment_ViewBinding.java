/*
 * Connects a MyHealthFragment to its inflated layout. The constructor looks up four required views
 * by id and stores them in the fragment's fields. It attaches click listeners to the medical
 * record and alerts layouts only when those views are present. unbind undoes all of this once, and
 * it throws if it is called again.
 */
package br.com.brisarix.saude.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import br.com.brisarix.saude.view.DietPlanCustomView;
import br.com.brisarix.tim.saude.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MyHealthFragment_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind, so a null target means the bindings are already released.
   */
  private MyHealthFragment target;

  /**
   * Kept so that unbind can detach the listener. It stays null when the layout lacks this view,
   * and the same holds for the alerts view below.
   */
  private View viewLayoutMedicalRecord;

  private View viewLayoutMedicalAlerts;

  public MyHealthFragment_ViewBinding(final MyHealthFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or has another type. Its message names
    // the field, so every layout used must contain these four views.
    target.mLayoutMyHealCategoriesContainer = Utils.findRequiredViewAsType(source, R.id.layout_my_health_categories_container, "field 'mLayoutMyHealCategoriesContainer'", LinearLayout.class);
    target.mTextAlertCount = Utils.findRequiredViewAsType(source, R.id.text_alert_count, "field 'mTextAlertCount'", TextView.class);
    target.mImageNoAlerts = Utils.findRequiredViewAsType(source, R.id.image_no_alerts, "field 'mImageNoAlerts'", ImageView.class);
    target.mDietPlanCustomView = Utils.findRequiredViewAsType(source, R.id.my_health_fragment_diet_plan_custom_View, "field 'mDietPlanCustomView'", DietPlanCustomView.class);
    // The medical record and alerts layouts are optional in the layout
    view = source.findViewById(R.id.layout_medical_record);
    if (view != null) {
      viewLayoutMedicalRecord = view;
      // DebouncingOnClickListener drops a click that follows too soon after another, so a double
      // tap does not start the activity twice.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onLayoutMedicalRecordClick();
        }
      });
    }
    view = source.findViewById(R.id.layout_medical_alerts);
    if (view != null) {
      viewLayoutMedicalAlerts = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onLayoutMedicalAlertsClick();
        }
      });
    }
  }

  @Override
  public void unbind() {
    MyHealthFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Because target is cleared before anything else, a second unbind call fails at the check
    // above.
    this.target = null;

    target.mLayoutMyHealCategoriesContainer = null;
    target.mTextAlertCount = null;
    target.mImageNoAlerts = null;
    target.mDietPlanCustomView = null;

    // These null checks match the optional lookups, since a missing view was never given a
    // listener.
    if (viewLayoutMedicalRecord != null) {
      viewLayoutMedicalRecord.setOnClickListener(null);
      viewLayoutMedicalRecord = null;
    }
    if (viewLayoutMedicalAlerts != null) {
      viewLayoutMedicalAlerts.setOnClickListener(null);
      viewLayoutMedicalAlerts = null;
    }
  }
}
