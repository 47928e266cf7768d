/*
 * Binds DietVideoActivity's videoPlayer field to the view with that ID under the given source,
 * failing construction if it is missing or not a DietVideoPlayerView; unbind clears the field once
 * and throws on a repeat call.
 */
package br.com.brisarix.saude.activity;

import android.view.View;

import br.com.brisarix.saude.view.DietVideoPlayerView;
import br.com.brisarix.tim.saude.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class DietVideoActivity_ViewBinding implements Unbinder {
  private DietVideoActivity target;

  public DietVideoActivity_ViewBinding(DietVideoActivity target, View source) {
    this.target = target;

    target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.activity_diet_video_player, "field 'videoPlayer'", DietVideoPlayerView.class);
  }

  @Override
  public void unbind() {
    DietVideoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoPlayer = null;
  }
}
