/*
 * Lets the user pick one option per diet section, then moves on to diet selection. onStart posts
 * one mapping-list request on the EventBus and shows a loading view, and the matching
 * MappingLoaded event fills the RecyclerView. The adapter reports each choice back through
 * onOptionsChanged, and choices are kept one per section in mappingItems. Once four sections are
 * filled, the see-diet button is enabled, and it passes the list and the user extra to
 * SelectDietActivity.
 */
package br.com.brisarix.saude.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.brisarix.library.activity.BaseActivity;
import br.com.brisarix.library.model.User;
import br.com.brisarix.library.view.LoadingView;
import br.com.brisarix.saude.adapter.DietMappingListAdapter;
import br.com.brisarix.saude.model.DietMappingItem;
import br.com.brisarix.saude.model.DietMappingItemOptionsRequest;
import br.com.brisarix.saude.remote.DietService;
import br.com.brisarix.tim.saude.R;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class MappingDietActivity extends BaseActivity implements DietMappingListAdapter.OnDietOptionsChangedListener {

    @BindView(R.id.activity_mapping_diet_loading_view)
    LoadingView mActivityMappingDietLoadingView;
    @BindView(R.id.activity_mapping_diet_content_layout)
    LinearLayout mActivityMappingDietContentLayout;
    @BindView(R.id.activity_mapping_diet_recycler_View)
    RecyclerView mMappingDietRecyclerView;
    @BindView(R.id.activity_mapping_diet_see_diet_text_view_button)
    TextView mMappingDietSeeDietTextViewButton;
    private User user;
    /**
     * Holds at most one request per section, in the order each section was first chosen.
     */
    private ArrayList<DietMappingItemOptionsRequest> mappingItems;
    /**
     * Kept so events can be matched to this screen's request by reference; non-null also means the
     * list was already requested.
     */
    private DietService.MappingListRequest dietMappingRequest;

    /**
     * Replaces the entry with an equal section, or appends when none matches; the empty-list
     * branch does the same append as a miss in the scan.
     */
    private void addOrReplaceItem(DietMappingItemOptionsRequest request) {
        boolean found = false;
        if (mappingItems.size() != 0) {
            for (int i = 0; i < mappingItems.size(); i++) {
                if (mappingItems.get(i).getSection().equals(request.getSection())) {
                    mappingItems.set(i, request);
                    found = true;
                    break;
                }
            }
            if (!found) mappingItems.add(request);
        } else {
            mappingItems.add(request);
        }

        // Enabled at exactly four distinct sections: choices for A, B, A, C, D give sizes 1, 2, 2,
        // 3, 4 and enable the button on D, and nothing disables it again.
        if (mappingItems.size() == 4) mMappingDietSeeDietTextViewButton.setEnabled(true);
    }

    @Override
    public void onOptionsChanged(DietMappingItemOptionsRequest request) {
        addOrReplaceItem(request);
    }

    @OnClick(R.id.activity_mapping_diet_close_image_view)
    public void onCloseImageViewClick() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mapping_diet);
        ButterKnife.bind(this);
        setEventBusEnabled(true);
        mMappingDietSeeDietTextViewButton.setEnabled(false);
        mappingItems = new ArrayList<>();
        Bundle bundle = getIntent().getExtras();
        // Without extras, user stays null and is passed on as null.
        if (bundle != null) user = bundle.getParcelable("EXTRA_USER");
    }

    public void onEvent(DietService.MappingLoaded event) {
        // The identity check ignores results of requests posted elsewhere.
        if (event.request == dietMappingRequest) {
            showMappingList(event.items);
        }
    }

    @OnClick(R.id.activity_mapping_diet_see_diet_text_view_button)
    public void onSeeDietTextViewButtonClick() {
        Intent intentSelectDiet = new Intent(this, SelectDietActivity.class);
        intentSelectDiet.putExtra("EXTRA_USER", user);
        intentSelectDiet.putExtra("EXTRA_MAPPING_DIET_LIST", mappingItems);
        startActivity(intentSelectDiet);
        // Finishing means back from diet selection does not return here.
        finish();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Only the first onStart posts a request; later starts keep the list already shown.
        if (dietMappingRequest == null) {
            mActivityMappingDietContentLayout.setVisibility(View.GONE);
            mActivityMappingDietLoadingView.show();
            dietMappingRequest = new DietService.MappingListRequest();
            EventBus.getDefault().post(dietMappingRequest);
        }
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    private void showMappingList(List<DietMappingItem> items) {
        // This activity is both the context and the options listener.
        DietMappingListAdapter adapter = new DietMappingListAdapter(this, items, this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mMappingDietRecyclerView.setHasFixedSize(true);
        mMappingDietRecyclerView.setLayoutManager(layoutManager);
        mMappingDietRecyclerView.setNestedScrollingEnabled(false);
        mMappingDietRecyclerView.setAdapter(adapter);
        mActivityMappingDietLoadingView.hide();
        mActivityMappingDietContentLayout.setVisibility(View.VISIBLE);
    }

    public void onEvent(DietService.MappingError event) {
        // Only errors for this screen's request show a toast.
        if (event.request == dietMappingRequest) {
            Toast.makeText(this, getText(R.string.generic_error_message), Toast.LENGTH_SHORT).show();
        }
    }
}
