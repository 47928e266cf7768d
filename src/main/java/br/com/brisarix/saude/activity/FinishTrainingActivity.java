/*
 * Ends a training flow. The close icon and the close button both restart MainActivity in a fresh
 * task and ask it to open the personal info section.
 */
package br.com.brisarix.saude.activity;

import android.content.Intent;
import android.os.Bundle;

import br.com.brisarix.library.activity.BaseActivity;
import br.com.brisarix.saude.model.CustomDeeplink;
import br.com.brisarix.tim.saude.R;

import butterknife.ButterKnife;
import butterknife.OnClick;

public class FinishTrainingActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);


        setContentView(R.layout.activity_finish_training);
        setEventBusEnabled(false);
        ButterKnife.bind(this);

        String title = "";
        if (getIntent().getExtras() != null) {
            title = getIntent().getExtras().getString("EXTRA_CATEGORY_TITLE");
        }

    }

    @OnClick({R.id.image_close, R.id.button_close})
    public void onImgCloseClick() {
        Intent intent = new Intent(this, MainActivity.class);

        // The section value travels to MainActivity inside a CustomDeeplink under the
        // EXTRA_SECTION key.
        CustomDeeplink customDeeplink = new CustomDeeplink();
        customDeeplink.setSection("infos_pessoais");
        intent.putExtra("EXTRA_SECTION", customDeeplink);

        // NEW_TASK together with CLEAR_TASK finishes every activity in the current task, so
        // MainActivity becomes the only one and back does not return to this screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

}
