/*
 * Assigns MedicineComparatorActivity's eight annotated view fields from a root view. Clicks on the
 * search-clear icon go to onClearSearchClick, and clicks on the clear-recent text go to
 * onClearRecent along with the clicked view. Each lookup fails with a message naming the field
 * when the view is missing or of the wrong type. unbind reverses all of this once. The two
 * clickable views are kept in their own fields so their listeners can still be removed after the
 * activity's fields are nulled.
 */
package br.com.brisarix.saude.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import br.com.brisarix.library.view.LoadingView;
import br.com.brisarix.tim.saude.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MedicineComparatorActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeat call is detected.
   */
  private MedicineComparatorActivity target;

  private View viewBtnSearchClear;

  private View viewBtnClearRecentSearches;

  public MedicineComparatorActivity_ViewBinding(final MedicineComparatorActivity target,
      View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mSearchText = Utils.findRequiredViewAsType(source, R.id.search_text, "field 'mSearchText'", EditText.class);
    // Clickable views use findRequiredView plus castView, because the untyped view is also needed
    // to attach the listener.
    view = Utils.findRequiredView(source, R.id.btn_search_clear, "field 'mBtnSearchClear' and method 'onClearSearchClick'");
    target.mBtnSearchClear = Utils.castView(view, R.id.btn_search_clear, "field 'mBtnSearchClear'", ImageView.class);
    viewBtnSearchClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClearSearchClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_clear_recent_searches, "field 'mBtnClearRecentSearches' and method 'onClearRecent'");
    target.mBtnClearRecentSearches = Utils.castView(view, R.id.btn_clear_recent_searches, "field 'mBtnClearRecentSearches'", TextView.class);
    viewBtnClearRecentSearches = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Unlike the clear-search listener, this one forwards the clicked view, matching
        // onClearRecent's View parameter.
        target.onClearRecent(clickedView);
      }
    });
    target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'mLoadingView'", LoadingView.class);
    target.mTextEmptySearch = Utils.findRequiredViewAsType(source, R.id.text_empty_search, "field 'mTextEmptySearch'", TextView.class);
    target.linearSearchContainer = Utils.findRequiredViewAsType(source, R.id.layout_content_container, "field 'linearSearchContainer'", LinearLayout.class);
    target.recentSearchRecycler = Utils.findRequiredViewAsType(source, R.id.recycler_medicine_search_history, "field 'recentSearchRecycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MedicineComparatorActivity target = this.target;
    // Throws on a repeat call instead of ignoring it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mSearchText = null;
    target.mBtnSearchClear = null;
    target.mBtnClearRecentSearches = null;
    target.mLoadingView = null;
    target.mTextEmptySearch = null;
    target.linearSearchContainer = null;
    target.recentSearchRecycler = null;

    // Detaching the listeners drops the references to the activity that their anonymous classes
    // hold.
    viewBtnSearchClear.setOnClickListener(null);
    viewBtnSearchClear = null;
    viewBtnClearRecentSearches.setOnClickListener(null);
    viewBtnClearRecentSearches = null;
  }
}
