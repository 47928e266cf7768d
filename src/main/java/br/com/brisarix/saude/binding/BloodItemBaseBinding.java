/*
 * Base binding that holds one nullable BloodItem for a concrete subclass to read, and passes the
 * binding component, root view and observed-field count straight to ViewDataBinding.
 */
package br.com.brisarix.saude.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class BloodItemBaseBinding extends ViewDataBinding  {

    @Nullable
    protected br.com.brisarix.saude.model.BloodItem bloodItem;

    protected BloodItemBaseBinding(Object bindingComponent, View root, int localFieldCount
        ) {
        super(bindingComponent, root, localFieldCount);
    }

}
