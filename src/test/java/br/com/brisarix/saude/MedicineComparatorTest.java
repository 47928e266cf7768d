/*
 * Exercises the medicine search flow under Robolectric: the comparator screen takes a query, a
 * search screen pages results from the local backend, a result opens its variations and a
 * variation opens its offers. Tests reach these screens through openComparator and
 * openOffersOfFirstDipirona. They read what is on screen through texts, which collects visible
 * TextView text depth-first. frame advances the main looper so that layout and posted clicks run,
 * and scrollThrough relies on it to bind each row before reading it. RecentSearchStore's static
 * instance is reset before every test so the history checks see only that test's searches.
 */
package br.com.brisarix.saude;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import app.content.UserEventHandler;
import br.com.brisarix.saude.activity.BePremiumActivity;
import br.com.brisarix.saude.activity.MainActivity;
import br.com.brisarix.saude.activity.MedicineComparatorActivity;
import br.com.brisarix.saude.activity.MedicineOffersActivity;
import br.com.brisarix.saude.activity.MedicineSearchActivity;
import br.com.brisarix.saude.activity.MedicineVariationsActivity;
import br.com.brisarix.saude.remote.MedicineSearchController;
import br.com.brisarix.saude.search.RecentSearchStore;
import br.com.brisarix.saude.storage.UserStorage;
import br.com.brisarix.tim.saude.R;

/** Medicine search with its history, a medicine's variations and their offers. */
public class MedicineComparatorTest extends RunningApp {

    /**
     * The number the subscriber test signs in with.
     */
    private static final String NUMBER = "11912345678";

    /** The history store is a process-wide singleton: each test's Application starts with none, as a new process would. */
    @Before
    public void freshHistory() throws Exception {
        // Reflection nulls the private static field so the next access builds a new, empty store.
        Field field = RecentSearchStore.class.getDeclaredField("instance");
        field.setAccessible(true);
        field.set(null, null);
    }

    /**
     * startMain does not start the backend or record events here; tests that need either set them
     * up before calling this.
     */
    private MedicineComparatorActivity openComparator() {
        MainActivity main = startMain();
        frame();
        main.findViewById(R.id.image_search_medicines).performClick();
        return awaitStarted(main, MedicineComparatorActivity.class);
    }

