/*
 * Base binding for a search header with two public text views, one for the body text and one for
 * the title. It also holds a nullable SearchHeaderData that the concrete binding sets and reads
 * when it writes those views.
 */
package br.com.brisarix.saude.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class SearchHeaderBaseBinding extends ViewDataBinding  {

    @NonNull
    public final TextView textView;
    @NonNull
    public final TextView titleView;
    @Nullable
    protected br.com.brisarix.saude.model.SearchHeaderData searchHeaderData;

    protected SearchHeaderBaseBinding(Object bindingComponent, View root, int localFieldCount
        , TextView textView
        , TextView titleView
        ) {
        super(bindingComponent, root, localFieldCount);
        this.textView = textView;
        this.titleView = titleView;
    }

}
