/*
 * Base binding for a layout with a premium content view and a close button; its constructor
 * receives both views but stores neither and only passes the root up.
 */
package br.com.brisarix.saude.binding;

import android.view.View;
import android.widget.ImageButton;

import androidx.databinding.ViewDataBinding;

import br.com.brisarix.saude.view.PremiumContentView;

public abstract class PremiumSignBinding extends ViewDataBinding {
  protected PremiumSignBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PremiumContentView premiumView, ImageButton signClose) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
