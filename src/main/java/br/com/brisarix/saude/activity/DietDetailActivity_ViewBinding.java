/*
 * Binds DietDetailActivity's view fields to the views under the given source by ID. It also wires
 * four of those views to the activity's click handlers: back arrow, all diets, play video and
 * change diet. The constructor does every lookup at once, so a missing or mistyped view fails
 * construction rather than later. The four clickable views are kept in fields so unbind can detach
 * their listeners after nulling every bound field. unbind may run only once per instance.
 */
package br.com.brisarix.saude.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import br.com.brisarix.library.view.LoadingView;
import br.com.brisarix.saude.widget.CustomViewPager;
import br.com.brisarix.tim.saude.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

public class DietDetailActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind and is null afterwards, which is what unbind checks to refuse
   * a second call.
   */
  private DietDetailActivity target;

  /**
   * Each clickable view is also kept here, not only on the activity, so unbind can still reach it
   * to remove the listener after the activity's fields are nulled.
   */
  private View backArrowView;

  private View allDietsView;

  private View playVideoView;

  private View changeDietView;

  public DietDetailActivity_ViewBinding(final DietDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException when the ID is absent or the view has
    // another type; the quoted text names the field in that message.
    target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.activity_diet_detail_nested_scroll_view, "field 'mNestedScrollView'", ScrollView.class);
    target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.activity_diet_detail_loading_view, "field 'mLoadingView'", LoadingView.class);
    target.mHeaderLayout = Utils.findRequiredViewAsType(source, R.id.activity_diet_detail_header_layout, "field 'mHeaderLayout'", RelativeLayout.class);
    target.mHeaderToolbarBackgroundImageView = Utils.findRequiredViewAsType(source, R.id.activity_diet_detail_header_toolbar_background_image_view, "field 'mHeaderToolbarBackgroundImageView'", ImageView.class);
    // The back arrow is both a field and a click target. It is looked up once with
    // findRequiredView and cast separately for the field, and that same instance gets the
    // listener; the description names both uses so a failure points at either.
    view = Utils.findRequiredView(source, R.id.activity_diet_detail_header_back_arrow_image_view, "field 'mHeaderBackArrowImageView' and method 'onBackArrowClick'");
    target.mHeaderBackArrowImageView = Utils.castView(view, R.id.activity_diet_detail_header_back_arrow_image_view, "field 'mHeaderBackArrowImageView'", ImageView.class);
    backArrowView = view;
    // DebouncingOnClickListener drops clicks fired in quick succession, so a fast double tap calls
    // onBackArrowClick once. The anonymous class captures target, which keeps the activity
    // reachable until unbind clears the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackArrowClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_diet_detail_header_all_diets_text_view, "field 'mHeaderAllDietsTextView' and method 'onAllDietsClick'");
    target.mHeaderAllDietsTextView = Utils.castView(view, R.id.activity_diet_detail_header_all_diets_text_view, "field 'mHeaderAllDietsTextView'", TextView.class);
    allDietsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAllDietsClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_diet_detail_header_play_video_image_view, "field 'mHeaderPlayVideoImageView' and method 'onPlayVideoClick'");
    target.mHeaderPlayVideoImageView = Utils.castView(view, R.id.activity_diet_detail_header_play_video_image_view, "field 'mHeaderPlayVideoImageView'", ImageView.class);
    playVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPlayVideoClick();
      }
    });
    target.mHeaderDescriptionMyDietTextView = Utils.findRequiredViewAsType(source, R.id.activity_diet_detail_header_description_my_diet_text_view, "field 'mHeaderDescriptionMyDietTextView'", TextView.class);
    target.mHeaderDescriptionDietNameTextView = Utils.findRequiredViewAsType(source, R.id.activity_diet_detail_header_description_diet_name_text_view, "field 'mHeaderDescriptionDietNameTextView'", TextView.class);
    target.mHeaderDescriptionDietCaloriesLayout = Utils.findRequiredViewAsType(source, R.id.activity_diet_detail_header_description_diet_calories_layout, "field 'mHeaderDescriptionDietCaloriesLayout'", LinearLayout.class);
    target.mHeaderDescriptionDietCaloriesTextView = Utils.findRequiredViewAsType(source, R.id.activity_diet_detail_header_description_diet_calories_text_view, "field 'mHeaderDescriptionDietCaloriesTextView'", TextView.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.activity_diet_detail_tab_layout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.activity_diet_detail_view_pager, "field 'mViewPager'", CustomViewPager.class);
    // The change-diet control is bound as a TextView, so any view whose class extends TextView
    // passes the cast.
    view = Utils.findRequiredView(source, R.id.activity_diet_detail_change_diet_button, "field 'mDetailChangeDietButton' and method 'onChangeDietClick'");
    target.mDetailChangeDietButton = Utils.castView(view, R.id.activity_diet_detail_change_diet_button, "field 'mDetailChangeDietButton'", TextView.class);
    changeDietView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onChangeDietClick();
      }
    });
    target.mDetailContentLayout = Utils.findRequiredViewAsType(source, R.id.activity_detail_content_layout, "field 'mDetailContentLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    DietDetailActivity target = this.target;
    // target is cleared before any field work, so a repeat call stops here and never touches an
    // already released activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNestedScrollView = null;
    target.mLoadingView = null;
    target.mHeaderLayout = null;
    target.mHeaderToolbarBackgroundImageView = null;
    target.mHeaderBackArrowImageView = null;
    target.mHeaderAllDietsTextView = null;
    target.mHeaderPlayVideoImageView = null;
    target.mHeaderDescriptionMyDietTextView = null;
    target.mHeaderDescriptionDietNameTextView = null;
    target.mHeaderDescriptionDietCaloriesLayout = null;
    target.mHeaderDescriptionDietCaloriesTextView = null;
    target.mTabLayout = null;
    target.mViewPager = null;
    target.mDetailChangeDietButton = null;
    target.mDetailContentLayout = null;

    // Listeners are removed last. The four view fields are non-null here because the constructor
    // either assigns all of them or throws.
    backArrowView.setOnClickListener(null);
    backArrowView = null;
    allDietsView.setOnClickListener(null);
    allDietsView = null;
    playVideoView.setOnClickListener(null);
    playVideoView = null;
    changeDietView.setOnClickListener(null);
    changeDietView = null;
  }
}
