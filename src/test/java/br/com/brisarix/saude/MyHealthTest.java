package br.com.brisarix.saude;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.SurfaceTexture;
import android.os.Looper;
import android.content.Intent;
import android.widget.EditText;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.time.Duration;
import java.util.Calendar;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;

import br.com.brisarix.saude.activity.CategoriesBySectionActivity;
import br.com.brisarix.saude.activity.CategoryDetailActivity;
import br.com.brisarix.saude.activity.DietBePremiumActivity;
import br.com.brisarix.saude.activity.FinishTrainingActivity;
import br.com.brisarix.saude.activity.IntroActivity;
import br.com.brisarix.saude.activity.BloodDialogActivity;
import br.com.brisarix.saude.activity.MedicalRecordsActivity;
import br.com.brisarix.saude.activity.MainActivity;
import br.com.brisarix.saude.activity.SplashActivity;
import br.com.brisarix.saude.activity.TrainingVideoActivity;
import br.com.brisarix.saude.fragment.MyHealthFragment;
import br.com.brisarix.saude.adapter.TabPagerAdapter;
import br.com.brisarix.saude.model.CustomDeeplink;
import br.com.brisarix.saude.remote.MyHealthCategoryController;
import br.com.brisarix.saude.remote.MedicalRecordController;
import br.com.brisarix.saude.view.LessonVideoPlayerView;
import br.com.brisarix.tim.saude.R;
import br.com.brisarix.library.model.User;
import app.content.UserEventHandler;
import cn.jzvd.JZMediaManager;
import cn.jzvd.JZVideoPlayer;

/** My Health (jobs 15-19), from the app's start against the backend stand-in. */
public class MyHealthTest extends RunningApp {

    /** Splash -> Intro -> "medical record" priority -> Main, which opens on My Health. */
    private MainActivity startOnMyHealth() throws Exception {
        backend();
        recordEvents();
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        IntroActivity intro = awaitStarted(splash, IntroActivity.class);
        intro.findViewById(R.id.layout_medical_record).performClick();
        MainActivity main = awaitStarted(intro, MainActivity.class);
        await(() -> myHealth(main) != null && myHealth(main).getView() != null
                && ((ViewGroup) myHealth(main).getView().findViewById(R.id.layout_my_health_categories_container)).getChildCount() > 0);
        return main;
    }

    private static MyHealthFragment myHealth(FragmentActivity main) {
        Fragment f = main.getSupportFragmentManager().findFragmentById(R.id.content);
        return f instanceof MyHealthFragment ? (MyHealthFragment) f : null;
    }

