/*
 * Loads one medicine's details and lists its variations so the user can pick one and compare its
 * offers. onCreate posts a details request built from the type and id in the intent and shows the
 * loading view. The matching success event fills the list, reveals the content and hides the
 * loading view. Choosing a variation opens the offers screen with its id and name, plus the search
 * query received here, which that screen needs for its own new searches.
 */
package br.com.brisarix.saude.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.brisarix.library.activity.BaseActivity;
import br.com.brisarix.library.view.LoadingView;
import br.com.brisarix.saude.remote.MedicineSearchController;
import br.com.brisarix.saude.model.FullMedicine;
import br.com.brisarix.saude.model.MedicineVariation;
import br.com.brisarix.tim.saude.R;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.ui.adapter.BindingRecyclerAdapter;
import app.ui.adapter.ItemAdapter;

import de.greenrobot.event.EventBus;

public class MedicineVariationsActivity extends BaseActivity {

  @BindView(R.id.toolbar)
  Toolbar mToolbar;

  @BindView(R.id.text_toolbar_title)
  TextView mTextToolbarTitle;

  @BindView(R.id.loading_view)
  LoadingView mLoadingView;

  @BindView(R.id.layout_content_container)
  LinearLayout mLayoutContentContainer;

  @BindView(R.id.medicine_variation_recycler)
  RecyclerView mRecyclerView;

  private BindingRecyclerAdapter<MedicineVariation> variationsAdapter;
  /**
   * Kept so onEvent accepts only the details response to this screen's own request.
   */
  private MedicineSearchController.MedicineDetailsRequest variationsRequest;

  private String medicineId;
  private String medicineType;
  /**
   * Used on this screen only to forward to the offers screen.
   */
  private String searchQuery;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_medicine_variation);

    AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    setEventBusEnabled(true);

    ButterKnife.bind(this);

    setSupportActionBar(mToolbar);
    getSupportActionBar().setDisplayShowTitleEnabled(false);
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);

    mTextToolbarTitle.setText(getString(R.string.title_medicine_variations));

    medicineId = getIntent().getStringExtra("EXTRA_MEDICINE_ID");
    medicineType = getIntent().getStringExtra("EXTRA_MEDICINE_TYPE_OFFER");
    searchQuery = getIntent().getStringExtra("EXTRA_MEDICINE_SEARCH_QUERY");

    // Arguments go type first, then id; the type is "beauty" or "medicine" when this screen is
    // opened from the search screen.
    variationsRequest = new MedicineSearchController.MedicineDetailsRequest(medicineType, medicineId);
    EventBus.getDefault().post(variationsRequest);

    mLoadingView.show();
  }

  public void onEvent(MedicineSearchController.MedicineDetailsSucceeded event) {
    // Identity comparison, so a response to any other details request is ignored.
    if (event.request == variationsRequest) {
      showVariations(event.medicine);
    }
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

  private void showVariations(FullMedicine medicine) {
    // The layout manager is set before the adapter so the list can lay out as soon as items
    // arrive.
    mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    // 26 is the data binding variable id of the item layout
    variationsAdapter = new BindingRecyclerAdapter<>(this, R.layout.item_medicine_variation, 26);
    mRecyclerView.setAdapter(variationsAdapter);
    variationsAdapter.setItems(medicine.getVariations());

    // A tap on a variation opens its offers; searchQuery is forwarded so the offers screen can
    // rewrite it for new searches.
    variationsAdapter.setItemClickListener(new ItemAdapter.OnItemClickListener<MedicineVariation>() {
      @Override
      public void onItemClick(View view, MedicineVariation item, int position) {
        Intent intent = new Intent(MedicineVariationsActivity.this, MedicineOffersActivity.class);
        intent.putExtra("EXTRA_VARIATION_ID", item.getId());
        intent.putExtra("EXTRA_MEDICINE_NAME", item.getName());
        intent.putExtra("EXTRA_SEARCH_QUERY", searchQuery);
        startActivity(intent);
      }
    });

    mLayoutContentContainer.setVisibility(View.VISIBLE);
    mLoadingView.hide();
  }

  public void onEvent(MedicineSearchController.MedicineDetailsFailed e) {
    // On failure only a toast is shown; the loading view stays up and the screen stays open.
    Toast.makeText(this, "Erro ao carregar remédio", Toast.LENGTH_SHORT).show();
  }
}
