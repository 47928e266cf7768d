/*
 * Base binding for a layout with a LinearLayout, a LoadingView and a RecyclerView. The constructor
 * accepts those views but stores none of them, passing only the component, root and field count on
 * to ViewDataBinding.
 */
package br.com.brisarix.saude.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import br.com.brisarix.library.view.LoadingView;

public abstract class ListLoadingBaseBinding extends ViewDataBinding  {

    protected ListLoadingBaseBinding(Object bindingComponent, View root, int localFieldCount
        , LinearLayout linearLayout
        , LoadingView loadingView
        , RecyclerView recyclerView
        ) {
        super(bindingComponent, root, localFieldCount);
    }

}