    private static View findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown()) {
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

    private static boolean showsText(View view, String text) {
        return findText(view, text) != null;
    }

    /** Clicks the nearest view holding the text that takes clicks (a row, a card). */
    private static void clickText(Activity activity, String text) {
        View root = activity.getWindow().getDecorView();
        await(() -> showsText(root, text));
        View view = findText(root, text);
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    @Test
    public void myHealthShowsSectionsLessonsAndDietCard() throws Exception {
        MainActivity main = startOnMyHealth();
        View root = myHealth(main).getView();
        ViewGroup sections = root.findViewById(R.id.layout_my_health_categories_container);
        assertEquals(2, sections.getChildCount());
        await(() -> showsText(root, "Engasgo") && showsText(root, "Gestação"));
        assertTrue(showsText(root, "Primeiros socorros"));
        await(() -> showsText(root, "Plano de dieta")
                && root.findViewById(R.id.diet_plan_view_start_continue_layout).isShown());

        // The stand-in's user is anonymous: starting the diet offers premium, not the diet itself.
        root.findViewById(R.id.diet_plan_view_start_continue_text_view_button).performClick();
        awaitStarted(main, DietBePremiumActivity.class);
    }

    @Test
    public void sectionListsItsLessonsAndStartingOneMarksItWatched() throws Exception {
        MainActivity main = startOnMyHealth();
        ViewGroup sections = myHealth(main).getView().findViewById(R.id.layout_my_health_categories_container);
        sections.getChildAt(0).findViewById(R.id.text_see_all_categories).performClick();
        CategoriesBySectionActivity section = awaitStarted(main, CategoriesBySectionActivity.class);
        RecyclerView list = section.findViewById(R.id.recycler_categories);
        await(() -> showsText(list, "Engasgo"));
        assertEquals(2, list.getAdapter().getItemCount());
        assertTrue(showsText(section.findViewById(R.id.text_header), "Primeiros socorros"));
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.text_category_last_seen).getVisibility());

        clickText(section, "Engasgo");
        CategoryDetailActivity detail = awaitStarted(section, CategoryDetailActivity.class);
        await(() -> showsText(detail.findViewById(R.id.text_category_name), "Engasgo"));
        detail.findViewById(R.id.button_start_category).performClick();
        awaitEvent(MyHealthCategoryController.CategoryWatchSucceeded.class);
        awaitStarted(detail, TrainingVideoActivity.class);

        // The section, asked again, reports the lesson as seen.
        sections.getChildAt(0).findViewById(R.id.text_see_all_categories).performClick();
        CategoriesBySectionActivity again = awaitStarted(main, CategoriesBySectionActivity.class);
        RecyclerView rows = again.findViewById(R.id.recycler_categories);
        await(() -> showsText(rows, "Engasgo"));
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
        for (String shown : new String[] {"1", "2"}) {
            assertTrue(count.getText().toString(), count.getText().toString().contains(shown));
            player.thumbImage.performClick();
            // Android hands the player's TextureView a surface once hardware draws it; Robolectric draws none.
            JZMediaManager.textureView.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), 320, 180);
            await(() -> {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                return player.currentState == JZVideoPlayer.CURRENT_STATE_AUTO_COMPLETE;
            });
            training.findViewById(R.id.text_jump_finish).performClick();
        }
        FinishTrainingActivity finish = awaitStarted(training, FinishTrainingActivity.class);
        finish.findViewById(R.id.button_close).performClick();
        MainActivity back = awaitStarted(finish, MainActivity.class);
        assertEquals("infos_pessoais", ((CustomDeeplink) back.getIntent().getParcelableExtra("EXTRA_SECTION")).getSection());
        await(() -> myHealth(back) != null);
        assertEquals(R.id.menu_my_health, ((BottomNavigationView) back.findViewById(R.id.bottom_navigation)).getSelectedItemId());
    }

    private static MedicalRecordsActivity openRecords(MainActivity main) {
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
        MedicalRecordsActivity records = openRecords(startOnMyHealth());
        View form = records.findViewById(R.id.birth_date_edittext).getRootView();

        records.findViewById(R.id.birth_date_edittext).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DatePickerDialog picker = (DatePickerDialog) records.getSupportFragmentManager().findFragmentByTag("Datepickerdialog");
        picker.onDayOfMonthSelected(1990, Calendar.MARCH, 5);
        picker.getDialog().findViewById(com.wdullaer.materialdatetimepicker.R.id.mdtp_ok).performClick();
        EditText height = records.findViewById(R.id.height_edittext);
        for (String digit : new String[] {"1", "7", "5"}) {
            height.append(digit);
        }
        assertEquals("1,75", height.getText().toString());
        ((EditText) records.findViewById(R.id.weight_edittext)).setText("70");
        records.findViewById(R.id.gender_male).performClick();
        records.findViewById(R.id.donor_checkbox).performClick();

        records.findViewById(R.id.blood_textview).performClick();
        Intent asked = shadowOf(records).peekNextStartedActivityForResult().intent;
        BloodDialogActivity dialog = awaitStarted(records, BloodDialogActivity.class);
        clickText(dialog, "O-");
        assertEquals(123, shadowOf(dialog).getResultCode());
        shadowOf(records).receiveResult(asked, 123, shadowOf(dialog).getResultIntent());
        assertTrue(showsText(form, "O-"));

        records.onBackPressed();
        awaitEvent(UserEventHandler.UserUpdatedEvent.class);
        await(() -> events.stream().anyMatch(e -> e instanceof UserEventHandler.UserSessionEvent
                && "05/03/1990".equals(((UserEventHandler.UserSessionEvent) e).user.getBirthdate())));
        User saved = events.stream().filter(e -> e instanceof UserEventHandler.UserSessionEvent)
                .map(e -> ((UserEventHandler.UserSessionEvent) e).user).reduce((a, b) -> b).get();
        assertEquals("1.75", saved.getHeight());
        assertEquals("70", saved.getWeight());
        assertEquals("MALE", saved.getGender());
        assertEquals("O_NEGATIVE", saved.getBloodType());
        assertEquals(Boolean.TRUE, saved.getOrganDonor());
    }

    /** The allergies tab (the stand-in's second record) of the record screen. */
    private static View allergies(MedicalRecordsActivity records) {
        ((TabLayout) records.findViewById(R.id.tab_medical_records)).getTabAt(2).select();
        ViewPager pager = records.findViewById(R.id.viewpager);
        await(() -> ((TabPagerAdapter) pager.getAdapter()).getItem(2).getView() != null);
        return ((TabPagerAdapter) pager.getAdapter()).getItem(2).getView();
    }

    private long count(Class<?> type) {
        return events.stream().filter(type::isInstance).count();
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
        tab.findViewById(R.id.add_problem_button).performClick();
        awaitEvent(MedicalRecordController.CreateRecordSucceeded.class);
        await(() -> showsText(list, "Penicilina"));

        // Opened again, the record screen shows the allergy the stand-in kept; removing it deletes it there.
        MedicalRecordsActivity again = openRecords(main);
        View tab2 = allergies(again);
        RecyclerView list2 = tab2.findViewById(R.id.health_problem_recycler);
        await(() -> showsText(list2, "Penicilina"));
        list2.getChildAt(0).findViewById(R.id.remove_health_info).performClick();
        await(() -> list2.getAdapter().getItemCount() == 0);
        awaitEvent(MedicalRecordController.DeleteRecordSucceeded.class);

        clickText(again, "Desfazer");
        await(() -> showsText(list2, "Penicilina"));
        await(() -> count(MedicalRecordController.CreateRecordSucceeded.class) == 2);
        post(new MedicalRecordController.LoadRecordsRequest());
        await(() -> count(MedicalRecordController.LoadRecordsSucceeded.class) == 3);
        MedicalRecordController.LoadRecordsSucceeded kept = (MedicalRecordController.LoadRecordsSucceeded) events.stream()
                .filter(MedicalRecordController.LoadRecordsSucceeded.class::isInstance).reduce((a, b) -> b).get();
        assertEquals("Penicilina", kept.records.get(1).getValues().get(0).getText());
    }
}
