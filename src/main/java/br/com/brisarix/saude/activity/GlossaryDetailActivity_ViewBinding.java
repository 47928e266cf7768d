/*
 * Fills GlossaryDetailActivity.mToolbar from the given root, throwing if the toolbar is missing,
 * and clears it on unbind. A second unbind throws.
 */
package br.com.brisarix.saude.activity;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import br.com.brisarix.tim.saude.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class GlossaryDetailActivity_ViewBinding implements Unbinder {
    private GlossaryDetailActivity target;

    public GlossaryDetailActivity_ViewBinding(GlossaryDetailActivity target, View source) {
        this.target = target;

        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    }

    @Override
    public void unbind() {
        GlossaryDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbar = null;
    }
}
