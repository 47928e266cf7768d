/*
 * Shows a help screen listing FAQ entries in a divided vertical list under a custom toolbar title.
 * On first start it posts a FaqHandler.FaqRequest on the default EventBus and keeps that request
 * object. A later FaqSuccess event fills the adapter only when it carries that same request
 * instance. The toolbar's home button goes back.
 */
package br.com.brisarix.saude.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.content.FaqHandler;
import app.ui.adapter.BindingRecyclerAdapter;
import app.ui.decoration.LineDividerDecoration;

import br.com.brisarix.library.activity.BaseActivity;
import br.com.brisarix.library.model.Faq;
import br.com.brisarix.tim.saude.R;

import butterknife.BindView;
import butterknife.ButterKnife;

import de.greenrobot.event.EventBus;

public class HelpActivity extends BaseActivity {

    @BindView(R.id.toolbar) Toolbar mToolbar;
    @BindView(R.id.text_toolbar_title) TextView mTextToolbarTitle;
    @BindView(R.id.help_recycler) RecyclerView mRecycler;

    private FaqHandler.FaqRequest eventFilter;
    private BindingRecyclerAdapter<Faq> faqAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        ButterKnife.bind(this);
        setEventBusEnabled(true);
        // The adapter starts empty; rows arrive only through onEvent(FaqSuccess) once the request
        // posted in onStart is answered.
        faqAdapter = new BindingRecyclerAdapter<Faq>(this, R.layout.item_help, 5);
        mRecycler.setLayoutManager(new LinearLayoutManager(this));
        mRecycler.addItemDecoration(new LineDividerDecoration(this,
                ContextCompat.getDrawable(this, R.drawable.line_divider)));
        mRecycler.setAdapter(faqAdapter);
        setSupportActionBar(mToolbar);
        // getSupportActionBar returns the toolbar installed on the line above, so it is non-null
        // here.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        mTextToolbarTitle.setText(getString(R.string.title_help));
    }

    public void onEvent(FaqHandler.FaqSuccess event) {
        // only handle the response to this screen's own request
        if (eventFilter == event.request)
            faqAdapter.setItems(event.faqs);
    }

    public void onEvent(FaqHandler.FaqFailure event) {
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The null check posts the request once per activity instance: onStart runs again when the
        // screen becomes visible again, but the stored request stops a second fetch.
        if (eventFilter == null) {
            eventFilter = new FaqHandler.FaqRequest();
            EventBus.getDefault().post(eventFilter);
        }
    }

}
