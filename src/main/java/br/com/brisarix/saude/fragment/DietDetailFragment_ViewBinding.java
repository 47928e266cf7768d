/*
 * Binding object that ButterKnife.bind creates for DietDetailFragment. The constructor finds the
 * required web view by id and assigns it to the fragment's field, throwing if it is absent or of
 * the wrong type, and unbind clears that field. A second unbind throws IllegalStateException
 * because the first one nulls target.
 */
package br.com.brisarix.saude.fragment;

import android.view.View;

import br.com.brisarix.saude.widget.DietWrappableWebview;
import br.com.brisarix.tim.saude.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class DietDetailFragment_ViewBinding implements Unbinder {
    private DietDetailFragment target;

    public DietDetailFragment_ViewBinding(DietDetailFragment target, View source) {
        this.target = target;

        target.dietFragmentContent = Utils.findRequiredViewAsType(source, R.id.diet_fragment_content, "field 'dietFragmentContent'", DietWrappableWebview.class);
    }

    @Override
    public void unbind() {
        DietDetailFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.dietFragmentContent = null;
    }
}
