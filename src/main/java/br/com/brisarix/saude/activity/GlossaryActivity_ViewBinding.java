/*
 * Fills GlossaryActivity's toolbar, title and search field from the given root and clears them on
 * unbind. Each lookup throws if the id is missing or holds a view of another type.
 */
package br.com.brisarix.saude.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import br.com.brisarix.tim.saude.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class GlossaryActivity_ViewBinding implements Unbinder {
    private GlossaryActivity target;

    public GlossaryActivity_ViewBinding(GlossaryActivity target, View source) {
        this.target = target;

        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mTextToolbarTitle = Utils.findRequiredViewAsType(source, R.id.text_toolbar_title, "field 'mTextToolbarTitle'", TextView.class);
        target.editHeaderSearch = Utils.findRequiredViewAsType(source, R.id.header_search, "field 'editHeaderSearch'", EditText.class);
    }

    @Override
    public void unbind() {
        GlossaryActivity target = this.target;
        // The first unbind cleared target, so a second call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbar = null;
        target.mTextToolbarTitle = null;
        target.editHeaderSearch = null;
    }
}
