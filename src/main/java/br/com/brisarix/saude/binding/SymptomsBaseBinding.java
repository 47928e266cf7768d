/*
 * Base class for a symptoms binding. It holds the symptoms text and an int position for subclasses
 * to bind, and exposes the WrappableWebView as a public final field. Subclasses must implement
 * setPosition and setSymptoms to store these values.
 */
package br.com.brisarix.saude.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import br.com.brisarix.library.view.WrappableWebView;

public abstract class SymptomsBaseBinding extends ViewDataBinding {

    // fields

    protected String symptoms;
    protected int position;
    public final WrappableWebView webView;

    // constructor

    protected SymptomsBaseBinding(Object bindingComponent, View root, int localFieldCount
            , WrappableWebView webView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.webView = webView;
    }

    // public methods

    public abstract void setPosition(int position);

    public abstract void setSymptoms(String symptoms);

}
