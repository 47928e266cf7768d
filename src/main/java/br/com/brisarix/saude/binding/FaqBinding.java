/*
 * Abstract data-binding base that holds the bindable faq variable. FaqItemBinding sets this field
 * and pushes its values into a HelpItemView.
 */
package br.com.brisarix.saude.binding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class FaqBinding extends ViewDataBinding {
    // variables
    @Bindable
    protected br.com.brisarix.library.model.Faq faq;

    protected FaqBinding(Object bindingComponent, View root_, int localFieldCount
        ) {
        super(bindingComponent, root_, localFieldCount);
        
    }
}
