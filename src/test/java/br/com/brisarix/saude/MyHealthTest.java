/*
 * Drives the My Health area end to end under Robolectric. Each test boots the app through
 * startOnMyHealth, which walks the splash, intro and medical-record choice into MainActivity and
 * keeps its controller in mainScreen, so later steps can cycle that same activity's lifecycle.
 * Tests act through views found by text or id, and wait with await and awaitStarted for screens
 * the app opens. Outcomes are checked both on screen and in the recorded events, which count and
 * last filter by type. backend().failNext makes a single backend call fail, so the error paths can
 * be exercised.
 */
package br.com.brisarix.saude;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import java.time.Duration;
import java.util.Calendar;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import app.content.UserEventHandler;
import br.com.brisarix.library.model.User;
import br.com.brisarix.saude.activity.*;
import br.com.brisarix.saude.adapter.TabPagerAdapter;
import br.com.brisarix.saude.fragment.MyHealthFragment;
import br.com.brisarix.saude.model.CustomDeeplink;
import br.com.brisarix.saude.model.DietSelectRequest;
import br.com.brisarix.saude.remote.DietService;
import br.com.brisarix.saude.remote.MedicalRecordController;
import br.com.brisarix.saude.remote.MyHealthCategoryController;
import br.com.brisarix.saude.storage.UserStorage;
import br.com.brisarix.saude.view.LessonVideoPlayerView;
import br.com.brisarix.tim.saude.R;
import cn.jzvd.JZMediaManager;
import cn.jzvd.JZVideoPlayer;

/** My Health, from the app's start against the backend stand-in. */
public class MyHealthTest extends RunningApp {

    /**
     * Controller of the MainActivity that startOnMyHealth built. It is kept so that resumeMyHealth
     * and the failing-home test can run pause, stop, restart, start and resume on the same
     * instance instead of building a new activity.
     */
    private ActivityController<MainActivity> mainScreen;

    /** Splash -> Intro -> "medical record" priority -> Main, which opens on My Health. */
    private MainActivity startOnMyHealth() throws Exception {
        // backend() and recordEvents() run before the splash activity is built, so whatever the
        // splash start requests and posts is already covered.
        backend();
        recordEvents();
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        IntroActivity intro = awaitStarted(splash, IntroActivity.class);
        // Choosing the medical record on the intro screen is what makes MainActivity open on My
        // Health.
        intro.findViewById(R.id.layout_medical_record).performClick();
        // peekNextStartedActivity leaves the intent queued, so getNextStartedActivity on the next
        // line can still take it.
        await(() -> shadowOf(intro).peekNextStartedActivity() != null);
        // Robolectric records started intents but launches nothing. The intro's intent is
        // therefore fed to a freshly built MainActivity.
        mainScreen = Robolectric.buildActivity(MainActivity.class, shadowOf(intro).getNextStartedActivity()).setup();
        // The fragment in R.id.content is placed after setup, so the wait lasts until myHealth
        // finds a MyHealthFragment there.
        await(() -> myHealth(mainScreen.get()) != null);
        return mainScreen.get();
    }

    /**
     * This container holds one child per section of the home, and tests count its children. It
     * throws NullPointerException when My Health is not the shown fragment, because myHealth then
     * returns null.
     */
    private static ViewGroup sections(MainActivity main) {
        return myHealth(main).getView().findViewById(R.id.layout_my_health_categories_container);
    }

    private static MyHealthFragment myHealth(MainActivity main) {
        // Returns null rather than casting when another fragment is shown, which lets await poll
        // until My Health is in place.
        Fragment shown = main.getSupportFragmentManager().findFragmentById(R.id.content);
        return shown instanceof MyHealthFragment ? (MyHealthFragment) shown : null;
    }

