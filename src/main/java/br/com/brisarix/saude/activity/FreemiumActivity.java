/*
 * Displays the freemium screen, inflated through data binding, and closes it when sign_close is
 * tapped.
 */
package br.com.brisarix.saude.activity;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.databinding.DataBindingUtil;

import br.com.brisarix.library.activity.BaseActivity;
import br.com.brisarix.tim.saude.R;

import butterknife.ButterKnife;
import butterknife.OnClick;

public class FreemiumActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The returned binding is not kept. The content view is still set, so ButterKnife can bind
        // to it on the next line.
        DataBindingUtil.setContentView(this, R.layout.activity_freemium);
        ButterKnife.bind(this);
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    @OnClick(R.id.sign_close)
    public void onClose(View view) {
        finish();
    }
}
