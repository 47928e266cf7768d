/*
 * Binds and releases the layout, icon and label views of a GenderView: the constructor finds each
 * by id in source and assigns it to the target's fields, and unbind sets them back to null.
 */
package br.com.brisarix.saude.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import br.com.brisarix.tim.saude.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class GenderView_ViewBinding implements Unbinder {
    private GenderView target;

    public GenderView_ViewBinding(GenderView target, View source) {
        this.target = target;

        target.mLayout = Utils.findRequiredViewAsType(source, R.id.gender_layout, "field 'mLayout'", LinearLayout.class);
        target.mImageview = Utils.findRequiredViewAsType(source, R.id.gender_icon, "field 'mImageview'", ImageView.class);
        target.mTextview = Utils.findRequiredViewAsType(source, R.id.gender_textview, "field 'mTextview'", TextView.class);
    }

    @Override
    public void unbind() {
        GenderView target = this.target;
        // target is cleared before the fields, so a second unbind call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLayout = null;
        target.mImageview = null;
        target.mTextview = null;
    }
}
