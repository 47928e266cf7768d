/*
 * Connects MappingDietActivity's views: the constructor fills the loading view, content layout,
 * recycler view and see-diet button fields from source. It sends clicks on the see-diet button and
 * on the close image to their handlers through listeners that drop rapid repeat clicks. unbind
 * nulls the four fields and removes both listeners, and it throws if called twice.
 */
package br.com.brisarix.saude.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import br.com.brisarix.library.view.LoadingView;
import br.com.brisarix.tim.saude.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MappingDietActivity_ViewBinding implements Unbinder {
  private MappingDietActivity target;

  private View seeDietView;

  private View closeView;

  public MappingDietActivity_ViewBinding(final MappingDietActivity target, View source) {
    this.target = target;

    View view;
    target.mActivityMappingDietLoadingView = Utils.findRequiredViewAsType(source, R.id.activity_mapping_diet_loading_view, "field 'mActivityMappingDietLoadingView'", LoadingView.class);
    target.mActivityMappingDietContentLayout = Utils.findRequiredViewAsType(source, R.id.activity_mapping_diet_content_layout, "field 'mActivityMappingDietContentLayout'", LinearLayout.class);
    target.mMappingDietRecyclerView = Utils.findRequiredViewAsType(source, R.id.activity_mapping_diet_recycler_View, "field 'mMappingDietRecyclerView'", RecyclerView.class);
    // One lookup serves both the field and the click handler, then castView checks the type.
    view = Utils.findRequiredView(source, R.id.activity_mapping_diet_see_diet_text_view_button, "field 'mMappingDietSeeDietTextViewButton' and method 'onSeeDietTextViewButtonClick'");
    target.mMappingDietSeeDietTextViewButton = Utils.castView(view, R.id.activity_mapping_diet_see_diet_text_view_button, "field 'mMappingDietSeeDietTextViewButton'", TextView.class);
    seeDietView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSeeDietTextViewButtonClick();
      }
    });
    // The close image is only clicked, never stored in a field.
    view = Utils.findRequiredView(source, R.id.activity_mapping_diet_close_image_view, "method 'onCloseImageViewClick'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseImageViewClick();
      }
    });
  }

  @Override
  public void unbind() {
    MappingDietActivity target = this.target;
    // target is nulled on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mActivityMappingDietLoadingView = null;
    target.mActivityMappingDietContentLayout = null;
    target.mMappingDietRecyclerView = null;
    target.mMappingDietSeeDietTextViewButton = null;

    seeDietView.setOnClickListener(null);
    seeDietView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
