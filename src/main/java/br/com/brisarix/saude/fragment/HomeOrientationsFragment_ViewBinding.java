/*
 * Binds HomeOrientationsFragment's view fields and click handlers to views in the inflated layout,
 * and undoes all of it in unbind. The constructor looks up each required id, fails if a view is
 * missing or of the wrong type, and sets debounced listeners that call the fragment's two click
 * methods. The two clicked views are kept in fields so unbind can clear their listeners.
 */
package br.com.brisarix.saude.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import br.com.brisarix.library.view.LoadingView;
import br.com.brisarix.tim.saude.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class HomeOrientationsFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared in unbind; a null value marks the bindings as already
   * released.
   */
  private HomeOrientationsFragment target;

  private View textSeeAllTipsView;

  private View glossaryView;

  @UiThread
  public HomeOrientationsFragment_ViewBinding(final HomeOrientationsFragment target, View source) {
    this.target = target;

    View view;
    target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'mLoadingView'", LoadingView.class);
    target.mLayoutMainContent = Utils.findRequiredViewAsType(source, R.id.layout_main_content, "field 'mLayoutMainContent'", LinearLayout.class);
    target.mRecyclerSpecialists = Utils.findRequiredViewAsType(source, R.id.recycler_specialists, "field 'mRecyclerSpecialists'", RecyclerView.class);
    target.mRecyclerArticles = Utils.findRequiredViewAsType(source, R.id.recycler_articles, "field 'mRecyclerArticles'", RecyclerView.class);
    target.mRecyclerThemes = Utils.findRequiredViewAsType(source, R.id.recycler_themes, "field 'mRecyclerThemes'", RecyclerView.class);
    // Kept in a field only so unbind can remove this listener later.
    view = Utils.findRequiredView(source, R.id.text_see_all_tips, "method 'textSeeAllTipsClick'");
    textSeeAllTipsView = view;
    // DebouncingOnClickListener ignores repeated clicks in quick succession, so a double tap calls
    // textSeeAllTipsClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.textSeeAllTipsClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_home_orientations_glossary, "method 'homeOrientationsGlossaryClick'");
    glossaryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.homeOrientationsGlossaryClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeOrientationsFragment target = this.target;
    // A second unbind throws instead of running again over fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLoadingView = null;
    target.mLayoutMainContent = null;
    target.mRecyclerSpecialists = null;
    target.mRecyclerArticles = null;
    target.mRecyclerThemes = null;

    // Listeners are removed so these views no longer call into the fragment after unbinding.
    textSeeAllTipsView.setOnClickListener(null);
    textSeeAllTipsView = null;
    glossaryView.setOnClickListener(null);
    glossaryView = null;
  }
}
