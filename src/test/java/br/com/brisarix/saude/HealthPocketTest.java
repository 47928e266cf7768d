/*
 * Drives the health pocket flows under Robolectric: tests start the app through RunningApp's
 * backend and first-start helpers and land on MainActivity's pocket fragment. From there they tap
 * views and wait on the main looper until the expected text, started activity or recorded event
 * appears. Location comes from the shadow LocationManager through deviceAt. Address lookups come
 * from AddressBook when a test installs it as a shadow. Map pins are read back from views tagged
 * with Marker objects. Backend failures are queued with failNext before the screen that sends the
 * request is built, so that request is the one that fails.
 */
package br.com.brisarix.saude;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.model.Marker;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import app.content.UserEventHandler;
import br.com.brisarix.saude.activity.BePremiumActivity;
import br.com.brisarix.saude.activity.DiscountCardActivity;
import br.com.brisarix.saude.activity.DiscountCardHelpActivity;
import br.com.brisarix.saude.activity.MainActivity;
import br.com.brisarix.saude.activity.MapActivity;
import br.com.brisarix.saude.activity.PharmacyFilterActivity;
import br.com.brisarix.saude.activity.ZoomCardActivity;
import br.com.brisarix.saude.fragment.HealthPocketFragment;
import br.com.brisarix.saude.model.Pharmacy;
import br.com.brisarix.saude.remote.CouponService;
import br.com.brisarix.saude.remote.PharmacyService;
import br.com.brisarix.tim.saude.R;

/** Health pocket: coupons, discount card and statements, pharmacies on the map and by address. */
public class HealthPocketTest extends RunningApp {

    /**
     * Subscriber phone number passed to signInSubscriber; MainShellTest signs in with the same
     * literal.
     */
    private static final String NUMBER = "11987654321";

