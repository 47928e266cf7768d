/*
 * Base class for a medical-record row binding. It holds the MedicalRecordItem to display and
 * exposes the title TextView, passed in by the subclass constructor, as a public final field so
 * code outside the binding can reach it.
 */
package br.com.brisarix.saude.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import br.com.brisarix.saude.model.MedicalRecordItem;

public abstract class MedicalRecordItemBaseBinding extends ViewDataBinding {

    // fields

    protected MedicalRecordItem medicalRecord;
    public final TextView titleView;

    // constructor

    protected MedicalRecordItemBaseBinding(Object bindingComponent, View root, int localFieldCount
            , TextView titleView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.titleView = titleView;
    }

}
