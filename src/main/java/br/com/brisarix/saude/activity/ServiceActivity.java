/*
 * Lists service descriptions in a RecyclerView with dividers. onStart posts a services request on
 * the event bus once per instance, and only the success event carrying that same request object
 * fills the adapter. The up arrow behaves like back.
 */
package br.com.brisarix.saude.activity;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.content.FaqHandler;
import app.content.ServiceHandler;
import app.ui.adapter.BindingRecyclerAdapter;
import app.ui.decoration.LineDividerDecoration;

import br.com.brisarix.library.activity.BaseActivity;
import br.com.brisarix.library.model.ServiceDescription;
import br.com.brisarix.tim.saude.R;

import butterknife.BindView;
import butterknife.ButterKnife;

import de.greenrobot.event.EventBus;

public class ServiceActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.help_recycler)
    RecyclerView mRecycler;

    private ServiceHandler.ServicesRequest servicesRequest;
    private BindingRecyclerAdapter<ServiceDescription> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service);

        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);

        ButterKnife.bind(this);

        setEventBusEnabled(true);

        // The adapter starts empty and is filled only by the success event.
        adapter = new BindingRecyclerAdapter<>(this, R.layout.item_service, 21);
        mRecycler.setLayoutManager(new LinearLayoutManager(this));
        // Draws the line_divider drawable between rows.
        mRecycler.addItemDecoration(new LineDividerDecoration(this, ContextCompat.getDrawable(this, R.drawable.line_divider)));
        mRecycler.setAdapter(adapter);

        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public void onStart() {
        super.onStart();

        // The field is never reset, so returning to the screen keeps the loaded list instead of
        // requesting it again.
        if (servicesRequest == null) {
            servicesRequest = new ServiceHandler.ServicesRequest();
            EventBus.getDefault().post(servicesRequest);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @SuppressWarnings("unused")
    public void onEvent(FaqHandler.FaqFailure event) {
        // Failures are ignored here.
    }

    @SuppressWarnings("unused")
    public void onEvent(ServiceHandler.ServicesSuccess event) {
        // Only the reply to this instance's own request is used; replies to other requests on the
        // shared bus are ignored.
        if (servicesRequest == event.request) {
            adapter.setItems(event.services);
        }
    }
}
