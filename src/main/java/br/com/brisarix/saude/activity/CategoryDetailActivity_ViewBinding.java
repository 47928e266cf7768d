/*
 * Connects CategoryDetailActivity's annotated fields and click handlers to views in its inflated
 * layout. The constructor finds each view by id in source and casts it to the field's type,
 * failing if a required view is missing or has another type. It then installs click listeners that
 * call the activity's back-arrow and start-button handlers. unbind clears the same fields and
 * listeners, and it may run only once per instance.
 */
package br.com.brisarix.saude.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import br.com.brisarix.tim.saude.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class CategoryDetailActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind. Null means the bindings were already cleared.
     */
    private CategoryDetailActivity target;

    /**
     * Kept only so unbind can detach the click listener installed on it.
     */
    private View viewImageBackArrow;

    private View viewButtonStartCategory;

    public CategoryDetailActivity_ViewBinding(final CategoryDetailActivity target, View source) {
        this.target = target;

        View view;
        target.mImageToolbarBackground = Utils.findRequiredViewAsType(source, R.id.image_toolbar_background, "field 'mImageToolbarBackground'", ImageView.class);
        target.mViewImageToolbarShadow = Utils.findRequiredView(source, R.id.view_shadow, "field 'mViewImageToolbarShadow'");
        // One lookup serves both the field and the click handler, so an error message names both.
        view = Utils.findRequiredView(source, R.id.image_back_arrow, "field 'imageBackArrow' and method 'onImageBackArrowClick'");
        target.imageBackArrow = Utils.castView(view, R.id.image_back_arrow, "field 'imageBackArrow'", ImageView.class);
        viewImageBackArrow = view;
        // DebouncingOnClickListener ignores repeat clicks until it resets, so a fast double tap
        // calls the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onImageBackArrowClick();
            }
        });
        target.textCategoryName = Utils.findRequiredViewAsType(source, R.id.text_category_name, "field 'textCategoryName'", TextView.class);
        target.layoutCategoryLength = Utils.findRequiredViewAsType(source, R.id.layout_category_length, "field 'layoutCategoryLength'", LinearLayout.class);
        target.textCategoryVideoDuration = Utils.findRequiredViewAsType(source, R.id.text_category_video_duration, "field 'textCategoryVideoDuration'", TextView.class);
        target.textDescription = Utils.findRequiredViewAsType(source, R.id.text_description, "field 'textDescription'", TextView.class);
        target.viewBelowWebview = Utils.findRequiredView(source, R.id.view_below_webview, "field 'viewBelowWebview'");
        target.layoutCategoryMaterial = Utils.findRequiredViewAsType(source, R.id.layout_category_material, "field 'layoutCategoryMaterial'", LinearLayout.class);
        target.textMaterialDescription = Utils.findRequiredViewAsType(source, R.id.text_material_description, "field 'textMaterialDescription'", TextView.class);
        // button_start_category gets only a click handler, with no field.
        view = Utils.findRequiredView(source, R.id.button_start_category, "method 'onButtonStartLessonClick'");
        viewButtonStartCategory = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onButtonStartLessonClick();
            }
        });
    }

    @Override
    public void unbind() {
        CategoryDetailActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mImageToolbarBackground = null;
        target.mViewImageToolbarShadow = null;
        target.imageBackArrow = null;
        target.textCategoryName = null;
        target.layoutCategoryLength = null;
        target.textCategoryVideoDuration = null;
        target.textDescription = null;
        target.viewBelowWebview = null;
        target.layoutCategoryMaterial = null;
        target.textMaterialDescription = null;

        // The listeners are removed so these views no longer call back into the activity.
        viewImageBackArrow.setOnClickListener(null);
        viewImageBackArrow = null;
        viewButtonStartCategory.setOnClickListener(null);
        viewButtonStartCategory = null;
    }
}
