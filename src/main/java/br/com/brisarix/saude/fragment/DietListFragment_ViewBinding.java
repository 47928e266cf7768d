/*
 * Binding object that ButterKnife.bind creates for DietListFragment. The constructor finds the
 * nested scroll view and the recycler by id and assigns them to the fragment's fields, throwing if
 * either is missing or of the wrong type. unbind nulls both fields and the target, so calling it
 * twice throws IllegalStateException.
 */
package br.com.brisarix.saude.fragment;

import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import br.com.brisarix.tim.saude.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class DietListFragment_ViewBinding implements Unbinder {
    private DietListFragment target;

    public DietListFragment_ViewBinding(DietListFragment target, View source) {
        this.target = target;

        target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.diet_list_fragment_nested_scroll_view, "field 'mNestedScrollView'", NestedScrollView.class);
        target.mRecycler = Utils.findRequiredViewAsType(source, R.id.diet_list_fragment_recycler_view, "field 'mRecycler'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        DietListFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mNestedScrollView = null;
        target.mRecycler = null;
    }
}
