/*
 * Holds typed references to four views of a search screen: a recycler list, a clear image, a text
 * input and a swipe-to-refresh container. The root view and binding component go to
 * ViewDataBinding before any field is set.
 */
package br.com.brisarix.saude.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public abstract class AzGroupSearchBinding extends ViewDataBinding {
  public final RecyclerView azGroupRecycler;

  public final ImageView clearButton;

  public final EditText headerSearch;

  public final SwipeRefreshLayout swipeRefresh;

  /**
   * Of the seven views passed in, layoutToolbar, linearSearchContainer and viewDivider are
   * accepted but not stored, so they cannot be reached through this class.
   */
  protected AzGroupSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView azGroupRecycler, ImageView clearButton, EditText headerSearch, View layoutToolbar,
      LinearLayout linearSearchContainer, SwipeRefreshLayout swipeRefresh, View viewDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.azGroupRecycler = azGroupRecycler;
    this.clearButton = clearButton;
    this.headerSearch = headerSearch;
    this.swipeRefresh = swipeRefresh;
  }
}