    /** ButterKnife's click debouncer turns clicks back on from a main-looper task: let it run before the looper goes. */
    @After
    public void letClicksBackOn() {
        // Draining the queue here means no re-enable task is left pending when the test ends.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The device's geocoding service: a small address book, the first entry answering any reverse lookup. Robolectric's
     * ShadowGeocoder keeps answers per Geocoder (the screens make a new one per lookup) and leaves name lookups unanswered.
     */
    @Implements(Geocoder.class)
    public static class AddressBook {
        /**
         * Static, so it is shared by every Geocoder the screens create and by every test in the
         * class; each test that installs the shadow clears it before adding entries.
         */
        static final List<Address> ADDRESSES = new ArrayList<>();

        /**
         * Entries are answered in insertion order, so the first one added is what every reverse
         * lookup returns first. The fixed locality is what the filter test later sees after the
         * address line.
         */
        static void add(String line, double lat, double lon) {
            Address address = new Address(new Locale("pt", "BR"));
            address.setAddressLine(0, line);
            address.setLocality("São Paulo");
            address.setLatitude(lat);
            address.setLongitude(lon);
            ADDRESSES.add(address);
        }

        /**
         * Reverse lookup ignores the coordinates entirely: it answers with the first max entries,
         * e.g. max 1 with two entries gives "Praça da Sé, 1".
         */
        @Implementation
        protected void getFromLocation(double lat, double lon, int max, Geocoder.GeocodeListener listener) {
            // Math.min keeps subList in range when max exceeds the list; an empty book answers
            // with an empty list, not an error.
            listener.onGeocode(ADDRESSES.subList(0, Math.min(max, ADDRESSES.size())));
        }

        @Implementation
        protected void getFromLocationName(String name, int max, double lowerLeftLat, double lowerLeftLon,
                double upperRightLat, double upperRightLon, Geocoder.GeocodeListener listener) {
            // Case-insensitive substring match, so "avenida santo amaro" finds "Avenida Santo
            // Amaro, 4800" but not "Praça da Sé, 1". With an empty book the listener still gets an
            // empty list, which the unknown-address test relies on.
            listener.onGeocode(ADDRESSES.stream().filter(a -> a.getAddressLine(0).toLowerCase().contains(name.toLowerCase()))
                    .limit(max).collect(Collectors.toList()));
        }
    }

    /** Splash -> Intro -> "discounts" priority -> Main, which opens on the health pocket with its coupons. */
    private MainActivity startOnPocket() throws Exception {
        // The backend and event recording must be in place before Splash starts, so the very first
        // requests are served and their events captured.
        backend();
        recordEvents();
        MainActivity main = firstStartThrough(R.id.layout_intro_discount);
        // coupons() is null until the fragment's view exists, and the list fills asynchronously,
        // so both conditions are waited for in this order.
        await(() -> coupons(main) != null && coupons(main).getChildCount() > 0);
        return main;
    }

    /** A subscriber signs in through the app's own login and PIN requests; the running Main stores the session. */
    private void signInSubscriber() throws Exception {
        // Clearing the events means later checks see only what happens after sign-in, not the
        // login and PIN requests' own events.
        signInSubscriber(NUMBER);
        events.clear();
    }

    /** From the app's start a subscriber signs in; the main screen, opened again, shows the pocket for that user. */
    private MainActivity startOnPocketSubscribed() throws Exception {
        // The Main returned here is dropped; a fresh Main is built after sign-in so the pocket
        // loads with the subscriber's session instead of the anonymous one.
        startOnPocket();
        signInSubscriber();
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static LocationManager locationManager() {
        return (LocationManager) app().getSystemService(Context.LOCATION_SERVICE);
    }

    /** A GPS fix of the device, with the location permission granted. */
    private static void deviceAt(double lat, double lon) {
        // The fix is stamped with the current time so it is the newest location the screens can
        // find.
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lon);
        fix.setTime(System.currentTimeMillis());
        // Permissions are granted before the fix is delivered, so the screens' location calls are
        // allowed when they run.
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf(locationManager()).simulateLocation(fix);
    }

    /** The map opened from the pocket with the device at Sé (four of the stand-in's pharmacies lie within 7 km). */
    private ActivityController<MapActivity> openMapAtSe(MainActivity main) {
        // The device is placed before the map is built so the map has a location as soon as it
        // starts.
        deviceAt(-23.5503, -46.6339);
        pocket(main).getView().findViewById(R.id.btn_pharmacy).performClick();
        // peekNextStartedActivity waits without consuming the intent; getNextStartedActivity below
        // takes it, and the map is built from that exact intent through create, start and resume.
        await(() -> shadowOf(main).peekNextStartedActivity() != null);
        return Robolectric.buildActivity(MapActivity.class, shadowOf(main).getNextStartedActivity()).setup();
    }

    private static HealthPocketFragment pocket(MainActivity main) {
        Fragment f = main.getSupportFragmentManager().findFragmentById(R.id.content);
        // Null while the content container is empty or holds another tab's fragment.
        return f instanceof HealthPocketFragment ? (HealthPocketFragment) f : null;
    }

    private static RecyclerView coupons(MainActivity main) {
        // Null until both the fragment and its view exist, so callers can poll it inside await.
        return pocket(main) == null || pocket(main).getView() == null ? null : pocket(main).getView().findViewById(R.id.recycler_coupons);
    }

    /** The view and all views under it. */
    private static Stream<View> views(View view) {
        // A leaf view yields just itself; a group yields itself and then each child subtree in
        // child order, depth first.
        if (!(view instanceof ViewGroup)) {
            return Stream.of(view);
        }
        ViewGroup group = (ViewGroup) view;
        // Stream.iterate limited to getChildCount gives the indexes 0 to count−1; a childless
        // group contributes only itself.
        return Stream.concat(Stream.of(view), Stream.iterate(0, i -> i + 1).limit(group.getChildCount()).flatMap(i -> views(group.getChildAt(i))));
    }

    private static boolean showsText(View view, String text) {
        // isShown also checks every ancestor, so text inside a hidden container does not count;
        // the match is a substring, not equality.
        return views(view).anyMatch(v -> v instanceof TextView && v.isShown() && ((TextView) v).getText().toString().contains(text));
    }

    /** The map's pins: the stand-in map shows each marker as a label (tagged with it) in its view. */
    private static List<Marker> pins(MapActivity map) {
        // The map fragment is found through the framework fragment manager, not the support one.
        // The pins come back in view order, which the ordered-title assertion in the map test
        // depends on.
        return views(map.getFragmentManager().findFragmentById(R.id.map).getView())
                .filter(v -> v.getTag() instanceof Marker).map(v -> (Marker) v.getTag()).collect(Collectors.toList());
    }

    private static Set<String> pinNames(MapActivity map) {
        // A set loses both order and duplicate titles, so it is used where only which pharmacies
        // are pinned matters.
        return pins(map).stream().map(Marker::getTitle).collect(Collectors.toSet());
    }

    @Test
    public void pocketListsCouponsAndAnonymousTapOffersPremium() throws Exception {
        MainActivity main = startOnPocket();
        RecyclerView list = coupons(main);
        // Exactly the two coupons the backend holds are listed for an anonymous user.
        assertEquals(2, list.getChildCount());
        assertTrue(showsText(list, "15% de desconto em vitaminas") && showsText(list, "R$ 10 de desconto em protetor solar"));

        // Tapping as an anonymous user shows the premium offer overlay and leaves the coupon code
        // view gone.
        list.getChildAt(0).findViewById(R.id.btn_see_coupon).performClick();
        View overlay = main.findViewById(R.id.coupon_be_premium_view);
        assertTrue(overlay.isShown());
        assertEquals(View.GONE, main.findViewById(R.id.coupon_view).getVisibility());
        // The premium button must both start BePremiumActivity and hide the overlay it sits in.
        overlay.findViewById(R.id.btn_want_to_be_premium).performClick();
        awaitStarted(main, BePremiumActivity.class);
        assertEquals(View.GONE, overlay.getVisibility());
    }

    @Test
    public void subscriberSeesSavingsAndTapShowsCouponCodeCopiesItAndOpensTheLink() throws Exception {
        MainActivity main = startOnPocketSubscribed();
        // Every purchase the stand-in holds: 3.00 + 12.00 + 10.00 + 2.10.
        await(() -> coupons(main) != null && showsText(pocket(main).getView().findViewById(R.id.layout_total_discount), "27,10"));
        // Once the totals arrive, the no-savings layout is hidden.
        assertEquals(View.GONE, pocket(main).getView().findViewById(R.id.layout_empty_total_discount).getVisibility());
        // The coupon list is reloaded for the subscriber, so its count is waited for again rather
        // than taken from the anonymous load.
        await(() -> coupons(main).getChildCount() == 2);

        coupons(main).getChildAt(0).findViewById(R.id.btn_see_coupon).performClick();
        View couponView = main.findViewById(R.id.coupon_view);
        assertTrue(couponView.isShown());
        assertEquals("VITA15", ((TextView) couponView.findViewById(R.id.text_coupon_code)).getText().toString());
        // A single tap copies the shown code to the clipboard, opens the coupon's link and closes
        // the coupon view, all checked below.
        couponView.findViewById(R.id.btn_go_to_website).performClick();
        ClipboardManager clipboard = (ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("VITA15", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // getNextStartedActivity consumes the intent, so it is read once and then inspected.
        Intent link = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("http://www.example.com/vitaminas", link.getData().toString());
        assertEquals(View.GONE, couponView.getVisibility());
    }

    @Test
    public void pocketHidesCouponsAndShowsNoSavingsWhenTheirRequestsFail() throws Exception {
        startOnPocket();
        // Sign-in runs before the failures are queued, so its own requests are unaffected.
        signInSubscriber();
        // Both failures are queued before the new Main exists, so that Main's coupon and statement
        // requests are the ones answered with 500.
        backend().failNext("GET", "/api/coupons", 500);
        backend().failNext("GET", "/extratos", 500);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The error events are awaited before the layout is checked, so the assertions see the
        // state after both failures were handled.
        awaitEvent(CouponService.CouponError.class);
        awaitEvent(PharmacyService.StatementError.class);
        View pocket = pocket(main).getView();
        // On failure the whole coupon container is gone, and the empty-savings layout replaces the
        // totals.
        assertEquals(View.GONE, pocket.findViewById(R.id.layout_coupons_container).getVisibility());
        assertTrue(pocket.findViewById(R.id.layout_empty_total_discount).isShown());
        assertFalse(pocket.findViewById(R.id.layout_total_discount).isShown());
    }

    /** Picks a month in the statement screen's month picker, counted back from this one. */
    private static void pickMonth(DiscountCardActivity card, int monthsAgo) {
        // The screen's ButterKnife binding wires the calendar icon (and the full-screen button, the how-to row).
        card.findViewById(R.id.image_calendar).performClick();
        // Idling lets the dialog fragment shown by the click attach before it is looked up by its
        // tag.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ((DialogFragment) card.getSupportFragmentManager().findFragmentByTag("MonthYearPickerDialog")).getDialog();
        // Counting back from day 1 gives a plain month and year; Calendar.add carries the year, so
        // one month back from January is December of the previous year.
        Calendar month = Calendar.getInstance();
        month.set(Calendar.DAY_OF_MONTH, 1);
        month.add(Calendar.MONTH, -monthsAgo);
        // The first NumberPicker in the dialog is the month, set 1–12 (Calendar.MONTH is 0-based,
        // hence +1), and the second is the year.
        List<View> pickers = views(dialog.getWindow().getDecorView()).filter(v -> v instanceof NumberPicker).collect(Collectors.toList());
        ((NumberPicker) pickers.get(0)).setValue(month.get(Calendar.MONTH) + 1);
        ((NumberPicker) pickers.get(1)).setValue(month.get(Calendar.YEAR));
        // The picked month is applied only through the positive button.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void cardShowsMonthSavingsAndAnotherMonthWhenPicked() throws Exception {
        MainActivity main = startOnPocketSubscribed();
        // The card screen opens only for the subscriber here, so the number and statement are the
        // session user's.
        pocket(main).getView().findViewById(R.id.btn_card_access).performClick();
        DiscountCardActivity card = awaitStarted(main, DiscountCardActivity.class);
        assertTrue(((TextView) card.findViewById(R.id.text_card_number)).getText().toString().startsWith("6062"));
        View statement = card.findViewById(R.id.layout_statement);
        // This month: 12.90 -> 9.90 and 59.90 -> 47.90.
        await(() -> showsText(statement, "R$ 15,00") && showsText(statement, "Dipirona 500mg"));

        // One month back holds a single saving of R$ 10,00 (Losartana). Together with this month's
        // 3.00 + 12.00 = 15.00, the pocket's 27,10 total leaves 2.10 for the remaining purchase.
        pickMonth(card, 1);
        await(() -> showsText(statement, "Losartana 50mg") && showsText(statement, "R$ 10,00"));
        // Dipirona's absence shows the statement was replaced by the picked month, not appended
        // to.
        assertFalse(showsText(statement, "Dipirona 500mg"));

        // The zoomed card must show the same number as the card screen.
        card.findViewById(R.id.fab_full_screen).performClick();
        ZoomCardActivity zoom = awaitStarted(card, ZoomCardActivity.class);
        assertTrue(((TextView) zoom.findViewById(R.id.text_card_number)).getText().toString().startsWith("6062"));
        card.findViewById(R.id.layout_how_to_use_card).performClick();
        DiscountCardHelpActivity help = awaitStarted(card, DiscountCardHelpActivity.class);
        // The subscriber sees the "logged" picture.
        assertNotNull(((ImageView) help.findViewById(R.id.image_how_to_use_card)).getDrawable());
    }

    @Test
    public void monthWithoutPurchasesShowsTheEmptyStatement() throws Exception {
        MainActivity main = startOnPocketSubscribed();
        pocket(main).getView().findViewById(R.id.btn_card_access).performClick();
        DiscountCardActivity card = awaitStarted(main, DiscountCardActivity.class);
        // Waiting for this month's statement first makes sure the empty state below comes from the
        // pick, not from a load still in progress.
        await(() -> showsText(card.findViewById(R.id.layout_statement), "Dipirona 500mg"));

        // Three months back the backend holds no purchases.
        pickMonth(card, 3);
        await(() -> card.findViewById(R.id.layout_empty_statement_container).isShown());
        assertFalse(card.findViewById(R.id.layout_statement_container).isShown());
        // The month's savings text is made INVISIBLE rather than GONE, so it keeps its space in
        // the layout.
        assertEquals(View.INVISIBLE, card.findViewById(R.id.text_statement_month_economy).getVisibility());
    }

    @Test
    public void mapShowsNearbyPharmaciesAsPinsAndRouteOpensMaps() throws Exception {
        MapActivity map = openMapAtSe(startOnPocket()).get();
        // Four pins around Sé; the exact title order below follows the pins' view order.
        await(() -> pins(map).size() == 4);
        assertEquals(List.of("Farmácia Sé", "Drogaria República", "Drogaria Paulista", "Drogaria Pinheiros"),
                pins(map).stream().map(Marker::getTitle).collect(Collectors.toList()));

        // The third pin is Drogaria Paulista; its label view is found by its Marker tag and tapped
        // like a marker.
        map.findViewById(R.id.map).findViewWithTag(pins(map).get(2)).performClick();
        // Idling lets the tap's main-looper work run before the route row is checked.
        shadowOf(Looper.getMainLooper()).idle();
        String address = "Avenida Paulista, 1500 - Bela Vista, São Paulo, 01310-200";
        // The whole window under the route button is searched, since the address can sit in any
        // view around it.
        assertTrue(showsText(map.findViewById(R.id.btn_route).getRootView(), address));
        map.findViewById(R.id.btn_route).performClick();
        // The route opens the maps app's activity with a geo URI that searches the shown address.
        Intent route = shadowOf(map).getNextStartedActivity();
        assertEquals("com.google.android.maps.MapsActivity", route.getComponent().getClassName());
        assertEquals("geo:0,0?q=" + address, route.getData().toString());
    }

    @Test
    public void myLocationButtonSearchesAroundTheNewestFix() throws Exception {
        ActivityController<MapActivity> mapScreen = openMapAtSe(startOnPocket());
        MapActivity map = mapScreen.get();
        await(() -> pins(map).size() == 4);
        // Updates start when the map comes back to the front with a location; the device then moves to Santo Amaro.
        mapScreen.pause().resume();
        // Ten seconds of looper time let any delayed location-request work run before the new fix
        // arrives.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        deviceAt(-23.6200, -46.6950);
        shadowOf(Looper.getMainLooper()).idle();

        // Clicking this view searches around the newest fix. Only the two pharmacies near Santo
        // Amaro remain, so the old Sé pins are replaced, not kept.
        map.findViewById(R.id.map).findViewById(2).performClick();
        await(() -> pinNames(map).equals(Set.of("Farmácia Santo Amaro", "Drogaria Pinheiros")));
    }

    @Test
    public void mapSearchFailureIsToldAndPinsNothing() throws Exception {
        // The failure is queued before the map opens, so the map's first pharmacy search is the
        // one that fails.
        backend().failNext("GET", "/farmacias", 500);
        MapActivity map = openMapAtSe(startOnPocket()).get();
        awaitEvent(PharmacyService.PharmacyError.class);
        // The map reports the failure with this toast and adds no pins.
        assertEquals("Ocorreu um erro ao efetuar a pesquisa.", ShadowToast.getTextOfLatestToast());
        assertTrue(pins(map).isEmpty());
    }

    @Test
    @Config(shadows = AddressBook.class)
    public void filterFindsPharmaciesNearAnAddressAndReturnsThePickedOne() throws Exception {
        // Clearing first keeps entries from an earlier test out of this one's lookups.
        AddressBook.ADDRESSES.clear();
        // Sé is added first, so every reverse lookup answers with it.
        AddressBook.add("Praça da Sé, 1", -23.5503, -46.6339);
        AddressBook.add("Avenida Santo Amaro, 4800", -23.6200, -46.6950);
        ActivityController<MapActivity> mapScreen = openMapAtSe(startOnPocket());
        MapActivity map = mapScreen.get();
        await(() -> pins(map).size() == 4);

        // Tapping the title opens the filter for a result. The map is paused and stopped as it
        // would be behind the filter.
        map.findViewById(R.id.title).performClick();
        mapScreen.pause().stop();
        // Peeking keeps the recorded request so its intent can be handed back with the result
        // later.
        Intent open = shadowOf(map).peekNextStartedActivityForResult().intent;
        PharmacyFilterActivity filter = awaitStarted(map, PharmacyFilterActivity.class);
        EditText search = filter.findViewById(R.id.search_text);
        RecyclerView list = filter.findViewById(R.id.recycler_pharmacies);
        // "Locate me" searches around the map's last location and shows its address.
        filter.findViewById(R.id.layout_locate_pharmacy).performClick();
        // "Locate me" finds the same four pharmacies as the map did around Sé.
        await(() -> list.getChildCount() == 4);
        assertEquals("Praça da Sé, 1, São Paulo", search.getText().toString());

        // The name search matches only the Santo Amaro entry, and the pharmacies around it fill
        // the list.
        search.setText("avenida santo amaro");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        await(() -> list.getChildCount() == 2);
        assertTrue(showsText(list.getChildAt(0), "Farmácia Santo Amaro") && showsText(list.getChildAt(1), "Drogaria Pinheiros"));
        // Picking a row ends the filter with RESULT_OK and the chosen Pharmacy under
        // "pharmacy_args".
        list.getChildAt(0).performClick();
        assertTrue(filter.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(filter).getResultCode());
        Intent picked = shadowOf(filter).getResultIntent();
        assertEquals("Farmácia Santo Amaro", ((Pharmacy) picked.getParcelableExtra("pharmacy_args")).getName());

        // Back on the map: the picked pharmacy is pinned, then the search around it answers (no other within 7 km).
        mapScreen.restart();
        // The result is delivered between restart and resume, the order in which the platform
        // calls onActivityResult.
        shadowOf(map).receiveResult(open, Activity.RESULT_OK, picked);
        mapScreen.resume();
        // The picked pharmacy is pinned right away, before its search has answered.
        assertEquals("Farmácia Santo Amaro", pins(map).get(0).getTitle());
        // More than one pin but a single title means the search's answer pins Santo Amaro again
        // and adds no other pharmacy.
        await(() -> pins(map).size() > 1);
        assertEquals(Set.of("Farmácia Santo Amaro"), pinNames(map));
    }

    @Test
    @Config(shadows = AddressBook.class)
    public void filterTellsAnUnknownAddressAndSearchesNothing() throws Exception {
        AddressBook.ADDRESSES.clear();
        backend();
        // Events are recorded so the absence of any LocationRequest can be checked at the end.
        recordEvents();
        // Built without extras, so the filter has no last location and relies on the typed
        // address.
        PharmacyFilterActivity filter = Robolectric.buildActivity(PharmacyFilterActivity.class).setup().get();
        EditText search = filter.findViewById(R.id.search_text);
        search.setText("rua que não existe");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // An address the book cannot match is reported with this toast, and no pharmacy request
        // follows.
        assertEquals("endereco não encontrado", ShadowToast.getTextOfLatestToast());
        assertTrue(events.stream().noneMatch(e -> e instanceof PharmacyService.LocationRequest));
    }

    @Test
    public void mapWithLocationRefusedAsksAgainThenOnlyOffersToLeave() throws Exception {
        MainActivity main = startOnPocket();
        // No permission has been granted here, so opening the map triggers the permission request
        // instead of a search.
        pocket(main).getView().findViewById(R.id.btn_pharmacy).performClick();
        MapActivity map = awaitStarted(main, MapActivity.class);
        String[] both = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
        int[] refused = {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED};
        ShadowActivity.PermissionsRequest asked = shadowOf(map).getLastRequestedPermission();
        // The map asks for both location permissions together under request code 200.
        assertEquals(200, asked.requestCode);
        assertEquals(List.of(both), List.of(asked.requestedPermissions));

        // Refused once: the reason, and OK asks again.
        shadowOf(app().getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION, true);
        // With a rationale to show, a refusal brings up the reason dialog.
        map.onRequestPermissionsResult(200, both, refused);
        android.app.AlertDialog reason = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app().getString(R.string.maps_permission_reason), shadowOf(reason).getMessage().toString());
        // Its OK button asks again; idling lets the new request be made, seen as a different
        // request object.
        reason.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotSame(asked, shadowOf(map).getLastRequestedPermission());

        // Refused for good: only "back", which leaves the map; no pharmacy was asked for.
        shadowOf(app().getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION, false);
        // Without a rationale, the refusal counts as permanent: the dialog hides its positive
        // button and offers only to leave.
        map.onRequestPermissionsResult(200, both, refused);
        android.app.AlertDialog denied = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app().getString(R.string.maps_permission_already_denied), shadowOf(denied).getMessage().toString());
        assertEquals(View.GONE, denied.getButton(DialogInterface.BUTTON_POSITIVE).getVisibility());
        // The negative button finishes the map, and no pharmacy request was ever sent.
        denied.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(map.isFinishing());
        assertTrue(events.stream().noneMatch(e -> e instanceof PharmacyService.LocationRequest));
    }

    @Test
    public void locateMeWithGpsOffSendsToSettingsThenSearchesAroundTheNextFix() throws Exception {
        backend();
        recordEvents();
        // Permission is granted but the GPS provider is off, so locating needs the settings screen
        // first.
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf(locationManager()).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        // What the map sends when it knows no address yet.
        Intent intent = new Intent(app(), PharmacyFilterActivity.class)
                .putExtra("EXTRA_LAST_LOCATION", (Location) null).putExtra("EXTRA_LAST_LOCATION_TITLE", (String) null);
        // Built with both extras explicitly null, as the map sends them.
        PharmacyFilterActivity filter = Robolectric.buildActivity(PharmacyFilterActivity.class, intent).setup().get();
        // With GPS off, "locate me" shows the enable-GPS dialog instead of searching.
        filter.findViewById(R.id.layout_locate_pharmacy).performClick();
        android.app.AlertDialog gpsOff = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app().getString(R.string.msg_enable_gps), shadowOf(gpsOff).getMessage().toString());
        // Its positive button opens the location settings for a result with request code 123.
        gpsOff.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult settings = shadowOf(filter).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, settings.intent.getAction());
        assertEquals(123, settings.requestCode);

        // GPS switched on in the settings: the next fix (at Santo Amaro) is searched around.
        shadowOf(locationManager()).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // The settings screen answers RESULT_CANCELED, yet the filter waits for the next fix
        // anyway once GPS is on.
        shadowOf(filter).receiveResult(settings.intent, Activity.RESULT_CANCELED, null);
        // The next fix, at Santo Amaro, drives the search, giving two results.
        deviceAt(-23.6200, -46.6950);
        RecyclerView list = filter.findViewById(R.id.recycler_pharmacies);
        await(() -> list.getChildCount() == 2);
        assertTrue(showsText(list.getChildAt(0), "Farmácia Santo Amaro") && showsText(list.getChildAt(1), "Drogaria Pinheiros"));
        // The filter has set RESULT_OK for the map by this point.
        assertEquals(Activity.RESULT_OK, shadowOf(filter).getResultCode());
    }
}
