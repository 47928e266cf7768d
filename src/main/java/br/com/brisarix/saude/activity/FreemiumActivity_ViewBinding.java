/*
 * Routes clicks on sign_close to FreemiumActivity.onClose, passing the clicked view, and removes
 * that listener on unbind. The view is kept here because the activity has no field for it. Binding
 * throws if sign_close is missing, and a second unbind throws as well.
 */
package br.com.brisarix.saude.activity;

import android.view.View;

import br.com.brisarix.tim.saude.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class FreemiumActivity_ViewBinding implements Unbinder {
    private FreemiumActivity target;

    private View viewSignClose;

    public FreemiumActivity_ViewBinding(final FreemiumActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.sign_close, "method 'onClose'");
        viewSignClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClose(p0);
            }
        });
    }

    @Override
    public void unbind() {
        FreemiumActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        viewSignClose.setOnClickListener(null);
        viewSignClose = null;
    }
}
