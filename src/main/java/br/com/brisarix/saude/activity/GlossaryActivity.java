/*
 * Loads glossary chapters through the event bus and shows them as a list of chapters, each with
 * its own nested list of entries. onCreate sets up the toolbar, search box, clear button and
 * pull-to-refresh, then posts an unfiltered ChapterRequest. Search and refresh each post a new
 * request that replaces pendingRequest. Tapping an entry opens GlossaryDetailActivity with its id.
 * An id passed by the starting intent opens its detail automatically. onResume registers the
 * activity on the default bus and onPause unregisters it.
 */
package br.com.brisarix.saude.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ui.adapter.BindingRecyclerAdapter;
import app.ui.adapter.ItemAdapter;
import app.ui.list.ListSpacing;

import br.com.brisarix.library.activity.BaseActivity;
import br.com.brisarix.saude.binding.AzGroupSearchBinding;
import br.com.brisarix.saude.model.Glossary;
import br.com.brisarix.saude.model.GlossaryChapter;
import br.com.brisarix.saude.remote.GlossaryService;
import br.com.brisarix.tim.saude.R;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.snackbar.Snackbar;

import de.greenrobot.event.EventBus;

/**
 * A–Z glossary grouped by chapter, with search. Requests are sent with EventBus.post and answers
 * arrive as onEvent calls. Each answer is matched to pendingRequest by identity, so only the most
 * recent request's result is applied.
 */
