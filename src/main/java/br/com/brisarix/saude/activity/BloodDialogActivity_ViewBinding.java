/*
 * Assigns the blood-type RecyclerView from the layout to the activity's mRecycler field, failing
 * if it is absent; unbind nulls that field once.
 */
package br.com.brisarix.saude.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import br.com.brisarix.tim.saude.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class BloodDialogActivity_ViewBinding implements Unbinder {
    private BloodDialogActivity target;

    public BloodDialogActivity_ViewBinding(BloodDialogActivity target, View source) {
        this.target = target;

        target.mRecycler = Utils.findRequiredViewAsType(source, R.id.bloodtype_recycler, "field 'mRecycler'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        BloodDialogActivity target = this.target;
        // A second unbind throws, because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecycler = null;
    }
}
