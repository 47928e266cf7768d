/*
 * Attaches click listeners to FinishTrainingActivity's close icon and close button, both calling
 * onImgCloseClick, and removes them on unbind. No activity fields are set. The two views are held
 * here only so unbind can detach their listeners. Either lookup throws if its id is missing from
 * the layout.
 */
package br.com.brisarix.saude.activity;

import android.view.View;

import br.com.brisarix.tim.saude.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class FinishTrainingActivity_ViewBinding implements Unbinder {
    private FinishTrainingActivity target;

    private View viewImageClose;
    private View viewButtonClose;

    public FinishTrainingActivity_ViewBinding(final FinishTrainingActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.image_close, "method 'onImgCloseClick'");
        viewImageClose = view;
        // Debounced, so a quick second tap cannot start MainActivity twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onImgCloseClick();
            }
        });
        // Each view gets its own listener instance, and unbind detaches each one separately.
        view = Utils.findRequiredView(source, R.id.button_close, "method 'onImgCloseClick'");
        viewButtonClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onImgCloseClick();
            }
        });
    }

    @Override
    public void unbind() {
        FinishTrainingActivity target = this.target;
        // Only one unbind is allowed; after the first, target is null and this throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        viewImageClose.setOnClickListener(null);
        viewImageClose = null;
        viewButtonClose.setOnClickListener(null);
        viewButtonClose = null;
    }
}
