/*
 * Binds a FullArticle and a video-visibility flag to the article layout through a bit set of dirty
 * flags. The setters and the change callbacks only set bits and request a rebind. executeBindings
 * later takes and clears the bits under the lock, reads the article's theme, title and author, and
 * writes only the views whose inputs changed. The article, its theme and its author are each
 * observed, so a change in one of them re-runs only the text updates that depend on it.
 */
package br.com.brisarix.saude.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import br.com.brisarix.library.model.Author;
import br.com.brisarix.library.model.FullArticle;
import br.com.brisarix.library.model.Theme;
import br.com.brisarix.library.view.LoadingView;
import br.com.brisarix.saude.view.JZVideoPlayerStandardView;
import br.com.brisarix.tim.saude.R;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public class ArticleBindingImpl extends ArticleBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Maps layout ids to slots 7 to 19 of the array that mapBindings fills. Slots 0 to 6 hold the
   * other bound views, and the constructor's casts depend on these exact indices.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.loading_view, 7);
    sViewsWithIds.put(R.id.app_bar, 8);
    sViewsWithIds.put(R.id.collapsing_toolbar, 9);
    sViewsWithIds.put(R.id.image_toolbar_background, 10);
    sViewsWithIds.put(R.id.view_image_toolbar_shadow, 11);
    sViewsWithIds.put(R.id.toolbar, 12);
    sViewsWithIds.put(R.id.layout_video_container, 13);
    sViewsWithIds.put(R.id.layout_video_player, 14);
    sViewsWithIds.put(R.id.player_exo, 15);
    sViewsWithIds.put(R.id.toolbar_shadow, 16);
    sViewsWithIds.put(R.id.video_toolbar, 17);
    sViewsWithIds.put(R.id.nested_scroll, 18);
    sViewsWithIds.put(R.id.wrappable_webview, 19);
  }

  // views
  private final TextView authorView;
  private final LinearLayout infoLayout;
  private final TextView extraText;
  private final CoordinatorLayout root;
  private final TextView themeView;
  private final TextView titleView;

  // variables
  private long mDirtyFlags = -1L;

  public ArticleBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root,
        ViewDataBinding.mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
  }

  private ArticleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 3 is the number of observed slots: 0 for the theme, 1 for the author and 2 for the
    // article, matching the cases in onFieldChange.
    super(bindingComponent, root, 3,
        (AppBarLayout) bindings[8],
        (CollapsingToolbarLayout) bindings[9],
        (ImageView) bindings[10],
        (RelativeLayout) bindings[13],
        (RelativeLayout) bindings[14],
        (LoadingView) bindings[7],
        (NestedScrollView) bindings[18],
        (JZVideoPlayerStandardView) bindings[15],
        (RecyclerView) bindings[6],
        (Toolbar) bindings[12],
        (View) bindings[16],
        (Toolbar) bindings[17],
        (View) bindings[11],
        (TextView) bindings[19]);
    this.authorView = (TextView) bindings[3];
    this.authorView.setTag(null);
    this.infoLayout = (LinearLayout) bindings[4];
    this.infoLayout.setTag(null);
    this.extraText = (TextView) bindings[5];
    this.extraText.setTag(null);
    this.root = (CoordinatorLayout) bindings[0];
    this.root.setTag(null);
    this.themeView = (TextView) bindings[1];
    this.themeView.setTag(null);
    this.titleView = (TextView) bindings[2];
    this.titleView.setTag(null);
    this.relatedRecycler.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // This assigns rather than ORs, so any pending bits collapse into the single full-rebind
      // bit, and every mask in executeBindings includes that bit.
      mDirtyFlags = 0x10L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    if (10 == variableId) {
      setVideoVisible((boolean) variable);
    } else if (1 == variableId) {
      setArticle((FullArticle) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setVideoVisible(boolean VideoVisible) {
    this.mVideoVisible = VideoVisible;
    synchronized (this) {
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(10);
    super.requestRebind();
  }

  @Override
  public void setArticle(FullArticle Article) {
    // Moves observation to this article in slot 2, so changes it later reports set 0x4 through
    // onChangeArticle.
    updateRegistration(2, Article);
    this.mArticle = Article;
    synchronized (this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot given to updateRegistration. Returning true tells the base class
    // that a rebind is needed.
    switch (localFieldId) {
      case 0:
        return onChangeTheme((Theme) object, fieldId);
      case 1:
        return onChangeAuthor((Author) object, fieldId);
      case 2:
        return onChangeArticle((FullArticle) object, fieldId);
    }
    return false;
  }

  private boolean onChangeTheme(Theme Theme, int fieldId) {
    // Only field id 0 marks the theme dirty; any other id returns false and leaves the flags
    // untouched. The author and article handlers follow the same rule.
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeAuthor(Author Author, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeArticle(FullArticle Article, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      // Because the flags are copied and zeroed under the lock, a setter running during this pass
      // sets fresh bits that cause another pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    int videoVisibleViewVISIBLEViewGONE = 0;
    boolean videoVisible = mVideoVisible;
    Theme articleTheme = null;
    java.lang.String themeName = null;
    java.lang.String articleTitle = null;
    java.lang.String authorName = null;
    FullArticle article = mArticle;
    Author articleAuthor = null;
    java.lang.String formatTextAuthorName = null;

    // 0x18 covers the video flag and a full rebind: true yields View.VISIBLE and false yields
    // View.GONE.
    if ((dirtyFlags & 0x18L) != 0) {

      if ((dirtyFlags & 0x18L) != 0) {
        if (videoVisible) {
                    dirtyFlags |= 0x20L;
        }
        else {
                    dirtyFlags |= 0x40L;
        }
      }

      // read (videoVisible) ? (View.VISIBLE) : (View.GONE)
      videoVisibleViewVISIBLEViewGONE = ((videoVisible) ? (View.VISIBLE) : (View.GONE));
    }
    // 0x17 matches any change to a text input (theme, author, article or a full rebind), and the
    // inner masks then narrow the work to each view.
    if ((dirtyFlags & 0x17L) != 0) {

      if ((dirtyFlags & 0x15L) != 0) {

        if (article != null) {
          // read article.theme
          articleTheme = article.getTheme();
        }
        // This runs even when the theme is null, so slot 0 stops observing the previous theme. A
        // null article leaves both articleTheme and themeName null.
        updateRegistration(0, articleTheme);

        if (articleTheme != null) {
          // read article.theme.name
          themeName = articleTheme.getName();
        }
      }
      if ((dirtyFlags & 0x14L) != 0) {

        if (article != null) {
          // read article.title
          articleTitle = article.getTitle();
        }
      }
      // 0x16: the author text depends both on the article and on the author object itself, so
      // either bit causes it to be read again.
      if ((dirtyFlags & 0x16L) != 0) {

        if (article != null) {
          // read article.author
          articleAuthor = article.getAuthor();
        }
        updateRegistration(1, articleAuthor);

        // authorName stays null when the article or its author is null, and string concatenation
        // then yields the text Por null.
        if (articleAuthor != null) {
          // read article.author.name
          authorName = articleAuthor.getName();
        }

        // read (ARTICLE_AUTHOR) + (authorName)
        formatTextAuthorName = (ARTICLE_AUTHOR) + (authorName);
      }
    }
    if ((dirtyFlags & 0x15L) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.themeView, themeName);
    }
    if ((dirtyFlags & 0x14L) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, articleTitle);
    }
    if ((dirtyFlags & 0x16L) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.authorView, formatTextAuthorName);
    }
    if ((dirtyFlags & 0x18L) != 0) {
      // These three views always share one visibility. For example, setVideoVisible(false) sets
      // 0x8, so 0x18 matches and all three become GONE.
      this.infoLayout.setVisibility(videoVisibleViewVISIBLEViewGONE);
      this.extraText.setVisibility(videoVisibleViewVISIBLEViewGONE);
      this.relatedRecycler.setVisibility(videoVisibleViewVISIBLEViewGONE);
    }
    // Nested scrolling on the related list is turned off only on a full rebind (after construction
    // or invalidateAll) and only on API level 21 or higher.
    if ((dirtyFlags & 0x10L) != 0) {
      if(ViewDataBinding.getBuildSdkInt() >= 21) {
        this.relatedRecycler.setNestedScrollingEnabled(false);
      }
    }
  }
  private static final String ARTICLE_AUTHOR = "Por ";
}
