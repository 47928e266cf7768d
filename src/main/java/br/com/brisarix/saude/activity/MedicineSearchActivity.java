/*
 * Lists medicines that match a text query, page by page, and leads from a chosen medicine to its
 * variations. search records the query as recent and posts a request on the EventBus. The success
 * event replaces the list on page 1 or appends later pages, and the load-more adapter calls search
 * again with currentPage. Tapping a substance restarts the search on that substance, while the
 * search button opens the variations screen with the current query. An empty result shows the
 * query in a no-results layout.
 */
package br.com.brisarix.saude.activity;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.databinding.DataBindingUtil;

import br.com.brisarix.library.activity.BaseActivity;
import br.com.brisarix.saude.remote.MedicineSearchController;
import br.com.brisarix.saude.binding.SearchResultsBaseBinding;
import br.com.brisarix.saude.model.Medicine;
import br.com.brisarix.saude.search.RecentSearchStore;
import br.com.brisarix.saude.helpers.ScreenTracker;
import br.com.brisarix.tim.saude.R;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.ui.adapter.BindingRecyclerAdapter;
import app.ui.adapter.ItemAdapter;
import app.ui.adapter.LoadMoreAdapter;

import de.greenrobot.event.EventBus;

import java.util.List;

public class MedicineSearchActivity extends BaseActivity {

  @BindView(R.id.toolbar)
  Toolbar mToolbar;

  @BindView(R.id.search_text)
  TextView mSearchText;

  private SearchResultsBaseBinding binding;

  private BindingRecyclerAdapter<Medicine> medicineAdapter;
  /**
   * Wraps medicineAdapter and adds the loading footer that asks for the next page.
   */
  private LoadMoreAdapter<Medicine, BindingRecyclerAdapter<Medicine>> endlessAdapter;

  /**
   * Next page to request, or null once the last page has arrived.
   */
  private Integer currentPage;
  private String searchQuery;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    binding = DataBindingUtil.setContentView(this, R.layout.activity_medicine_search);

    AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    setEventBusOptions(true, true);
    ButterKnife.bind(this);

    setSupportActionBar(mToolbar);
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);

    setupBackIcon();
    searchQuery = getIntent().getStringExtra("EXTRA_QUERY");
    setupSearchField();
    setupAdapters();
    search(searchQuery, 1);
  }

  @Override
  public void onBackPressed() {
    // The result sent back carries the same intent this screen was started with.
    setResult(RESULT_OK, getIntent());
    finish();
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case android.R.id.home:
        onBackPressed();
        return true;
      default:
        return super.onOptionsItemSelected(item);
    }
  }

  public void onEvent(MedicineSearchController.MedicineSearchSucceeded event) {
    // A total of zero goes to the else branch and shows the no-results layout.
    if (event.results.getTotal() > 0) {
      List<Medicine> medicines = event.results.getResults().getItems();

      int page = event.results.getPage();
      int totalPages = event.results.getResults().getTotalPages();

      // The count is read before adding, so new items are inserted after the existing ones.
      int count = endlessAdapter.getDataCount();
      // Example: page 2 of 3 sets currentPage to 3 and keeps the footer visible; page 3 of 3 sets
      // it to null and hides the footer.
      currentPage = page < totalPages ? page + 1 : null;
      boolean shouldLoadMore = currentPage != null;
      // Page 1 replaces the list, which covers both the first search and a new search on a
      // substance.
      if (page == 1) {
        endlessAdapter.setItems(medicines);
        binding.recyclerView.setVisibility(View.VISIBLE);
        binding.loadingView.setVisibility(View.GONE);
      } else {
        endlessAdapter.addItems(medicines, count);
      }
      endlessAdapter.setLoadingVisible(shouldLoadMore);
    } else {
      binding.rootLayout.setVisibility(View.VISIBLE);
      binding.queryView.setText(searchQuery);
      binding.loadingView.hide();
    }
  }

  public void onEvent(MedicineSearchController.MedicineSearchFailed e) {
    // Only the loading view is hidden; any list already shown stays as it was.
    binding.loadingView.hide();
    Toast.makeText(this, "Erro ao carregar remédios", Toast.LENGTH_SHORT).show();
  }

  private void setupBackIcon() {
    Drawable upArrow = ContextCompat.getDrawable(this, R.drawable.abc_ic_ab_back_material);
    upArrow.setColorFilter(ContextCompat.getColor(this, android.R.color.black), PorterDuff.Mode.SRC_ATOP);
    getSupportActionBar().setHomeAsUpIndicator(upArrow);
  }

  private void setupAdapters() {
    // 14 is the data binding variable id of the item layout
    medicineAdapter = new BindingRecyclerAdapter<>(this, R.layout.item_medicine, 14, R.id.substance, R.id.search_button);
    // The lambda reads searchQuery and currentPage when it runs, so it asks for the next page of
    // the latest query.
    endlessAdapter = new LoadMoreAdapter<>(this, medicineAdapter, () -> search(searchQuery, currentPage));

    endlessAdapter.setItemClickListener(new ItemAdapter.OnItemClickListener<Medicine>() {

          @Override
          public void onItemClick(View view, Medicine item, int position) {

            switch (view.getId()) {
              case R.id.search_button:
                Intent intent = new Intent(MedicineSearchActivity.this, MedicineVariationsActivity.class);
                // The type chosen here is sent as the first argument of the details request on the
                // variations screen.
                intent.putExtra("EXTRA_MEDICINE_TYPE_OFFER", item.getIsBeauty() ? "beauty" : "medicine");
                intent.putExtra("EXTRA_MEDICINE_ID", item.getId());
                intent.putExtra("EXTRA_MEDICINE_SEARCH_QUERY", searchQuery);
                startActivity(intent);

                break;

              case R.id.substance:
                MedicineSearchActivity.this.mSearchText.setText(item.getSubstance());
                // Restarts from page 1 with the substance as the new query, which search also
                // stores as recent.
                search(item.getSubstance(), 1);
                break;

              default:
                break;
            }

          }
        }
    );

    binding.recyclerView.setAdapter(endlessAdapter);
  }

  private void setupSearchField() {
    // The field only displays the query; it takes no input and no clicks.
    mSearchText.setEnabled(false);
    mSearchText.setClickable(false);
    mSearchText.setText(searchQuery);
    mSearchText.setBackgroundColor(ResourcesCompat.getColor(getResources(), android.R.color.transparent, null));

    ScreenTracker.track(this);
  }

  private void search(String query, Integer page) {
    RecentSearchStore.getInstance(this).addSearch(query);
    // Updated before posting so later pages and the no-results text use this query.
    searchQuery = query;

    EventBus.getDefault().post(new MedicineSearchController.MedicineSearchRequest(searchQuery, page));

    // Only a first page swaps the list for the loading view; later pages rely on the list footer
    // instead.
    if (page == 1) {
      binding.recyclerView.setVisibility(View.GONE);
      binding.loadingView.setVisibility(View.VISIBLE);
    }
  }
}
