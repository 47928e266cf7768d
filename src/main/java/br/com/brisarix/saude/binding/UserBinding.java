/*
 * Declares the user profile binding: a generated subclass receives a User through setUser and
 * fills the profile layout from it.
 */
package br.com.brisarix.saude.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import br.com.brisarix.library.model.User;

public abstract class UserBinding extends ViewDataBinding {

  // views
  public final LinearLayout contentLayout;
  public final RelativeLayout headerLayout;
  // variables
  protected User mUser;

  /**
   * Of the seven views passed in, only contentLayout and headerLayout are kept as fields; the
   * avatar, date, email, gender and name views are not stored here.
   */
  protected UserBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView avatarImage, LinearLayout dateLayout, LinearLayout emailLayout,
      LinearLayout contentLayout, LinearLayout genderLayout, LinearLayout nameLayout,
      RelativeLayout headerLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentLayout = contentLayout;
    this.headerLayout = headerLayout;
  }

  public abstract void setUser(User user);

}
