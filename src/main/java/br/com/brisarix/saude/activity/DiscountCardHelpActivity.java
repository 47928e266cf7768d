/*
 * Shows the help screen on how to use the card, with a back-arrow toolbar, and picks the
 * background image by login state. onCreate inflates the layout, binds the views and sets the
 * title, then reads the stored user. Only a non-null, non-anonymous user gets the logged-in image;
 * otherwise the layout's own image stays.
 */
package br.com.brisarix.saude.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import br.com.brisarix.library.activity.BaseActivity;
import br.com.brisarix.library.model.User;
import br.com.brisarix.saude.storage.UserStorage;
import br.com.brisarix.tim.saude.R;

import butterknife.BindView;
import butterknife.ButterKnife;

public class DiscountCardHelpActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.text_toolbar_title)
    TextView mTextToolbarTitle;

    @BindView(R.id.image_how_to_use_card)
    ImageView imageBackground;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);

        setContentView(R.layout.activity_discount_card_help);
        // Must follow setContentView so the bound ids exist in the inflated layout.
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The title is shown in mTextToolbarTitle instead of the action bar's own title text.
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        mTextToolbarTitle.setText(R.string.how_use_your_card);

        UserStorage storage = new UserStorage(getApplicationContext());
        User user = storage.getUser();

        // A null user and an anonymous user both keep the default image set in the layout.
        if(user != null && !user.isAnonymous()){
            imageBackground.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.img_how_to_use_discount_card_logged));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow arrives as android.R.id.home and is handled like the back key.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();

            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
