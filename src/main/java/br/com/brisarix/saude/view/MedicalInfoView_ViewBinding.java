/*
 * ButterKnife binder for MedicalInfoView: the constructor sets mRecycler from the view with id
 * health_info_holder and fails if it is missing, and unbind clears the field and the target.
 */
package br.com.brisarix.saude.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import br.com.brisarix.tim.saude.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MedicalInfoView_ViewBinding implements Unbinder {
    private MedicalInfoView target;

    public MedicalInfoView_ViewBinding(MedicalInfoView target, View source) {
        this.target = target;

        target.mRecycler = Utils.findRequiredViewAsType(source, R.id.health_info_holder, "field 'mRecycler'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        MedicalInfoView target = this.target;

        // A second unbind finds target null and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        target.mRecycler = null;
    }
}
