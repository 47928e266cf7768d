/*
 * Abstract data-binding base that holds the bindable FullArticle. FullArticleImageBinding sets it
 * and loads the article's detail image into its view.
 */
package br.com.brisarix.saude.binding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class FullArticleBinding extends ViewDataBinding {
    // variables
    @Bindable
    protected br.com.brisarix.library.model.FullArticle article;

    protected FullArticleBinding(Object bindingComponent, View root_, int localFieldCount
        ) {
        super(bindingComponent, root_, localFieldCount);
        
    }
}
