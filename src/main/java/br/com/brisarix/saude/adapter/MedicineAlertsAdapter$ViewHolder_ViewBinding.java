/*
 * Wires the six views of a medicine-alert row (item content, name, time, interval, interval
 * frequency, on/off switch) onto the adapter's ViewHolder by id, and nulls them all on unbind.
 * Unbinding a second time throws.
 */
package br.com.brisarix.saude.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import br.com.brisarix.tim.saude.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MedicineAlertsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MedicineAlertsAdapter.ViewHolder target;

  public MedicineAlertsAdapter$ViewHolder_ViewBinding(MedicineAlertsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws with the quoted field name if the row layout lacks the id or holds a
    // different view type, so a layout change that drops one of these ids fails at holder creation
    // rather than at bind time.
    target.layoutItemContent = Utils.findRequiredViewAsType(source, R.id.layout_item_content, "field 'layoutItemContent'", LinearLayout.class);
    target.alertName = Utils.findRequiredViewAsType(source, R.id.text_alert_name, "field 'alertName'", TextView.class);
    target.alertTime = Utils.findRequiredViewAsType(source, R.id.text_alert_time, "field 'alertTime'", TextView.class);
    target.alertInterval = Utils.findRequiredViewAsType(source, R.id.text_alert_interval, "field 'alertInterval'", TextView.class);
    target.alertIntervalFrequency = Utils.findRequiredViewAsType(source, R.id.text_alert_interval_frequency, "field 'alertIntervalFrequency'", TextView.class);
    target.switchAlertStatus = Utils.findRequiredViewAsType(source, R.id.switch_alert_status, "field 'switchAlertStatus'", SwitchCompat.class);
  }

  @Override
  public void unbind() {
    MedicineAlertsAdapter.ViewHolder target = this.target;
    // The target is read into a local and cleared before the fields are nulled, so a repeated
    // unbind sees null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutItemContent = null;
    target.alertName = null;
    target.alertTime = null;
    target.alertInterval = null;
    target.alertIntervalFrequency = null;
    target.switchAlertStatus = null;
  }
}
