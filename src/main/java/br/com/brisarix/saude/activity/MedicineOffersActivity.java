/*
 * Shows the price offers for one medicine variation and lets the user open an offer, refine the
 * search or start over. onCreate posts a price request on the EventBus and shows the loading view.
 * The matching success event stores the offers, fills the header and list, then hides the loading
 * view and reveals the content and the floating action menu. The search query from the intent is
 * kept so the reference, similar and generic buttons can rewrite it and reopen the search screen.
 * Missing or anonymous users see a premium message that they can close or follow.
 */
package br.com.brisarix.saude.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.brisarix.library.activity.BaseActivity;
import br.com.brisarix.library.model.User;
import br.com.brisarix.library.view.LoadingView;
import br.com.brisarix.saude.adapter.MedicineOffersAdapter;
import br.com.brisarix.saude.remote.MedicineSearchController;
import br.com.brisarix.saude.storage.UserStorage;
import br.com.brisarix.saude.model.MedicineOffer;
import br.com.brisarix.saude.model.MedicineOffers;
import br.com.brisarix.tim.saude.R;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.getbase.floatingactionbutton.FloatingActionsMenu;

import de.greenrobot.event.EventBus;

public class MedicineOffersActivity extends BaseActivity implements MedicineOffersAdapter.MedicineOfferListener {

  @BindView(R.id.toolbar)
  Toolbar mToolbar;

  @BindView(R.id.layout_premium_content_message)
  RelativeLayout mLayoutPremiumContentMessage;

  @BindView(R.id.loading_view)
  LoadingView mLoadingView;

  @BindView(R.id.layout_medicine_offers_content)
  NestedScrollView mLayoutMedicineOffersContent;

  @BindView(R.id.text_offers_medicine)
  TextView mTextOffersMedicine;

  @BindView(R.id.layout_offers_quantity)
  LinearLayout mLayoutOffersQuantity;

  @BindView(R.id.text_medicine_offers_quantity)
  TextView mTextMedicineOffersQuantity;

  @BindView(R.id.recycler_medicine_offers)
  RecyclerView mRecyclerMedicineOffers;

  @BindView(R.id.layout_fab_shadow)
  RelativeLayout mLayoutFabShadow;

  @BindView(R.id.multiple_actions)
  FloatingActionsMenu mMultipleActions;

  /**
   * Kept so the success handler can match responses by reference and ignore offers posted for any
   * other request.
   */
  private MedicineSearchController.MedicineOffersRequest priceRequest;
  private MedicineOffers medicineOffers;
  private MedicineOffersAdapter adapter;

  /**
   * Query that led to this screen; startSearch rewrites this field in place before passing it on.
   */
  private String searchQuery;

