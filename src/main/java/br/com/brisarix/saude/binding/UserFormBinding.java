/*
 * Declares the views of a user form and a protected User slot whose setter an implementation must
 * supply. The constructor keeps five views as public final fields. heightEdit, layoutBloodText and
 * weightEdit are received but not stored, so they cannot be reached through this class.
 */
package br.com.brisarix.saude.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import br.com.brisarix.library.model.User;
import br.com.brisarix.saude.view.GenderView;

public abstract class UserFormBinding extends ViewDataBinding {
  public final EditText birthdateEdit;

  public final TextView bloodTypeText;

  public final CheckBox organDonorCheck;

  public final GenderView femaleGender;

  public final GenderView maleGender;

  // variables
  protected User user;

  protected UserFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText birthdateEdit, TextView bloodTypeText, CheckBox organDonorCheck,
      GenderView femaleGender, GenderView maleGender, EditText heightEdit, LinearLayout layoutBloodText,
      EditText weightEdit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.birthdateEdit = birthdateEdit;
    this.bloodTypeText = bloodTypeText;
    this.organDonorCheck = organDonorCheck;
    this.femaleGender = femaleGender;
    this.maleGender = maleGender;
  }

  /**
   * Abstract here; each implementation decides how the user reaches the views.
   */
  public abstract void setUser(User User);
}