    private static View findText(View view, String text) {
        // Matches only a TextView whose whole text equals the string and which isShown, meaning it
        // and every ancestor are visible and attached. Hidden copies of the same text are skipped.
        // contentEquals compares against the CharSequence, so styled text still matches.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown()) {
            return view;
        }
        // The instanceof check runs on every pass, so a leaf view ends the loop at once and the
        // cast never fails. The search is depth-first and returns the first match.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = findText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static boolean showsText(View view, String text) {
        return findText(view, text) != null;
    }

    /** Clicks the nearest view holding the text that takes clicks (a row, a card). */
    private static void clickText(Activity activity, String text) {
        View root = activity.getWindow().getDecorView();
        // Waiting for the text first means this can be called right after a screen starts, before
        // its content has loaded.
        await(() -> showsText(root, text));
        View view = findText(root, text);
        // The text usually sits inside a row or card whose listener is on a container. The loop
        // climbs parents until it reaches a view with a listener and clicks that one.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    @Test
    public void myHealthShowsSectionsLessonsAndDietCard() throws Exception {
        MainActivity main = startOnMyHealth();
        View root = myHealth(main).getView();
        // The home loads asynchronously, so both lesson names must appear before the sections are
        // counted. Two sections are expected, one of them titled Primeiros socorros.
        await(() -> showsText(root, "Engasgo") && showsText(root, "Gestação"));
        assertEquals(2, sections(main).getChildCount());
        assertTrue(showsText(root, "Primeiros socorros"));
        // The diet card's start/continue control becomes visible only after its own data arrives,
        // so the wait is on its visibility and not just on the card title.
        await(() -> showsText(root, "Plano de dieta")
                && root.findViewById(R.id.diet_plan_view_start_continue_layout).isShown());

        // The stand-in's user is anonymous: starting the diet offers premium, not the diet itself.
        root.findViewById(R.id.diet_plan_view_start_continue_text_view_button).performClick();
        awaitStarted(main, DietBePremiumActivity.class);
    }

    @Test
    public void sectionListsItsLessonsAndStartingOneMarksItWatched() throws Exception {
        MainActivity main = startOnMyHealth();
        // Row 0's see-all opens the section list. Its first row's last-seen label must be GONE
        // because no lesson has been watched yet in this test.
        await(() -> sections(main).getChildCount() > 0);
        sections(main).getChildAt(0).findViewById(R.id.text_see_all_categories).performClick();
        CategoriesBySectionActivity section = awaitStarted(main, CategoriesBySectionActivity.class);
        RecyclerView list = section.findViewById(R.id.recycler_categories);
        await(() -> showsText(list, "Engasgo"));
        assertEquals(2, list.getAdapter().getItemCount());
        assertTrue(showsText(section.findViewById(R.id.text_header), "Primeiros socorros"));
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.text_category_last_seen).getVisibility());

        clickText(section, "Engasgo");
        CategoryDetailActivity detail = awaitStarted(section, CategoryDetailActivity.class);
        await(() -> showsText(detail.findViewById(R.id.text_category_name), "Engasgo"));
        // Starting the lesson records a watch. Waiting for CategoryWatchSucceeded before reopening
        // the section ensures that the second list can reflect it.
        detail.findViewById(R.id.button_start_category).performClick();
        awaitEvent(MyHealthCategoryController.CategoryWatchSucceeded.class);
        awaitStarted(detail, TrainingVideoActivity.class);

        // The section, asked again, reports the lesson as seen.
        sections(main).getChildAt(0).findViewById(R.id.text_see_all_categories).performClick();
        CategoriesBySectionActivity again = awaitStarted(main, CategoriesBySectionActivity.class);
        RecyclerView rows = again.findViewById(R.id.recycler_categories);
        await(() -> showsText(rows, "Engasgo"));
        // The label on row 0 is VISIBLE only on the second open, so the section is requested again
        // after the watch rather than reused from the first open.
        assertEquals(View.VISIBLE, rows.getChildAt(0).findViewById(R.id.text_category_last_seen).getVisibility());
    }

    @Test
    public void lessonVideosPlayThroughToTheFinishScreenAndBackToPersonalInfo() throws Exception {
        // Android's media player under Robolectric: every video lasts a second and prepares at once.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        MainActivity main = startOnMyHealth();
        clickText(main, "Engasgo");
        CategoryDetailActivity detail = awaitStarted(main, CategoryDetailActivity.class);
        await(() -> showsText(detail.findViewById(R.id.text_category_name), "Engasgo"));
        detail.findViewById(R.id.button_start_category).performClick();
        TrainingVideoActivity training = awaitStarted(detail, TrainingVideoActivity.class);
        LessonVideoPlayerView player = training.findViewById(R.id.video_player);
        TextView count = training.findViewById(R.id.text_video_count);
        // The lesson has two videos. Each pass checks that the counter names the current video,
        // plays it to its end, then presses the jump control. After the second pass,
        // FinishTrainingActivity is expected.
        for (String shown : new String[] {"1", "2"}) {
            assertTrue(count.getText().toString(), count.getText().toString().contains(shown));
            player.thumbImage.performClick();
            // Android hands the player's TextureView a surface once hardware draws it; Robolectric draws none.
            JZMediaManager.textureView.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), 320, 180);
            // Each poll runs the main looper 100 ms ahead, which moves the shadow player's clock.
            // The one-second video reaches AUTO_COMPLETE after roughly ten polls.
            await(() -> {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                return player.currentState == JZVideoPlayer.CURRENT_STATE_AUTO_COMPLETE;
            });
            training.findViewById(R.id.text_jump_finish).performClick();
        }
        FinishTrainingActivity finish = awaitStarted(training, FinishTrainingActivity.class);
        finish.findViewById(R.id.button_close).performClick();
        // Closing the finish screen starts MainActivity with a CustomDeeplink extra whose section
        // is infos_pessoais, and with My Health selected in the bottom navigation.
        MainActivity back = awaitStarted(finish, MainActivity.class);
        assertEquals("infos_pessoais", ((CustomDeeplink) back.getIntent().getParcelableExtra("EXTRA_SECTION")).getSection());
        await(() -> myHealth(back) != null);
        assertEquals(R.id.menu_my_health, ((BottomNavigationView) back.findViewById(R.id.bottom_navigation)).getSelectedItemId());
    }

    private static MedicalRecordsActivity openRecords(MainActivity main) {
        // The tabs are built only once the records load, so the wait is for at least one tab. The
        // exact count of four then fails early if the record set is not the expected one.
        main.findViewById(R.id.layout_medical_record).performClick();
        MedicalRecordsActivity records = awaitStarted(main, MedicalRecordsActivity.class);
        TabLayout tabs = records.findViewById(R.id.tab_medical_records);
        await(() -> tabs.getTabCount() > 0);
        // Personal information, then one tab per record the stand-in keeps.
        assertEquals(4, tabs.getTabCount());
        return records;
    }

    @Test
    public void personalInfoEditedIsSavedOnBackAndComesBackFromTheStandIn() throws Exception {
        MainActivity main = startOnMyHealth();
        MedicalRecordsActivity records = openRecords(main);
        // getRootView of any field is the window's root, so form covers the whole record screen,
        // including the blood type text checked after the dialog.
        View form = records.findViewById(R.id.birth_date_edittext).getRootView();

        records.findViewById(R.id.birth_date_edittext).performClick();
        // Clicking the field adds a DatePickerDialog fragment. Idling the main looper commits that
        // transaction so that findFragmentByTag can find it.
        shadowOf(Looper.getMainLooper()).idle();
        DatePickerDialog picker = (DatePickerDialog) records.getSupportFragmentManager().findFragmentByTag("Datepickerdialog");
        // Calendar.MARCH is month index 2. Selecting 5 March 1990 and pressing OK is where the
        // saved birthdate 05/03/1990 comes from.
        picker.onDayOfMonthSelected(1990, Calendar.MARCH, 5);
        picker.getDialog().findViewById(com.wdullaer.materialdatetimepicker.R.id.mdtp_ok).performClick();
        EditText height = records.findViewById(R.id.height_edittext);
        // Digits are appended one at a time, as typing would add them, so the field's formatting
        // runs after each key. 1, 7, 5 become 1,75 on screen, and the saved height is 1.75.
        for (String digit : new String[] {"1", "7", "5"}) {
            height.append(digit);
        }
        assertEquals("1,75", height.getText().toString());
        ((EditText) records.findViewById(R.id.weight_edittext)).setText("70");
        records.findViewById(R.id.gender_male).performClick();
        records.findViewById(R.id.donor_checkbox).performClick();

        records.findViewById(R.id.blood_textview).performClick();
        // The blood picker is started for a result. Peeking keeps its request intent, so
        // receiveResult can answer it, because Robolectric does not pass results between
        // activities by itself.
        Intent asked = shadowOf(records).peekNextStartedActivityForResult().intent;
        BloodDialogActivity dialog = awaitStarted(records, BloodDialogActivity.class);
        clickText(dialog, "O-");
        // The dialog finishes with result code 123, and receiveResult hands that code and the
        // dialog's result intent back to the records screen.
        assertEquals(123, shadowOf(dialog).getResultCode());
        shadowOf(records).receiveResult(asked, 123, shadowOf(dialog).getResultIntent());
        assertTrue(showsText(form, "O-"));

        // Leaving the screen is what saves. UserUpdatedEvent follows, and the wait for a second
        // UserSessionEvent ensures that the session event carrying the saved user has arrived, so
        // last returns it.
        records.onBackPressed();
        awaitEvent(UserEventHandler.UserUpdatedEvent.class);
        await(() -> count(UserEventHandler.UserSessionEvent.class) == 2);
        User saved = last(UserEventHandler.UserSessionEvent.class).user;
        // The saved user stores the values in the backend's forms: the date as dd/MM/yyyy, the
        // height with a dot, gender and blood type as enum names, and the donor flag as a Boolean.
        assertEquals("05/03/1990", saved.getBirthdate());
        assertEquals("1.75", saved.getHeight());
        assertEquals("70", saved.getWeight());
        assertEquals("MALE", saved.getGender());
        assertEquals("O_NEGATIVE", saved.getBloodType());
        assertEquals(Boolean.TRUE, saved.getOrganDonor());

        // Opened again, the form shows what was saved.
        MedicalRecordsActivity again = openRecords(main);
        assertEquals("05/03/1990", ((EditText) again.findViewById(R.id.birth_date_edittext)).getText().toString());
        assertEquals("1,75", ((EditText) again.findViewById(R.id.height_edittext)).getText().toString());
        assertEquals("70", ((EditText) again.findViewById(R.id.weight_edittext)).getText().toString());
        assertEquals("O-", ((TextView) again.findViewById(R.id.blood_textview)).getText().toString());
        assertTrue(again.findViewById(R.id.gender_male).isSelected());
        assertTrue(((CompoundButton) again.findViewById(R.id.donor_checkbox)).isChecked());
    }

    @Test
    public void aDecimalWeightIsShownAndSavedWhole() throws Exception {
        MainActivity main = startOnMyHealth();
        MedicalRecordsActivity records = openRecords(main);
        ((EditText) records.findViewById(R.id.birth_date_edittext)).setText("05/03/1990");
        ((EditText) records.findViewById(R.id.weight_edittext)).setText("70.5");
        records.onBackPressed();
        // The second session event marks the save as done, so the screen reopened below reads the
        // saved user.
        await(() -> count(UserEventHandler.UserSessionEvent.class) == 2);

        assertEquals("70.5", ((EditText) openRecords(main).findViewById(R.id.weight_edittext)).getText().toString());
    }

    /** The allergies tab (the stand-in's second record) of the record screen. */
    private static View allergies(MedicalRecordsActivity records) {
        ((TabLayout) records.findViewById(R.id.tab_medical_records)).getTabAt(2).select();
        ViewPager pager = records.findViewById(R.id.viewpager);
        // The pager creates page views only as it lays them out, so the wait lasts until the
        // adapter's item 2 has a view.
        await(() -> ((TabPagerAdapter) pager.getAdapter()).getItem(2).getView() != null);
        return ((TabPagerAdapter) pager.getAdapter()).getItem(2).getView();
    }

    private long count(Class<?> type) {
        // isInstance also counts subclasses of the type, and the count covers every event recorded
        // so far in the test.
        return events.stream().filter(type::isInstance).count();
    }

    private <T> T last(Class<T> type) {
        // reduce keeps the later element at each step, so the last recorded match wins. get()
        // throws NoSuchElementException when none was recorded.
        return type.cast(events.stream().filter(type::isInstance).reduce((a, b) -> b).get());
    }

    @Test
    public void allergyAddedShowsRemovedDisappearsAndUndoBringsItBack() throws Exception {
        MainActivity main = startOnMyHealth();
        View tab = allergies(openRecords(main));
        EditText entry = tab.findViewById(R.id.add_problem_edittext);
        RecyclerView list = tab.findViewById(R.id.health_problem_recycler);

        // Under three characters the button stays hidden and a click adds nothing.
        entry.setText("Pó");
        assertEquals(View.GONE, tab.findViewById(R.id.add_problem_button).getVisibility());
        tab.findViewById(R.id.add_problem_button).performClick();
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(0, count(MedicalRecordController.CreateRecordRequest.class));

        shadowOf(Looper.getMainLooper()).idle();   // ButterKnife takes one click per frame
        entry.setText("Penicilina");
        // Penicilina is longer than three characters, so the button is shown and the click creates
        // a record on the backend.
        tab.findViewById(R.id.add_problem_button).performClick();
        awaitEvent(MedicalRecordController.CreateRecordSucceeded.class);
        await(() -> showsText(list, "Penicilina"));

        // Opened again, the record screen shows the allergy the stand-in kept; removing it deletes it there.
        MedicalRecordsActivity again = openRecords(main);
        View tab2 = allergies(again);
        RecyclerView list2 = tab2.findViewById(R.id.health_problem_recycler);
        await(() -> showsText(list2, "Penicilina"));
        // The row's remove control empties the list and leads to a backend delete. A Desfazer
        // action then appears, which clickText waits for.
        list2.getChildAt(0).findViewById(R.id.remove_health_info).performClick();
        await(() -> list2.getAdapter().getItemCount() == 0);
        awaitEvent(MedicalRecordController.DeleteRecordSucceeded.class);

        // Undo creates the allergy again, so a second CreateRecordSucceeded is counted rather than
        // a restore of the deleted one.
        clickText(again, "Desfazer");
        await(() -> showsText(list2, "Penicilina"));
        await(() -> count(MedicalRecordController.CreateRecordSucceeded.class) == 2);
        // Posting LoadRecordsRequest directly asks for all records. The third success follows the
        // two opens of the record screen. Its record at index 1, the allergies, must hold
        // Penicilina as its first value.
        post(new MedicalRecordController.LoadRecordsRequest());
        await(() -> count(MedicalRecordController.LoadRecordsSucceeded.class) == 3);
        assertEquals("Penicilina", last(MedicalRecordController.LoadRecordsSucceeded.class).records.get(1).getValues().get(0).getText());
    }

    @Test
    public void homeThatFailsShowsAnErrorAndTheNextResumeAsksAgain() throws Exception {
        // failNext makes the next home GET answer 500, so the first load fails. The sections that
        // appear after the resume show that the later request succeeds.
        backend().failNext("GET", "/api/health/{user_id}", 500);
        MainActivity main = startOnMyHealth();
        awaitEvent(MyHealthCategoryController.HomeFailed.class);
        assertEquals(main.getString(R.string.generic_error_message), ShadowToast.getTextOfLatestToast());
        // On failure the generic error toast is shown and no section views are added.
        assertEquals(0, sections(main).getChildCount());

        // Cycling the same activity from pause back to resume makes My Health ask for its home
        // again, and two sections appearing proves the retry.
        mainScreen.pause().stop().restart().start().resume();
        await(() -> sections(main).getChildCount() == 2);
    }

    @Test
    public void untouchedPersonalInfoIsNotSavedAndRecordsThatFailToLoadBuildNoTabs() throws Exception {
        MainActivity main = startOnMyHealth();
        openRecords(main).onBackPressed();
        // Idling runs any pending main-thread work, so a late UserProfileUpdateRequest from
        // leaving the untouched form would have been counted.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, count(UserEventHandler.UserProfileUpdateRequest.class));

        backend().failNext("GET", "/api/user/medical-records", 500);
        main.findViewById(R.id.layout_medical_record).performClick();
        MedicalRecordsActivity records = awaitStarted(main, MedicalRecordsActivity.class);
        // When the records request fails, the screen shows its load error toast and builds no
        // tabs. openRecords is not used here because it asserts four tabs.
        awaitEvent(MedicalRecordController.LoadRecordsFailed.class);
        assertEquals("Erro ao carregar as informações.", ShadowToast.getTextOfLatestToast());
        assertEquals(0, ((TabLayout) records.findViewById(R.id.tab_medical_records)).getTabCount());
    }

    /** Resumes My Health and waits for the home it asks for again. */
    private View resumeMyHealth() {
        // The count taken before the lifecycle cycle lets the wait tell a newly loaded home apart
        // from the earlier ones.
        long homes = count(MyHealthCategoryController.HomeSucceeded.class);
        mainScreen.pause().stop().restart().start().resume();
        await(() -> count(MyHealthCategoryController.HomeSucceeded.class) > homes);
        return myHealth(mainScreen.get()).getView();
    }

    @Test
    public void dietCardOpensTheDietOnlyForASubscriberOnTheirOwnDiet() throws Exception {
        MainActivity main = startOnMyHealth();
        // signInSubscriber is expected to leave a session event with a non-anonymous user. Saving
        // that user to UserStorage is what the diet card uses on the following resumes.
        signInSubscriber("11987654321");
        User subscriber = last(UserEventHandler.UserSessionEvent.class).user;
        assertFalse(subscriber.isAnonymous());
        new UserStorage(app()).saveUser(subscriber);

        // A subscriber without a diet of their own is offered the diet, not shown it.
        resumeMyHealth().findViewById(R.id.diet_plan_view_start_continue_text_view_button).performClick();
        awaitStarted(main, DietBePremiumActivity.class);

        // Selecting a diet with gender id 1 for this user gives them a diet of their own. After
        // the next home, the card shows its change-diet control, and start opens
        // DietDetailActivity with EXTRA_DIET_ID 1.
        DietSelectRequest choice = new DietSelectRequest();
        choice.setGenderId(1L);
        choice.setUserId(subscriber.getId());
        post(new DietService.SelectRequest(1, choice));
        awaitEvent(DietService.SelectSaved.class);
        View card = resumeMyHealth();
        await(() -> card.findViewById(R.id.diet_plan_view_change_diet_text_view_button).isShown());
        card.findViewById(R.id.diet_plan_view_start_continue_text_view_button).performClick();
        // Only the started intent is checked here; the detail screen itself is never built.
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(DietDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(1L, opened.getLongExtra("EXTRA_DIET_ID", 0));
    }
}
