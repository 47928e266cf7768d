/*
 * Abstract binding base that holds the bindable MedicalRecordItem item. RemoveHealthInfoBinding
 * extends it, fills item through setItem and binds the item's text.
 */
package br.com.brisarix.saude.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class MedicalRecordItemImageBinding extends ViewDataBinding {
    // variables
    @Bindable
    protected br.com.brisarix.saude.model.MedicalRecordItem item;

    protected MedicalRecordItemImageBinding(Object bindingComponent, View root_, int localFieldCount
        , ImageView imageView) {
        super(bindingComponent, root_, localFieldCount);
        
    }
}
