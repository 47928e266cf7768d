/*
 * Base binding for a search results screen that exposes four views as public fields: a
 * RelativeLayout, a LoadingView, a RecyclerView and the TextView that shows the query. The
 * constructor also receives a results-header text view and a query-prefix text view but keeps
 * neither.
 */
package br.com.brisarix.saude.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import br.com.brisarix.library.view.LoadingView;

public abstract class SearchResultsBaseBinding extends ViewDataBinding  {

    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final LoadingView loadingView;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView queryView;

    protected SearchResultsBaseBinding(Object bindingComponent, View root, int localFieldCount
        , RelativeLayout rootLayout
        , LoadingView loadingView
        , RecyclerView recyclerView
        , TextView searchResultsHeader
        , TextView queryView
        , TextView queryPrefix
        ) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.loadingView = loadingView;
        this.recyclerView = recyclerView;
        this.queryView = queryView;
    }

}
