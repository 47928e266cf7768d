/*
 * Binds one FullArticle to a VideoPlayerView that is also the layout root. setArticle and change
 * reports from the observed article set bit 0x1, and invalidateAll sets bit 0x2. executeBindings
 * clears the bits under the lock, then gives the player the article's poster and video maps. The
 * play icon drawable is applied only on a full rebind.
 */
package br.com.brisarix.saude.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import br.com.brisarix.library.model.ArticleImages;
import br.com.brisarix.library.model.BaseImage;
import br.com.brisarix.library.model.FullArticle;
import br.com.brisarix.library.view.VideoPlayerView;
import br.com.brisarix.tim.saude.R;

import java.util.Map;

public class ArticleVideoBindingImpl extends ArticleVideoBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * There are no id-mapped views, so mapBindings fills a single slot, index 0, which is the root
   * player itself.
   */
  private static final SparseIntArray sViewsWithIds = null;
  // variables
  private long mDirtyFlags = -1L;

  public ArticleVideoBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding
        .mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }

  private ArticleVideoBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 1,
        (VideoPlayerView) bindings[0]);
    this.videoPlayer.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 2 is the full-rebind bit. Assigning it drops any pending 0x1, which is harmless because
      // every 0x3 check also matches 0x2.
      mDirtyFlags = 2;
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
    if (1 == variableId) {
      setArticle((FullArticle) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setArticle(FullArticle Article) {
    // Observes the article in slot 0, so its change notifications reach onChangeArticle.
    updateRegistration(0, Article);
    this.mArticle = Article;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0:
        return onChangeArticle((FullArticle) object, fieldId);
    }
    return false;
  }

  private boolean onChangeArticle(FullArticle Article, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    FullArticle article = mArticle;
    Map<String, String> articleVideo = null;
    Map<String, String> articleImagesDetailImage = null;
    ArticleImages articleImages = null;
    BaseImage articleImagesDetail = null;

    // 0x3 means the article changed or a full rebind is needed. Each step of
    // article.images.detail.image is null-checked, so a missing article, images or detail leaves
    // the poster map null instead of throwing.
    if ((dirtyFlags & 0x3L) != 0) {

      if (article != null) {
        // read article.video
        articleVideo = article.getVideo();
        // read article.images
        articleImages = article.getImages();
      }

      if (articleImages != null) {
        // read article.images.detail
        articleImagesDetail = articleImages.getDetail();
      }

      if (articleImagesDetail != null) {
        // read article.images.detail.image
        articleImagesDetailImage = articleImagesDetail.getImage();
      }
    }
    // Gated on bit 0x2, so the drawable is loaded once per full rebind rather than on every
    // article change.
    if ((dirtyFlags & 0x2L) != 0) {
      this.videoPlayer.setPlayIcon(
          ViewDataBinding.getDrawableFromResource(this.videoPlayer, R.drawable.ic_play));
    }
    // The poster is set before the video, and both receive null when the article is null.
    if ((dirtyFlags & 0x3L) != 0) {
      this.videoPlayer.setPoster(articleImagesDetailImage);
      this.videoPlayer.setVideo(articleVideo);
    }
  }

}
