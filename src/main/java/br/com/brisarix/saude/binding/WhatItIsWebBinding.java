/*
 * Abstract binding base for a WrappableWebView showing "what it is" HTML, with bindable text and
 * an int visibility. WhatItIsWebBindingImpl implements both setters to store the value, mark it
 * dirty and request a rebind.
 */
package br.com.brisarix.saude.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import br.com.brisarix.library.view.WrappableWebView;

public abstract class WhatItIsWebBinding extends ViewDataBinding {
    // variables
    @Bindable
    protected String whatItIs;
    @Bindable
    protected int visibility;
    // views
    @NonNull
    public final WrappableWebView webView;

    protected WhatItIsWebBinding(Object bindingComponent, View root_, int localFieldCount
        , WrappableWebView webView) {
        super(bindingComponent, root_, localFieldCount);
        this.webView = webView;
    }
    public abstract void setVisibility(int visibility);

    public abstract void setWhatItIs(@Nullable String whatItIs);

}
