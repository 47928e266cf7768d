/*
 * Base binding with a single text variable in a protected field; it declares no views and no
 * setter of its own.
 */
package br.com.brisarix.saude.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class StringItemBinding extends ViewDataBinding {
  // variables
  protected String text;

  protected StringItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
