/*
 * Holds the SimpleArticle variable for an article card binding. Subclasses pass the binding
 * component, root view and observed-field count straight to ViewDataBinding.
 */
package br.com.brisarix.saude.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import br.com.brisarix.library.model.SimpleArticle;

/**
 * Base for layouts bound to a SimpleArticle; it declares no views and no setter.
 */
public abstract class ArticleCardBaseBinding extends ViewDataBinding {
  // variables
  protected SimpleArticle article;

  protected ArticleCardBaseBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
