/*
 * Fills DiscountCardHelpActivity's three view fields from the given root and clears them again on
 * unbind. Each lookup throws if the id is absent or holds a view of another type. There are no
 * click listeners, so unbind only nulls fields.
 */
package br.com.brisarix.saude.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import br.com.brisarix.tim.saude.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class DiscountCardHelpActivity_ViewBinding implements Unbinder {
    private DiscountCardHelpActivity target;

    public DiscountCardHelpActivity_ViewBinding(DiscountCardHelpActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.imageBackground = Utils.findRequiredViewAsType(source, R.id.image_how_to_use_card, "field 'imageBackground'", ImageView.class);
        target.mTextToolbarTitle = Utils.findRequiredViewAsType(source, R.id.text_toolbar_title, "field 'mTextToolbarTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        DiscountCardHelpActivity target = this.target;
        // The first unbind cleared target, so a second call throws here instead of nulling the
        // fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.imageBackground = null;
        target.mTextToolbarTitle = null;
    }
}