    /**
     * Sending IME_ACTION_SEARCH mimics the keyboard's search key, which is how the query is
     * submitted.
     */
    private static void typeAndSearch(MedicineComparatorActivity comparator, String query) {
        EditText field = comparator.findViewById(R.id.search_text);
        field.setText(query);
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    /**
     * Only visible views count, and an invisible group hides all of its children; a view's own
     * text comes before its children's, in child order.
     */
    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view.getVisibility() == View.VISIBLE) {
            if (view instanceof TextView) {
                out.add(((TextView) view).getText().toString());
            }
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    out.addAll(texts(((ViewGroup) view).getChildAt(i)));
                }
            }
        }
        return out;
    }

    /**
     * The row's first visible text, which the tests treat as its name; it throws
     * IndexOutOfBoundsException on a row with no visible text.
     */
    private static String name(View row) {
        return texts(row).get(0);
    }

    /** Scrolls the list row by row, as a reader does, and gives each row's first text ("" for the loading row). */
    private static List<String> scrollThrough(RecyclerView list) {
        List<String> out = new ArrayList<>();
        // The item count is reread on every pass, so rows added while scrolling are included if
        // they arrive before the loop ends.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            frame();
            // After the frame, position i is laid out and its view holder is bound.
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            // The loading row has no visible text, so it is recorded as "".
            out.add(texts(row).isEmpty() ? "" : name(row));
        }
        return out;
    }

    /** Lets the next frame draw (layout runs on a frame). */
    private static void frame() {
        // idleFor also moves the looper's clock forward, so tasks posted with delays of up to 50
        // ms run as well.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    private static RecyclerView list(MedicineSearchActivity search) {
        return search.findViewById(R.id.medicine_search_recycler);
    }

    @Test
    public void searchFromThePocketTabListsMatchesPagesOnScrollAndIsKept() throws Exception {
        backend();
        recordEvents();
        MedicineComparatorActivity comparator = openComparator();

        typeAndSearch(comparator, "paracetamol");
        MedicineSearchActivity search = awaitStarted(comparator, MedicineSearchActivity.class);
        RecyclerView list = list(search);
        // 11 items means ten results plus the loading row.
        await(() -> list.getVisibility() == View.VISIBLE && list.getAdapter().getItemCount() == 11);
        List<String> page1 = scrollThrough(list);
        // distinct makes the count ten different names, not a single row repeated ten times.
        assertEquals(10, page1.stream().filter(name -> name.startsWith("Paracetamol 750mg")).distinct().count());

        // Reaching the loading row asks for page 2; the reader then goes straight to its last row.
        await(() -> list.getAdapter().getItemCount() == 21);
        // Position 19 is page 2's last result: items 0–9 are page 1, 10–19 page 2, and 20 is the
        // new loading row.
        list.scrollToPosition(19);
        frame();
        String last = name(list.findViewHolderForAdapterPosition(19).itemView);
        assertTrue(last.startsWith("Paracetamol 750mg"));
        assertFalse(page1.contains(last));
        List<String> page2 = scrollThrough(list);
        // Appending page 2 leaves page 1's rows in their original places.
        assertEquals(page1.subList(0, 10), page2.subList(0, 10));
        assertEquals(20, page2.stream().filter(name -> name.startsWith("Paracetamol 750mg")).distinct().count());

        // A fresh comparator shows the history, which holds only the submitted query.
        RecyclerView history = openComparator().findViewById(R.id.recycler_medicine_search_history);
        frame();
        assertEquals(List.of("paracetamol"), texts(history));
    }

    @Test
    public void aTappedSubstancePagesThroughThatSubstance() throws Exception {
        backend();
        recordEvents();
        MedicineComparatorActivity comparator = openComparator();
        typeAndSearch(comparator, "medley");
        MedicineSearchActivity search = awaitStarted(comparator, MedicineSearchActivity.class);
        RecyclerView list = list(search);
        // The "medley" search is expected to return a single row; tapping its substance starts a
        // new paged search, seen as the list refilling to 11 and then 21 items.
        await(() -> list.getVisibility() == View.VISIBLE && list.getChildCount() == 1);
        list.getChildAt(0).findViewById(R.id.substance).performClick();

        await(() -> list.getAdapter().getItemCount() == 11);
        scrollThrough(list);
        await(() -> list.getAdapter().getItemCount() == 21);
    }

    @Test
    public void aQueryUnderThreeLettersIsNotSearched() throws Exception {
        backend();
        recordEvents();
        MedicineComparatorActivity comparator = openComparator();

        // Two letters: no screen is started, a toast explains why, and no search request is
        // posted.
        typeAndSearch(comparator, "pa");
        frame();

        assertNull(shadowOf(comparator).getNextStartedActivity());
        assertEquals(app().getString(R.string.medicine_comparator_search_pre_req), ShadowToast.getTextOfLatestToast());
        assertFalse(events.stream().anyMatch(MedicineSearchController.MedicineSearchRequest.class::isInstance));
    }

    /** From the pocket tab: search "dipirona", open the first result's variations, then start the first variation's offers. */
    private MedicineOffersActivity openOffersOfFirstDipirona() {
        MedicineComparatorActivity comparator = openComparator();
        typeAndSearch(comparator, "dipirona");
        MedicineSearchActivity search = awaitStarted(comparator, MedicineSearchActivity.class);
        RecyclerView results = list(search);
        await(() -> results.getVisibility() == View.VISIBLE && results.getChildCount() > 0);
        // The frame binds the rows before their children are read.
        frame();
        assertEquals("Dipirona Sódica", name(results.getChildAt(0)));
        assertEquals("Novalgina", name(results.getChildAt(1)));
        // The row's search button opens the variations screen.
        results.getChildAt(0).findViewById(R.id.search_button).performClick();

        MedicineVariationsActivity variations = awaitStarted(search, MedicineVariationsActivity.class);
        await(() -> variations.findViewById(R.id.layout_content_container).getVisibility() == View.VISIBLE);
        frame();
        RecyclerView variationList = variations.findViewById(R.id.medicine_variation_recycler);
        assertEquals("Dipirona 500mg 10 comprimidos", name(variationList.getChildAt(0)));
        assertEquals("Dipirona 1g 10 comprimidos", name(variationList.getChildAt(1)));
        variationList.getChildAt(0).performClick();

        return awaitStarted(variations, MedicineOffersActivity.class);
    }

    private static MedicineOffersActivity loaded(MedicineOffersActivity offers) {
        // The content container becoming visible marks the end of the offers load.
        await(() -> offers.findViewById(R.id.layout_medicine_offers_content).getVisibility() == View.VISIBLE);
        frame();
        return offers;
    }

    @Test
    public void aResultOpensItsVariationsAndAVariationItsOffersInPriceOrderBehindThePremiumPanel() throws Exception {
        backend();
        recordEvents();
        MedicineOffersActivity offers = loaded(openOffersOfFirstDipirona());

        RecyclerView offerList = offers.findViewById(R.id.recycler_medicine_offers);
        List<String> pharmacies = new ArrayList<>();
        List<String> prices = new ArrayList<>();
        // Reads every laid-out offer row, which assumes all offers fit on screen.
        for (int i = 0; i < offerList.getChildCount(); i++) {
            pharmacies.add(((TextView) offerList.getChildAt(i).findViewById(R.id.text_offer_pharmacy)).getText().toString());
            prices.add(((TextView) offerList.getChildAt(i).findViewById(R.id.text_offer_price)).getText().toString());
        }
        // Offers come in ascending price order: the first price is the lowest and the third the
        // highest, written with a decimal comma.
        assertEquals(List.of("Drogaria Paulista", "Farmácia Sé", "Drogaria Pinheiros"), pharmacies);
        assertTrue(prices.get(0).contains("8,49") && prices.get(2).contains("11,20"));
        // An anonymous user sees the premium panel over the offers.
        assertEquals(View.VISIBLE, offers.findViewById(R.id.layout_premium_content_message).getVisibility());

        offers.findViewById(R.id.btn_want_to_be_premium_now).performClick();
        frame(); // lets ButterKnife's click debouncer take clicks again (it re-arms on the main looper)
        Intent premium = shadowOf(offers).getNextStartedActivity();
        assertEquals(BePremiumActivity.class.getName(), premium.getComponent().getClassName());
        // The default here is true, so false shows the extra was actually sent as false.
        assertFalse(premium.getBooleanExtra("EXTRA_CARD_PREMIUM", true));

        // The store button opens the offer's link with ACTION_VIEW, pointing at the local backend.
        offerList.getChildAt(0).findViewById(R.id.btn_store).performClick();
        Intent link = shadowOf(offers).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("http://localhost:18089/loja/dip-500/drogaria-paulista", link.getDataString());
    }

    @Test
    public void aSubscribedUserSeesTheOffersWithoutThePremiumPanel() throws Exception {
        recordEvents();
        startMain();
        signInSubscriber(NUMBER);
        // Waits until storage holds a signed-in, non-anonymous user, so the screens opened next
        // see the subscription.
        await(() -> new UserStorage(app()).getUser() != null && !new UserStorage(app()).getUser().isAnonymous());

        MedicineOffersActivity offers = loaded(openOffersOfFirstDipirona());

        assertEquals(View.GONE, offers.findViewById(R.id.layout_premium_content_message).getVisibility());
        RecyclerView offerList = offers.findViewById(R.id.recycler_medicine_offers);
        assertEquals(3, offerList.getChildCount());
        for (int i = 0; i < 3; i++) { // only the cheapest offer is labelled best price
            assertEquals(i == 0, offerList.getChildAt(i).findViewById(R.id.text_medicine_offer_best_price).isShown());
        }
    }

    @Test
    public void theFloatingButtonsStartANewSearchOrSwapTheTypeTermIntoTheQuery() throws Exception {
        backend();
        recordEvents();
        MedicineOffersActivity offers = loaded(openOffersOfFirstDipirona());

        offers.findViewById(R.id.fab_new_search).performClick();
        frame();
        Intent fresh = shadowOf(offers).getNextStartedActivity();
        assertEquals(MedicineComparatorActivity.class.getName(), fresh.getComponent().getClassName());
        // FLAG_ACTIVITY_CLEAR_TOP is checked as a bit, since other flags may also be set.
        assertTrue((fresh.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);

        // The generic button closes the offers screen and starts a new search with the type term
        // swapped into the query.
        offers.findViewById(R.id.fab_medicine_search_generic).performClick();
        frame();
        assertTrue(offers.isFinishing());
        MedicineSearchActivity search = awaitStarted(offers, MedicineSearchActivity.class);
        assertEquals("dipirona genérico", ((TextView) search.findViewById(R.id.search_text)).getText().toString());
        RecyclerView results = list(search);
        await(() -> results.getVisibility() == View.VISIBLE && results.getChildCount() > 0);
        frame();
        // The swapped query matches a single result.
        assertEquals(1, results.getAdapter().getItemCount());
        assertEquals("Dipirona Sódica", name(results.getChildAt(0)));
    }

    @Test
    public void aSearchWithoutMatchesShowsTheQueryInsteadOfAList() throws Exception {
        backend();
        recordEvents();
        MedicineComparatorActivity comparator = openComparator();

        typeAndSearch(comparator, "xarope de abacate");
        MedicineSearchActivity search = awaitStarted(comparator, MedicineSearchActivity.class);

        // With no matches, the empty-state layout echoes the query and the list is hidden.
        await(() -> search.findViewById(R.id.layout_no_search_results_found).getVisibility() == View.VISIBLE);
        assertEquals("xarope de abacate", ((TextView) search.findViewById(R.id.search_results_query)).getText().toString());
        assertEquals(View.GONE, list(search).getVisibility());
    }

    @Test
    public void offersThatFailToLoadCloseTheScreen() throws Exception {
        // Armed before opening, because the offers request is sent as soon as the offers screen
        // starts.
        backend().failNext("GET", "/v1/offers/dip-500", 500);
        recordEvents();
        MedicineOffersActivity offers = openOffersOfFirstDipirona();

        MedicineSearchController.MedicineOffersFailed failed = awaitEvent(MedicineSearchController.MedicineOffersFailed.class);
        assertEquals(500, failed.code);
        // Finishing follows the failure event, so it is awaited rather than asserted directly.
        await(offers::isFinishing);
        assertEquals("Erro ao carregar ofertas", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theHistoryKeepsTheFiveLatestSearchesNewestFirst() throws Exception {
        backend();
        recordEvents();
        MedicineComparatorActivity comparator = openComparator();
        // Six searches against a five-entry history, so the first, "dipirona", drops out; each
        // search waits for its screen so it is recorded before the next one.
        for (String query : List.of("dipirona", "novalgina", "losartana", "protetor", "paracetamol", "sanofi")) {
            typeAndSearch(comparator, query);
            awaitStarted(comparator, MedicineSearchActivity.class);
        }

        RecyclerView history = openComparator().findViewById(R.id.recycler_medicine_search_history);
        frame();
        assertEquals(List.of("sanofi", "paracetamol", "protetor", "losartana", "novalgina"), texts(history));
    }
}
