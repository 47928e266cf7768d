/*
 * Base class holding the Glossary that a concrete binding reads when it rebinds; its constructor
 * only passes the binding component, root view and observed-field count to ViewDataBinding.
 */
package br.com.brisarix.saude.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import br.com.brisarix.saude.model.Glossary;

public abstract class GlossaryBaseBinding extends ViewDataBinding {

    // fields

    protected Glossary glossary;

    // constructor

    protected GlossaryBaseBinding(Object bindingComponent, View root, int localFieldCount
    ) {
        super(bindingComponent, root, localFieldCount);
    }

}
