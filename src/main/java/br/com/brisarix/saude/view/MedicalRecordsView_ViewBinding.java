/*
 * Binds and releases MedicalRecordsView's single field, the medical_progress child, which must
 * exist and be a MedicalProgressView.
 */
package br.com.brisarix.saude.view;

import android.view.View;

import br.com.brisarix.tim.saude.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MedicalRecordsView_ViewBinding implements Unbinder {
  private MedicalRecordsView target;

  public MedicalRecordsView_ViewBinding(MedicalRecordsView target, View source) {
    this.target = target;

    target.medicalProgressView = Utils.findRequiredViewAsType(source, R.id.medical_progress, "field 'medicalProgressView'", MedicalProgressView.class);
  }

  @Override
  public void unbind() {
    MedicalRecordsView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before clearing the field makes any repeated unbind call fail with
    // IllegalStateException.
    this.target = null;

    target.medicalProgressView = null;
  }
}
