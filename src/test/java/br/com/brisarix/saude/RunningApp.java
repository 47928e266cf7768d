/*
 * Base for Robolectric tests that run the app from its manifest against one BackendServer per test
 * class, which backend() starts on first use and stopBackend stops. After every test, freshBus
 * drains the main looper and clears the EventBus, provider and Picasso singletons by reflection,
 * so the next test's Application builds new ones. A test that waits on bus events must call
 * recordEvents first. await polls a condition while running the main looper, and awaitEvent and
 * awaitStarted build on it.
 */
package br.com.brisarix.saude;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.content.UserEventHandler;
import backend.BackendServer;
import br.com.brisarix.saude.activity.IntroActivity;
import br.com.brisarix.saude.activity.MainActivity;
import br.com.brisarix.saude.activity.SplashActivity;
import br.com.brisarix.saude.network.RetrofitProvider;
import br.com.brisarix.saude.network.OperatorRetrofitProvider;
import com.squareup.picasso.Picasso;
import de.greenrobot.event.EventBus;

/**
 * Base of the tests: the app runs from its manifest (real Application, clients and handlers) against the backend
 * stand-in, which a test class starts when it first asks for it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class RunningApp {

    private static BackendServer backend;

    /**
     * Static because the static await reads it to list the recording test's events when it times
     * out.
     */
    private static RunningApp current;

    /** Every event posted on the bus while a test runs. */
    protected final List<Object> events = new ArrayList<>();

    /** The backend stand-in, started on first use on the port the app's settings name. */
    protected static BackendServer backend() throws IOException {
        // Also null after stopBackend, which a test may call mid-way, so the next call starts a
        // new server.
        if (backend == null) {
            backend = BackendServer.start(18089);
        }
        return backend;
    }

    @AfterClass
    public static void stopBackend() {
        if (backend != null) {
            backend.stop();
            backend = null;
        }
    }

    /**
     * The bus, the two provider singletons and Picasso's outlive an Application in the test JVM: the next test's
     * Application (made before any @Before) gets fresh ones, as a fresh process would. The old Picasso is shut down, so
     * a load it still holds can neither hold up a later load of the same picture nor post into the next test.
     */
    @After
    public void freshBus() throws Exception {
        // Runs what the test left queued, such as ButterKnife's re-enabling of clicks after one.
        shadowOf(Looper.getMainLooper()).idle();
        // Each field is private and static, hence setAccessible and a null receiver; if a field is
        // renamed, getDeclaredField throws and the teardown fails.
        for (Class<?> type : new Class<?>[] {EventBus.class, RetrofitProvider.class, OperatorRetrofitProvider.class}) {
            Field field = type.getDeclaredField(type == EventBus.class ? "defaultInstance" : "instance");
            field.setAccessible(true);
            field.set(null, null);
        }
        Field singleton = Picasso.class.getDeclaredField("singleton");
        singleton.setAccessible(true);
        // Read before the field is cleared so the old instance can still be shut down; null when
        // nothing asked for Picasso during the test.
        Picasso picasso = (Picasso) singleton.get(null);
        singleton.set(null, null);
        if (picasso != null) {
            picasso.shutdown();
            // Runs the unregistering of its network receiver that the shutdown queues.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    protected void recordEvents() {
        current = this;
        // Events posted before this call are not recorded; no unregistering is needed, since
        // freshBus drops the whole bus after the test.
        EventBus.getDefault().register(this);
    }

    public void onEvent(Object event) {
        events.add(event);
    }

    protected void post(Object event) {
        EventBus.getDefault().post(event);
    }

    /** A number the test marks subscribed signs in through the sign-in screen's requests: login, then the PIN sent. */
    protected void signInSubscriber(String number) throws IOException {
        // Must come first: the login route answers 401 for a number that is not a subscriber.
        backend().markSubscribed(number);
        post(new UserEventHandler.UserLoginRequest(number));
        // Login answers 202 after storing a fresh PIN, so the PIN is read only once this event has
        // arrived.
        awaitEvent(UserEventHandler.RequestDoneEvent.class);
        post(new UserEventHandler.UserUpdateRequest(number, backend().pinFor(number)));
        awaitEvent(UserEventHandler.UpdateSuccess.class);
    }

    /** Runs the main looper until the condition holds; network answers arrive on it. */
    protected static void await(BooleanSupplier condition) {
        await(condition, 15000);
    }

    protected static void await(BooleanSupplier condition, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out; events: " + (current == null ? "" : current.events));
            }
            // Network answers are posted to the main looper from other threads; each pass runs
            // what is queued, then sleeps 5 ms to let more arrive.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    protected <T> T awaitEvent(Class<T> type) {
        // Any event recorded since recordEvents counts, and the earliest match is returned: after
        // signInSubscriber, awaitEvent(UpdateSuccess.class) returns at once with that sign-in's
        // event.
        await(() -> events.stream().anyMatch(type::isInstance));
        return type.cast(events.stream().filter(type::isInstance).findFirst().get());
    }

    /** Waits for the activity that the given one starts, and brings it up with that intent. */
    protected static <T extends Activity> T awaitStarted(Activity from, Class<T> type) {
        await(() -> {
            Intent next = shadowOf(from).peekNextStartedActivity();
            // Only the next queued intent is compared, so if Intro was started while Main is
            // awaited, the wait times out.
            return next != null && next.getComponent().getClassName().equals(type.getName());
        });
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Robolectric starts no activity by itself: the awaited one is built from the queued
        // intent and set up, so it can start the next one in turn.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Splash -> Intro, where the given choice is made -> Main. */
    protected static MainActivity firstStartThrough(int choice) {
        IntroActivity intro = awaitStarted(Robolectric.buildActivity(SplashActivity.class).setup().get(), IntroActivity.class);
        intro.findViewById(choice).performClick();
        return awaitStarted(intro, MainActivity.class);
    }

    /** Main as the launcher opens it once the intro has been seen. */
    protected static MainActivity startMain() {
        return Robolectric.buildActivity(MainActivity.class, new Intent(app(), MainActivity.class)).setup().get();
    }

    protected static android.app.Application app() {
        return RuntimeEnvironment.getApplication();
    }
}