public class GlossaryActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @BindView(R.id.text_toolbar_title)
    TextView mTextToolbarTitle;

    @BindView(R.id.header_search)
    EditText editHeaderSearch;

    private BindingRecyclerAdapter<GlossaryChapter> chapterAdapter;

    private AzGroupSearchBinding binding;

    /**
     * Identity token for the latest chapter request; both onEvent handlers ignore answers whose
     * request is not this exact object.
     */
    private GlossaryService.ChapterRequest pendingRequest;

    /**
     * Id of an entry to open after loading; null or 0 means none. It is set to null once the
     * detail has been opened.
     */
    private Long glossaryId;

    /**
     * Pull-to-refresh clears the search text and reloads all chapters with a null query.
     */
    @Override
    public void onRefresh() {
        binding.headerSearch.setText("");
        // A new request object makes answers to any earlier request stale.
        pendingRequest = new GlossaryService.ChapterRequest(null);

        EventBus.getDefault().post(pendingRequest);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_glossary);
        ButterKnife.bind(this);

        setEventBusEnabled(true);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        mTextToolbarTitle.setText(getString(R.string.title_az));

        // If there are extras but no EXTRA_GLOSSARY_ID, the default 0 is stored, which onEvent
        // treats as no id.
        if (getIntent().getExtras() != null) {
            glossaryId = getIntent().getLongExtra("EXTRA_GLOSSARY_ID", 0L);
        }

        editHeaderSearch.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_search, 0, 0, 0);
        // Read once here and captured by the adapter, so every nested list gets the same spacing.
        int listingsOffset = getResources().getDimensionPixelOffset(R.dimen.listings_offset);

        binding.swipeRefresh.setColorSchemeColors(ContextCompat.getColor(this, R.color.primary));
        binding.swipeRefresh.setOnRefreshListener(this);

        // 9 is the data binding variable id of the chapter item layout
        chapterAdapter = new BindingRecyclerAdapter<GlossaryChapter>(this, R.layout.item_glossary_chapter, 9) {
            @Override
            public void bindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
                super.bindItemViewHolder(holder, position);

                RecyclerView azRecycler = (RecyclerView) holder.itemView.findViewById(R.id.az_recycler);
                // Rows are recycled, so a chapter row may already have its nested adapter. Only
                // the first bind creates the adapter, layout manager, click listener and spacing;
                // later binds just swap in this chapter's items.
                if (azRecycler != null && !(azRecycler.getAdapter() instanceof BindingRecyclerAdapter)) {

                    // 8 is the data binding variable id of the glossary item layout
                    ItemAdapter<Glossary> itemAdapter = new BindingRecyclerAdapter<>(GlossaryActivity.this, R.layout.item_glossary, 8);
                    azRecycler.setLayoutManager(new LinearLayoutManager(GlossaryActivity.this, LinearLayoutManager.VERTICAL, false));
                    azRecycler.setAdapter(itemAdapter);

                    itemAdapter.setItems(getItem(position).getItems());
                    // The clicked entry comes from the listener's argument, not from position, so
                    // the listener stays correct after a recycled row gets another chapter's
                    // items.
                    itemAdapter.setItemClickListener((view, item, i) -> {
                        Intent intent = new Intent(GlossaryActivity.this, GlossaryDetailActivity.class);
                        intent.putExtra("glossaryId", item.getId());
                        GlossaryActivity.this.startActivity(intent);
                    });

                    // Added only in the first-bind branch; adding it on every bind would stack
                    // decorations and widen the gaps each time.
                    azRecycler.addItemDecoration(ListSpacing.create(listingsOffset));

                } else {
                    ((BindingRecyclerAdapter) azRecycler.getAdapter()).setItems(getItem(position).getItems());
                }
            }
        };

        binding.azGroupRecycler.setAdapter(chapterAdapter);

        // Only the keyboard's search action runs a query. Returning false for other actions leaves
        // them to default handling.
        binding.headerSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (EditorInfo.IME_ACTION_SEARCH == actionId) {
                searchGlossary(binding.headerSearch.getText().toString());

                return true;
            }

            return false;
        });

        binding.headerSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The clear button is visible exactly when the box holds text: typing one letter
                // shows it, and deleting that letter hides it.
                if (editable.toString().length() > 0) {
                    binding.clearButton.setVisibility(View.VISIBLE);
                } else {
                    binding.clearButton.setVisibility(View.GONE);
                }
            }
        });

        // Does nothing when the box is empty. Otherwise it empties the box, and onRefresh posts an
        // unfiltered request.
        binding.clearButton.setOnClickListener(v -> {
            if(binding.headerSearch.getText().toString().length() > 0) {
                binding.headerSearch.setText("");
                onRefresh();
            }
        });

        pendingRequest = new GlossaryService.ChapterRequest(null);

        EventBus.getDefault().post(pendingRequest);
    }

    /**
     * Answer to a chapter request. A non-empty result replaces the list and stops the refresh
     * spinner. An empty result leaves the list as it was and shows a no-results message.
     */
    public void onEvent(GlossaryService.GlossaryChaptersLoaded event) {
        // Reference comparison, so a late result for a superseded search or refresh is ignored.
        if (event.request == pendingRequest) {
            if (event.chapters.size() > 0) {
                chapterAdapter.setItems(event.chapters);
                binding.swipeRefresh.setRefreshing(false);

                // When started with a glossary id, its detail opens once, after the first
                // non-empty load that matches pendingRequest.
                if (glossaryId != null && glossaryId > 0L) {
                    Intent intent = new Intent(this, GlossaryDetailActivity.class);
                    intent.putExtra("glossaryId", glossaryId);
                    startActivity(intent);
                    glossaryId = null;
                }
            } else {
                Snackbar.make(binding.getRoot(), getString(R.string.glossary_no_results_found), Snackbar.LENGTH_LONG).show();
            }
        }
    }

    /**
     * A failure for the current request shows a generic error and stops the spinner; the list
     * keeps its previous items.
     */
    public void onEvent(GlossaryService.GlossaryChaptersError event) {
        if (event.request == pendingRequest) {
            Snackbar.make(binding.getRoot(), getString(R.string.generic_error_message), Snackbar.LENGTH_LONG).show();
            binding.swipeRefresh.setRefreshing(false);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }


    /**
     * Hides the keyboard first, then posts a request for the query that replaces pendingRequest.
     */
    private void searchGlossary(String query) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(binding.headerSearch.getWindowToken(), 0);

        pendingRequest = new GlossaryService.ChapterRequest(query);
        EventBus.getDefault().post(pendingRequest);
    }
}
