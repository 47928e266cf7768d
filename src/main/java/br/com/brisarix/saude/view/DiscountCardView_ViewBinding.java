/*
 * Binds and releases the two text views of a DiscountCardView: the constructor looks up each by id
 * in source and assigns it to the target's fields, and unbind clears them.
 */
package br.com.brisarix.saude.view;

import android.view.View;
import android.widget.TextView;

import br.com.brisarix.tim.saude.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class DiscountCardView_ViewBinding implements Unbinder {
    private DiscountCardView target;

    public DiscountCardView_ViewBinding(DiscountCardView target, View source) {
        this.target = target;

        target.textCardNumber = Utils.findRequiredViewAsType(source, R.id.text_card_number, "field 'textCardNumber'", TextView.class);
        target.textExpirationDate = Utils.findRequiredViewAsType(source, R.id.text_expiration_date, "field 'textExpirationDate'", TextView.class);
    }

    @Override
    public void unbind() {
        DiscountCardView target = this.target;
        // A second unbind throws, since target is set to null on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.textCardNumber = null;
        target.textExpirationDate = null;
    }
}
