/*
 * Connects MedicalProgressView's bound fields to views in its inflated layout and releases them
 * again on unbind.
 */
package br.com.brisarix.saude.view;

import android.view.View;
import android.widget.TextView;

import br.com.brisarix.tim.saude.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mikhaellopez.circularprogressbar.CircularProgressBar;

public class MedicalProgressView_ViewBinding implements Unbinder {
  private MedicalProgressView target;

  public MedicalProgressView_ViewBinding(MedicalProgressView target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the ID is absent or the view has another type, so the
    // layout must contain both views.
    target.mProgress = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgress'", CircularProgressBar.class);
    target.mProgressTextview = Utils.findRequiredViewAsType(source, R.id.progress_textview, "field 'mProgressTextview'", TextView.class);
  }

  @Override
  public void unbind() {
    MedicalProgressView target = this.target;
    // Clearing target first makes a second unbind throw instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProgress = null;
    target.mProgressTextview = null;
  }
}
