/*
 * Declares the counter layout's binding: it holds the count label view and an Integer count
 * variable, while the countView argument is accepted but not stored.
 */
package br.com.brisarix.saude.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class CounterBinding extends ViewDataBinding {

  // views
  public final TextView countLabel;
  // variables
  protected Integer mCount;

  protected CounterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView countLabel, TextView countView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.countLabel = countLabel;
  }

}
