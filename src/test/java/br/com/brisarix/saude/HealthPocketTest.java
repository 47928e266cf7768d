package br.com.brisarix.saude;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.Manifest;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.model.Marker;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;

import app.content.UserEventHandler;
import br.com.brisarix.saude.activity.BePremiumActivity;
import br.com.brisarix.saude.activity.DiscountCardActivity;
import br.com.brisarix.saude.activity.DiscountCardHelpActivity;
import br.com.brisarix.saude.activity.IntroActivity;
import br.com.brisarix.saude.activity.MainActivity;
import br.com.brisarix.saude.activity.MapActivity;
import br.com.brisarix.saude.activity.SplashActivity;
import br.com.brisarix.saude.activity.ZoomCardActivity;
import br.com.brisarix.saude.fragment.HealthPocketFragment;
import br.com.brisarix.tim.saude.R;

/** Health pocket (jobs 9-12): coupons, discount card and statements, pharmacies on the map and by address. */
public class HealthPocketTest extends RunningApp {

    private static final String NUMBER = "11987654321";

    /** ButterKnife's click debouncer turns clicks back on from a main-looper task: let it run before the looper goes. */
    @After
    public void letClicksBackOn() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Sé, in the centre of São Paulo: four of the stand-in's pharmacies lie within 7 km. */
    private static Location deviceAt(double lat, double lon) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lon);
        location.setTime(System.currentTimeMillis());
        return location;
    }

    private static void giveLocation(Location location) {
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf((LocationManager) app().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(location);
    }

    /** The map's pins: the stand-in map shows each marker as a label in its view. */
    private static List<Marker> pins(MapActivity map) {
        List<Marker> pins = new ArrayList<>();
        collectPins(map.getFragmentManager().findFragmentById(R.id.map).getView(), pins);
        return pins;
    }

    private static void collectPins(View view, List<Marker> pins) {
        if (view.getTag() instanceof Marker) {
            pins.add((Marker) view.getTag());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectPins(((ViewGroup) view).getChildAt(i), pins);
            }
        }
    }

    /** Splash -> Intro -> "discounts" priority -> Main, which opens on the health pocket with its coupons. */
    private MainActivity startOnPocket() throws Exception {
        backend();
        recordEvents();
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        IntroActivity intro = awaitStarted(splash, IntroActivity.class);
        intro.findViewById(R.id.layout_intro_discount).performClick();
        MainActivity main = awaitStarted(intro, MainActivity.class);
        await(() -> coupons(main) != null && coupons(main).getChildCount() > 0);
        return main;
    }

    /** A subscriber signs in through the app's own login and PIN requests; the running Main stores the session. */
    private void signInSubscriber() throws Exception {
        backend().markSubscribed(NUMBER);
        post(new UserEventHandler.UserLoginRequest(NUMBER));
        awaitEvent(UserEventHandler.RequestDoneEvent.class);
        post(new UserEventHandler.UserUpdateRequest(NUMBER, backend().pinFor(NUMBER)));
        awaitEvent(UserEventHandler.UpdateSuccess.class);
    }

    private static HealthPocketFragment pocket(MainActivity main) {
        Fragment f = main.getSupportFragmentManager().findFragmentById(R.id.content);
        return f instanceof HealthPocketFragment ? (HealthPocketFragment) f : null;
    }

    private static RecyclerView coupons(MainActivity main) {
        return pocket(main) == null || pocket(main).getView() == null ? null
                : (RecyclerView) pocket(main).getView().findViewById(R.id.recycler_coupons);
    }

    private static View findText(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text) && view.isShown()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static List<NumberPicker> numberPickers(View view) {
        List<NumberPicker> found = new ArrayList<>();
        if (view instanceof NumberPicker) {
            found.add((NumberPicker) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                found.addAll(numberPickers(((ViewGroup) view).getChildAt(i)));
            }
        }
        return found;
    }

    private static boolean showsText(View view, String text) {
        return findText(view, text) != null;
    }

    @Test
    public void pocketListsCouponsAndAnonymousTapOffersPremium() throws Exception {
        MainActivity main = startOnPocket();
        RecyclerView list = coupons(main);
        assertEquals(2, list.getChildCount());
        assertTrue(showsText(list, "15% de desconto em vitaminas"));
        assertTrue(showsText(list, "R$ 10 de desconto em protetor solar"));

        list.getChildAt(0).findViewById(R.id.btn_see_coupon).performClick();
        View overlay = main.findViewById(R.id.coupon_be_premium_view);
        assertTrue(overlay.isShown());
        assertEquals(View.GONE, main.findViewById(R.id.coupon_view).getVisibility());
        overlay.findViewById(R.id.btn_want_to_be_premium).performClick();
        awaitStarted(main, BePremiumActivity.class);
        assertEquals(View.GONE, overlay.getVisibility());
    }

    /** From the app's start a subscriber signs in; the main screen, opened again, shows the pocket for that user. */
    private MainActivity startOnPocketSubscribed() throws Exception {
        startOnPocket();
        signInSubscriber();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        await(() -> coupons(main) != null && coupons(main).getChildCount() > 0);
        return main;
    }

    @Test
    public void subscriberSeesSavingsAndTapShowsCouponCodeCopiesItAndOpensTheLink() throws Exception {
        MainActivity main = startOnPocketSubscribed();
        // Every purchase the stand-in holds: 3.00 + 12.00 + 10.00 + 2.10.
        View pocket = pocket(main).getView();
        await(() -> showsText(pocket.findViewById(R.id.layout_total_discount), "27,10"));
        assertEquals(View.GONE, pocket.findViewById(R.id.layout_empty_total_discount).getVisibility());

        coupons(main).getChildAt(0).findViewById(R.id.btn_see_coupon).performClick();
        View couponView = main.findViewById(R.id.coupon_view);
        assertTrue(couponView.isShown());
        assertEquals("VITA15", ((TextView) couponView.findViewById(R.id.text_coupon_code)).getText().toString());
        couponView.findViewById(R.id.btn_go_to_website).performClick();
        ClipboardManager clipboard = (ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("VITA15", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        Intent link = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("http://www.example.com/vitaminas", link.getData().toString());
        assertEquals(View.GONE, couponView.getVisibility());
    }

    @Test
    public void cardShowsMonthSavingsAndAnotherMonthWhenPicked() throws Exception {
        MainActivity main = startOnPocketSubscribed();
        pocket(main).getView().findViewById(R.id.btn_card_access).performClick();
        DiscountCardActivity card = awaitStarted(main, DiscountCardActivity.class);
        assertTrue(((TextView) card.findViewById(R.id.text_card_number)).getText().toString().startsWith("6062"));
        View statement = card.findViewById(R.id.layout_statement);
        // This month: 12.90 -> 9.90 and 59.90 -> 47.90.
        await(() -> showsText(statement, "R$ 15,00") && showsText(statement, "Dipirona 500mg"));

        // The screen's ButterKnife binding wires the calendar icon, the full-screen button and the how-to row.
        card.findViewById(R.id.image_calendar).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment picker = (DialogFragment) card.getSupportFragmentManager().findFragmentByTag("MonthYearPickerDialog");
        AlertDialog dialog = (AlertDialog) picker.getDialog();
        Calendar last = Calendar.getInstance();
        last.set(Calendar.DAY_OF_MONTH, 1);
        last.add(Calendar.MONTH, -1);
        List<NumberPicker> pickers = numberPickers(dialog.getWindow().getDecorView());
        pickers.get(0).setValue(last.get(Calendar.MONTH) + 1);
        pickers.get(1).setValue(last.get(Calendar.YEAR));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> showsText(statement, "Losartana 50mg") && showsText(statement, "R$ 10,00"));
        assertTrue(!showsText(statement, "Dipirona 500mg"));

        card.findViewById(R.id.fab_full_screen).performClick();
        ZoomCardActivity zoom = awaitStarted(card, ZoomCardActivity.class);
        assertTrue(((TextView) zoom.findViewById(R.id.text_card_number)).getText().toString().startsWith("6062"));
        shadowOf(Looper.getMainLooper()).idle();
        card.findViewById(R.id.layout_how_to_use_card).performClick();
        DiscountCardHelpActivity help = awaitStarted(card, DiscountCardHelpActivity.class);
        // The subscriber sees the "logged" picture.
        assertTrue(((ImageView) help.findViewById(R.id.image_how_to_use_card)).getDrawable() != null);
    }

    @Test
    public void mapShowsNearbyPharmaciesAsPinsAndRouteOpensMaps() throws Exception {
        MainActivity main = startOnPocket();
        giveLocation(deviceAt(-23.5503, -46.6339));
        pocket(main).getView().findViewById(R.id.btn_pharmacy).performClick();
        MapActivity map = awaitStarted(main, MapActivity.class);
        await(() -> pins(map).size() == 4);
        List<String> names = new ArrayList<>();
        pins(map).forEach(pin -> names.add(pin.getTitle()));
        assertEquals(List.of("Farmácia Sé", "Drogaria República", "Drogaria Paulista", "Drogaria Pinheiros"), names);

        View pin = map.findViewById(R.id.map).getRootView().findViewWithTag(pins(map).get(2));
        pin.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View snackbar = map.findViewById(R.id.btn_route).getRootView();
        assertTrue(showsText(snackbar, "Avenida Paulista, 1500 - Bela Vista, São Paulo, 01310-200"));
        map.findViewById(R.id.btn_route).performClick();
        Intent route = shadowOf(map).getNextStartedActivity();
        assertEquals("com.google.android.maps.MapsActivity", route.getComponent().getClassName());
        assertEquals("geo:0,0?q=Avenida Paulista, 1500 - Bela Vista, São Paulo, 01310-200", route.getData().toString());
    }
}
