/*
 * Entry screen for the medicine comparator. It lists recent searches from RecentSearchStore and
 * opens MedicineSearchActivity for a typed query of at least three characters or for a tapped
 * recent entry. The recent list is reloaded from the store in onResume and after a typed search
 * returns. The visibility of the list, the clear-recent button and the empty text is then
 * recomputed from whether that list has entries. The store returns the list directly, so onCreate
 * hides the loading view within the same call.
 */
package br.com.brisarix.saude.activity;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.adapter.BindingRecyclerAdapter;

import br.com.brisarix.library.activity.BaseActivity;
import br.com.brisarix.library.view.LoadingView;
import br.com.brisarix.saude.helpers.ScreenTracker;
import br.com.brisarix.saude.search.RecentSearchStore;
import br.com.brisarix.tim.saude.R;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

public class MedicineComparatorActivity extends BaseActivity {

    @BindView(R.id.toolbar) Toolbar mToolbar;
    @BindView(R.id.search_text) EditText mSearchText;
    @BindView(R.id.btn_search_clear) ImageView mBtnSearchClear;
    @BindView(R.id.btn_clear_recent_searches) TextView mBtnClearRecentSearches;
    @BindView(R.id.loading_view) LoadingView mLoadingView;
    @BindView(R.id.text_empty_search) TextView mTextEmptySearch;
    @BindView(R.id.layout_content_container) LinearLayout linearSearchContainer;
    @BindView(R.id.recycler_medicine_search_history) RecyclerView recentSearchRecycler;

    /**
     * Rows come from whatever list setItems last received, laid out with item_search_history.
     */
    private BindingRecyclerAdapter<String> historyAdapter;
    /**
     * Replaced with the store's list on each reload, not mutated in place.
     */
    private List<String> recentSearches;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_medicine_comparator);
        ButterKnife.bind(this);

        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        mSearchText.requestFocus();
        mLoadingView.show();

        ScreenTracker.track(this);

        setupBackIcon();
        // The searches must be loaded before setupRecentList hands them to the adapter.
        // refreshRecentVisibility runs last so it overrides the container visibility that
        // showSearchContent sets.
        loadRecentSearches();
        setupRecentList();
        setupSearchField();
        refreshRecentVisibility();
    }

    private void setupBackIcon() {
        // SRC_ATOP tints only the arrow's drawn pixels black.
        Drawable back = androidx.core.content.ContextCompat.getDrawable(this, R.drawable.abc_ic_ab_back_material);
        back.setColorFilter(androidx.core.content.ContextCompat.getColor(this, android.R.color.black), PorterDuff.Mode.SRC_ATOP);
        getSupportActionBar().setHomeAsUpIndicator(back);
    }

    private void loadRecentSearches() {
        recentSearches = RecentSearchStore.getInstance(this).getSearches();
    }

    private void performSearch() {
        // length() counts every character typed, spaces included. For example, "ab" shows the
        // toast and "abc" starts the search.
        if (mSearchText.length() >= 3) {
            Intent intent = new Intent(this, MedicineSearchActivity.class);
            intent.putExtra("EXTRA_QUERY", mSearchText.getText().toString());
            // Started for a result with request code 7, the code onActivityResult checks before
            // reloading the store. The field is cleared right after the launch.
            startActivityForResult(intent, 7);
            mSearchText.getText().clear();
        } else {
            Toast.makeText(MedicineComparatorActivity.this, getString(R.string.medicine_comparator_search_pre_req), Toast.LENGTH_LONG).show();
        }
    }

    private void setupRecentList() {
        recentSearchRecycler.setLayoutManager(new LinearLayoutManager(this));
        historyAdapter = new BindingRecyclerAdapter<>(this, R.layout.item_search_history, 19);
        recentSearchRecycler.setAdapter(historyAdapter);
        
        historyAdapter.setItems(recentSearches);
        // A tapped entry starts the search without a result, so afterwards only onResume reloads
        // recentSearches.
        historyAdapter.setItemClickListener((view1, item, position) -> {
            Intent i = new Intent(this, MedicineSearchActivity.class);
            i.putExtra("EXTRA_QUERY", item);
            startActivity(i);
        });
        
        // Makes the container visible even when there are no entries. refreshRecentVisibility,
        // which runs after this in onCreate, settles the final state.
        showSearchContent();
    }

    private void setupSearchField() {
        // Returns true for every action, so all IME actions count as handled, but only the search
        // action runs a query.
        mSearchText.setOnEditorActionListener((view, keyId, keyEvent) -> {
            if (keyId == EditorInfo.IME_ACTION_SEARCH) {
                performSearch();
            }
            return true;
        });

        mSearchText.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // Keeps the clear icon visible exactly while the field has text, including after text
            // is set in code.
            @Override public void afterTextChanged(Editable s) {
                if (s.toString().length() > 0) {
                    mBtnSearchClear.setVisibility(View.VISIBLE);
                } else {
                    mBtnSearchClear.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Setting empty text fires afterTextChanged, which hides the clear icon.
     */
    @OnClick(R.id.btn_search_clear) public void onClearSearchClick() {
        if (mSearchText.getText().toString().length() > 0) {
            mSearchText.setText("");
        }
    }

    private void showSearchContent() {
        linearSearchContainer.setVisibility(View.VISIBLE);
        mTextEmptySearch.setVisibility(View.GONE);
        mLoadingView.hide();
    }

    private void refreshRecentVisibility() {
        // A null or empty list hides the container and the clear-recent button and shows the empty
        // text.
        if (recentSearches != null && !recentSearches.isEmpty() && recentSearches.size() > 0) {
            showSearchContent();
            mBtnClearRecentSearches.setVisibility(View.VISIBLE);
        } else {
            mBtnClearRecentSearches.setVisibility(View.GONE);
            linearSearchContainer.setVisibility(View.GONE);
            mTextEmptySearch.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Reloads recentSearches but does not pass it to historyAdapter, so the rows only change
     * through onActivityResult or onClearRecent.
     */
    @Override protected void onResume() {
        super.onResume();
        loadRecentSearches();
        refreshRecentVisibility();
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 7) {
            recentSearches = RecentSearchStore.getInstance(this).getSearches();
            if (historyAdapter != null) {
                // The cast requires getSearches to return an ArrayList here, or a
                // ClassCastException is thrown.
                historyAdapter.setItems((ArrayList<String>) recentSearches);
                historyAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Clears the store and the adapter rows and switches to the empty state. recentSearches keeps
     * its old contents until the next reload.
     */
    @OnClick(R.id.btn_clear_recent_searches) public void onClearRecent(View view) {
        RecentSearchStore.getInstance(this).clear();
        linearSearchContainer.setVisibility(View.GONE);
        mBtnClearRecentSearches.setVisibility(View.GONE);
        mTextEmptySearch.setVisibility(View.VISIBLE);
        historyAdapter.setItems(new ArrayList<>());
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
