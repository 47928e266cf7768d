/*
 * Shows the stored user's discount card number, padded by FormatUtils.formatPaddedCode, and closes
 * when the close image is tapped.
 */
package br.com.brisarix.saude.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;

import br.com.brisarix.library.activity.BaseActivity;
import br.com.brisarix.library.model.User;
import br.com.brisarix.saude.storage.UserStorage;
import br.com.brisarix.saude.helpers.FormatUtils;
import br.com.brisarix.tim.saude.R;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

public class ZoomCardActivity extends BaseActivity {

  //region View injections
  @BindView(R.id.text_card_number)
  TextView textCardNumber;
  //endregion

  //region Lifecycle
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    setContentView(R.layout.activity_zoom_card);
    ButterKnife.bind(this);

    // With no stored user or no card number, the text view keeps whatever the layout sets.
    User user = new UserStorage(this).getUser();
    if (user != null && user.getDiscountCard() != null) {
      textCardNumber.setText(FormatUtils.formatPaddedCode(user.getDiscountCard()));
    }
  }
  //endregion

  //region View listeners
  @OnClick(R.id.img_close)
  public void onCloseClick() {
    // Closing goes through onBackPressed, so it behaves like the system back key.
    onBackPressed();
  }
  //endregion
}