  private String medicineName;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_medicine_offers);

    AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    setEventBusEnabled(true);
    ButterKnife.bind(this);

    setSupportActionBar(mToolbar);
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    getSupportActionBar().setDisplayShowTitleEnabled(false);

    // All three values come from the extras that the variations screen puts on the intent when a
    // variation is chosen.
    String variationId = getIntent().getStringExtra("EXTRA_VARIATION_ID");
    medicineName = getIntent().getStringExtra("EXTRA_MEDICINE_NAME");
    searchQuery = getIntent().getStringExtra("EXTRA_SEARCH_QUERY");

    // The request is posted before the loading view is shown; results arrive later through
    // onEvent, so nothing here waits for them.
    priceRequest = new MedicineSearchController.MedicineOffersRequest(variationId, "price");
    EventBus.getDefault().post(priceRequest);

    checkPremiumUser();

    mLoadingView.show();

    // The shadow layer follows the menu state: visible while the menu is expanded, gone when it
    // collapses.
    mMultipleActions.setOnFloatingActionsMenuUpdateListener(new FloatingActionsMenu.OnFloatingActionsMenuUpdateListener() {
      @Override
      public void onMenuCollapsed() {
        mLayoutFabShadow.setVisibility(View.GONE);
      }

      @Override
      public void onMenuExpanded() {
        mLayoutFabShadow.setVisibility(View.VISIBLE);
      }
    });
  }

  /**
   * Compares by identity, so only the response to this screen's own priceRequest fills the list.
   */
  public void onEvent(MedicineSearchController.MedicineOffersSucceeded event) {
    if (event.request == priceRequest) {
      medicineOffers = event.offers;
      showResults();
    }
  }

  /**
   * On a failed offers load, shows a short toast and closes this screen instead of leaving the
   * loading view up.
   */
  public void onEvent(MedicineSearchController.MedicineOffersFailed event) {
    Toast.makeText(this, "Erro ao carregar ofertas", Toast.LENGTH_SHORT).show();
    finish();
  }

  private void showResults() {
    // The count shown is the size of the item list; for example, three offers fill the string
    // resource with "3".
    mTextMedicineOffersQuantity.setText(getString(R.string.medicine_offers_results_quantity, String.valueOf(medicineOffers.getItems().size())));
    mTextOffersMedicine.setText(medicineName);
    setupRecycler();

  }

  /**
   * A null stored user is handled like an anonymous one; for every other user the message keeps
   * the visibility the layout gives it.
   */
  private void checkPremiumUser() {
    UserStorage userStorage = new UserStorage(getApplicationContext());
    User user = userStorage.getUser();
    if (user == null || user.isAnonymous()) {
      mLayoutPremiumContentMessage.setVisibility(View.VISIBLE);
    }
  }

  private void setupRecycler() {
    mRecyclerMedicineOffers.setLayoutManager(new LinearLayoutManager(this));
    this.adapter = new MedicineOffersAdapter(medicineOffers.getItems(), this);
    mRecyclerMedicineOffers.setAdapter(adapter);
    // Nested scrolling is turned off because the list sits inside a NestedScrollView, which
    // scrolls the whole content.
    mRecyclerMedicineOffers.setNestedScrollingEnabled(false);

    // Runs only after the adapter is set, so the content becomes visible already filled.
    showOfferList();
  }

  private void showOfferList() {
    mLoadingView.hide();
    mLayoutOffersQuantity.setVisibility(View.VISIBLE);
    mLayoutMedicineOffersContent.setVisibility(View.VISIBLE);
    mMultipleActions.setVisibility(View.VISIBLE);
  }

  @Override
  public void onOfferClick(MedicineOffer medicineOffer, int position) {
    // The link is trimmed first so leading or trailing spaces in the offer data do not end up in
    // the parsed Uri.
    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(medicineOffer.getLink()
        .trim()));

    startActivity(intent);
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

  @OnClick(R.id.fab_new_search)
  public void fabNewSearchClick() {
    Intent intent = new Intent(this, MedicineComparatorActivity.class);
    // CLEAR_TOP clears the activities above an existing comparator in the task, so the user lands
    // back on it.
    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    startActivity(intent);
  }

  @OnClick(R.id.fab_medicine_search_reference)
  public void fabMedicineSearchReferenceClick() {
    startSearch("referência");
  }

  @OnClick(R.id.fab_medicine_search_similar)
  public void fabMedicineSearchSimilarClick() {
    startSearch("similar");
  }

  @OnClick(R.id.fab_medicine_search_generic)
  public void fabMedicineSearchGenericClick() {
    startSearch("genérico");
  }

  @OnClick(R.id.layout_fab_shadow)
  public void layoutFabShadowClick() {
    // The collapse listener would also hide the shadow; setting it here as well hides it at once
    // on tap.
    mMultipleActions.collapse();
    mLayoutFabShadow.setVisibility(View.GONE);
  }

  @OnClick(R.id.layout_change_medicine_variation)
  public void changeMedicineVariationClick() {
    // Going back returns to the previous screen, where another variation can be picked.
    onBackPressed();
  }

  @OnClick(R.id.btn_close)
  public void btnCloseClick() {
    mLayoutPremiumContentMessage.setVisibility(View.GONE);
  }

  @OnClick(R.id.btn_want_to_be_premium_now)
  public void btnWantToBePremiumNowClick() {
    Intent intent = new Intent(this, BePremiumActivity.class);
    intent.putExtra("EXTRA_CARD_PREMIUM", false);
    startActivity(intent);
  }

  /**
   * Precondition: searchQuery must be non-null, since contains is called on it directly. For
   * example, "dipirona similar" with term "genérico" first loses "similar" and becomes "dipirona
   * ". The extra then becomes "dipirona  genérico", with two spaces.
   */
  private void startSearch(String term) {
    Intent intent = new Intent(this, MedicineSearchActivity.class);
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

    // Drop any previous type term so only the newly chosen one is appended
    if (searchQuery.contains("referência")) {
      searchQuery = removeTerm(searchQuery, "referência");
    }
    if (searchQuery.contains("similar")) {
      searchQuery = removeTerm(searchQuery, "similar");
    }
    if (searchQuery.contains("genérico")) {
      searchQuery = removeTerm(searchQuery, "genérico");
    }

    intent.putExtra("EXTRA_QUERY", searchQuery + " " + term);
    startActivity(intent);
    // Finishing removes this offers screen, so going back from the new search does not return
    // here.
    finish();
  }

  private String removeTerm(String query, String termToBeRemoved) {
    // String.replace removes every occurrence, including ones inside longer words, and leaves the
    // surrounding spaces in place.
    return query.replace(termToBeRemoved, "");
  }
}
