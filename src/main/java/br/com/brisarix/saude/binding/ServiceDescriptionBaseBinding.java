/*
 * Base binding that holds a nullable ServiceDescription for a concrete subclass to set and read,
 * and passes the component, root view and observed-field count straight to ViewDataBinding.
 */
package br.com.brisarix.saude.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class ServiceDescriptionBaseBinding extends ViewDataBinding  {

    @Nullable
    protected br.com.brisarix.library.model.ServiceDescription serviceDescription;

    protected ServiceDescriptionBaseBinding(Object bindingComponent, View root, int localFieldCount
        ) {
        super(bindingComponent, root, localFieldCount);
    }

}
