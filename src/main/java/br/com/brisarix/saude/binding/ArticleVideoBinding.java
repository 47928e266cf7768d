/*
 * Declares the binding for a layout whose only view is a VideoPlayerView; a subclass pushes a
 * FullArticle's video and poster into that player.
 */
package br.com.brisarix.saude.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import br.com.brisarix.library.model.FullArticle;
import br.com.brisarix.library.view.VideoPlayerView;

public abstract class ArticleVideoBinding extends ViewDataBinding {

  // views
  public final VideoPlayerView videoPlayer;
  // variables
  protected FullArticle mArticle;

  protected ArticleVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      VideoPlayerView videoPlayer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.videoPlayer = videoPlayer;
  }

}
