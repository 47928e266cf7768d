/*
 * Abstract binding base that holds the bindable Medicine and exposes the substance TextView as a
 * public field. MedicineDetailBinding supplies the views and fills them from the medicine.
 */
package br.com.brisarix.saude.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class MedicineBinding extends ViewDataBinding {
    // variables
    @Bindable
    protected br.com.brisarix.saude.model.Medicine medicine;
    // views
    @NonNull
    public final TextView substance;

    protected MedicineBinding(Object bindingComponent, View root_, int localFieldCount
        , TextView searchButton
        , TextView substance) {
        super(bindingComponent, root_, localFieldCount);
        this.substance = substance;
    }
}
