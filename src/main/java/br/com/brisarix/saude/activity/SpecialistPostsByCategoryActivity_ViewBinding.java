/*
 * Looks up the views that SpecialistPostsByCategoryActivity binds with annotations and assigns
 * them to its fields. It also wires the back-arrow image to imageBackArrowClick through a
 * debouncing click listener. The back-arrow view is kept, so unbind can detach that listener as
 * well as clear every field. unbind may run only once: a second call throws.
 */
package br.com.brisarix.saude.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import br.com.brisarix.tim.saude.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SpecialistPostsByCategoryActivity_ViewBinding implements Unbinder {
  private SpecialistPostsByCategoryActivity target;

  /**
   * Held only so unbind can remove the click listener it installed.
   */
  private View viewImageBackArrow;

  public SpecialistPostsByCategoryActivity_ViewBinding(final SpecialistPostsByCategoryActivity target,
      View source) {
    this.target = target;

    View view;
    target.mLayoutToolbar = Utils.findRequiredViewAsType(source, R.id.layout_toolbar, "field 'mLayoutToolbar'", LinearLayout.class);
    target.mImageToolbarBackground = Utils.findRequiredViewAsType(source, R.id.image_toolbar_background, "field 'mImageToolbarBackground'", ImageView.class);
    // The back arrow is found once as a plain View and then cast for the field, so the same view
    // receives both the field and the listener. The description string names both uses in any
    // error.
    view = Utils.findRequiredView(source, R.id.image_back_arrow, "field 'mImageBackArrow' and method 'imageBackArrowClick'");
    target.mImageBackArrow = Utils.castView(view, R.id.image_back_arrow, "field 'mImageBackArrow'", ImageView.class);
    viewImageBackArrow = view;
    // ButterKnife's debouncing listener ignores a second click that arrives before the first has
    // been handled, so a double tap does not trigger back twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imageBackArrowClick();
      }
    });
    target.mTextToolbarTitle = Utils.findRequiredViewAsType(source, R.id.text_toolbar_title, "field 'mTextToolbarTitle'", TextView.class);
    target.mLayoutContentHeader = Utils.findRequiredViewAsType(source, R.id.layout_content_header, "field 'mLayoutContentHeader'", RelativeLayout.class);
    target.mImageSpecialistAvatar = Utils.findRequiredViewAsType(source, R.id.image_specialist_avatar, "field 'mImageSpecialistAvatar'", ImageView.class);
    target.mTextSpecialistName = Utils.findRequiredViewAsType(source, R.id.text_specialist_name, "field 'mTextSpecialistName'", TextView.class);
    target.mRecyclerSpecialistsPosts = Utils.findRequiredViewAsType(source, R.id.recycler_specialists_posts, "field 'mRecyclerSpecialistsPosts'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SpecialistPostsByCategoryActivity target = this.target;
    // A second call to unbind throws, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayoutToolbar = null;
    target.mImageToolbarBackground = null;
    target.mImageBackArrow = null;
    target.mTextToolbarTitle = null;
    target.mLayoutContentHeader = null;
    target.mImageSpecialistAvatar = null;
    target.mTextSpecialistName = null;
    target.mRecyclerSpecialistsPosts = null;

    // Detaching the listener drops its reference to the activity.
    viewImageBackArrow.setOnClickListener(null);
    viewImageBackArrow = null;
  }
}
