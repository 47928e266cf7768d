/*
 * Base binding for a layout driven by one User; it holds the user in a protected field and leaves
 * setUser to the implementation.
 */
package br.com.brisarix.saude.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import br.com.brisarix.library.model.User;

public abstract class UserItemBinding extends ViewDataBinding {
  // variables
  protected User user;

  protected UserItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setUser(User User);
}
