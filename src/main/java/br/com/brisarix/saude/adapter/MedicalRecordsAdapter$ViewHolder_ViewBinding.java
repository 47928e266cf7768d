/*
 * Fills a medical-records holder's three view fields from a source view, then clears them on
 * unbind. One binding object serves one holder, and unbind may run only once.
 */
package br.com.brisarix.saude.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import br.com.brisarix.tim.saude.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MedicalRecordsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MedicalRecordsAdapter$ViewHolder target;

  public MedicalRecordsAdapter$ViewHolder_ViewBinding(MedicalRecordsAdapter$ViewHolder target,
      View source) {
    this.target = target;

    // The quoted text names the field in the error ButterKnife raises when the id is missing from
    // the layout or the view found is not of the expected type.
    target.container = Utils.findRequiredViewAsType(source, R.id.relative_item_medical_records_container, "field 'container'", RelativeLayout.class);
    target.imgMedicineRecords = Utils.findRequiredViewAsType(source, R.id.img_medical_records, "field 'imgMedicineRecords'", ImageView.class);
    target.textMedicalRecords = Utils.findRequiredViewAsType(source, R.id.text_medical_records, "field 'textMedicalRecords'", TextView.class);
  }

  @Override
  public void unbind() {
    MedicalRecordsAdapter$ViewHolder target = this.target;
    // The local copy is checked before the field is nulled, so a second unbind finds null and
    // throws instead of silently clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;
    target.imgMedicineRecords = null;
    target.textMedicalRecords = null;
  }
}
