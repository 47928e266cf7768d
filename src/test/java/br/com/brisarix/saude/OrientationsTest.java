/*
 * Robolectric tests that drive the orientations tab of MainActivity and the screens it opens
 * (theme lists, article and post details, specialists, glossary, the freemium screen) against the
 * data that the inherited backend() sets up. Most tests start with orientationsTab or themeTab.
 * They move through screens with clickRow and awaitStarted, and they check results by reading
 * adapter sizes with count or the view tree with texts and shownHtml. Some tests also inspect the
 * EventBus traffic in the inherited events list, such as the ArticleQueryRequest posts that paging
 * and refresh produce. awaitTimed is needed wherever images or the video player must make
 * progress, because it advances the shadow clock while it waits.
 */
package br.com.brisarix.saude;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;

import cn.jzvd.JZMediaManager;
import de.greenrobot.event.EventBus;
import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;

import java.time.Duration;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;
import java.util.function.Function;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import app.content.ArticleHandler;
import app.content.UserEventHandler;
import app.ui.adapter.ItemAdapter;
import br.com.brisarix.library.model.ListResult;
import br.com.brisarix.library.model.SimpleArticle;
import br.com.brisarix.library.view.WrappableWebView;
import br.com.brisarix.saude.activity.DetailActivity;
import br.com.brisarix.saude.activity.FreemiumActivity;
import br.com.brisarix.saude.activity.GlossaryActivity;
import br.com.brisarix.saude.activity.GlossaryDetailActivity;
import br.com.brisarix.saude.activity.MainActivity;
import br.com.brisarix.saude.activity.OrientationsListActivity;
import br.com.brisarix.saude.activity.PostDetailActivity;
import br.com.brisarix.saude.activity.SpecialistCategoriesActivity;
import br.com.brisarix.saude.activity.SpecialistPostsByCategoryActivity;
import br.com.brisarix.saude.fragment.NewsFragment;
import br.com.brisarix.saude.model.Glossary;
import br.com.brisarix.saude.model.GlossaryChapter;
import br.com.brisarix.tim.saude.R;

/** Orientations, from the orientations tab against the backend stand-in. */
public class OrientationsTest extends RunningApp {

    /** The main screen on the orientations tab, its home loaded. */
    private MainActivity orientationsTab() throws Exception {
        backend();
        // subscriberReadsTheLockedArticle calls recordEvents itself before it reaches this helper,
        // so the call here is skipped whenever this test object is already an EventBus subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            recordEvents();
        }
        // setup() takes the activity through create, start and resume, so its views exist and are
        // attached when the tab is selected on the next line.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.menu_orientaton);
        // The tab counts as loaded once the home's text "Nutricionista" shows up in the view tree.
        await(() -> texts(main).contains("Nutricionista"));
        return main;
    }

    @Test
    public void homeShowsSpecialistsThemesAndArticles() throws Exception {
        MainActivity main = orientationsTab();
        assertTrue(texts(main).contains("Saúde da mulher") && texts(main).contains("Café da manhã saudável em cinco passos"));
        // count reads the adapter size rather than the drawn rows, so rows that are scrolled out
        // of sight still count.
        assertEquals(4, count(main, R.id.recycler_articles));
        assertEquals(3, count(main, R.id.recycler_specialists));
        assertEquals(4, count(main, R.id.recycler_themes));
    }

    @Test
    public void themeTabListsItsArticlesAndPages() throws Exception {
        OrientationsListActivity list = themeTab(orientationsTab(), 1);
        ViewPager pager = list.findViewById(R.id.viewpager);
        // The leading all-articles tab moves every theme one place to the right, so the second
        // theme (position 1) opens on pager index 2.
        assertEquals(2, pager.getCurrentItem());
        awaitTimed(() -> texts(news(list, 2).getView()).contains("Treino intervalado em casa"));
        String shown = texts(news(list, 2).getView());
        // The missing title shows that the tab holds only this theme's articles, not the full
        // list.
        assertTrue(shown, shown.contains("Alongamento no trabalho") && shown.contains("Caminhada para iniciantes")
                && !shown.contains("Lanches rápidos e nutritivos"));

        // the leading tab holds all 11: five a page (the first is the highlight), the next at the bottom of the scroll
        pager.setCurrentItem(0);
        // Index 0 is the all-articles tab that the existing comment describes.
        View all = news(list, 0).getView();
        // A first page holds 5 articles. One of them is the highlight, which is shown outside the
        // recycler, so the recycler gets 4 rows.
        await(() -> count(all, R.id.recycler_articles) == 4);
        NestedScrollView scroll = all.findViewById(R.id.nested_scroll);
        // Each scroll to the bottom loads the next page. Page 2 adds 5 rows, giving 4 + 5 = 9, and
        // page 3 holds the eleventh article, giving 10. Together with the highlight that makes all
        // 11.
        for (int expected : new int[] {9, 10}) {
            // Content height minus viewport height is the largest scroll offset, which is the
            // bottom of the list.
            scroll.scrollTo(0, scroll.getChildAt(0).getMeasuredHeight() - scroll.getMeasuredHeight());
            await(() -> count(all, R.id.recycler_articles) == expected);
            // The loop waits for the layout pass after the new rows arrive. Without it, the next
            // scroll would use the old, shorter measured height and could stop short of the new
            // bottom.
            awaitTimed(() -> !scroll.isLayoutRequested());
        }
        // past the last page the bottom asks for nothing more
        long asked = events.stream().filter(e -> e instanceof ArticleHandler.ArticleQueryRequest).count();
        // The number of queries is taken before the last scroll, so any request that scroll causes
        // would change it.
        int before = scroll.getScrollY();
        scroll.scrollTo(0, scroll.getChildAt(0).getMeasuredHeight() - scroll.getMeasuredHeight());
        // The offset grows because the content got taller with page 3, so the bottom really was
        // reached again.
        assertTrue(scroll.getScrollY() > before);
        // The count is unchanged, which means no page after the third was requested.
        assertEquals(asked, events.stream().filter(e -> e instanceof ArticleHandler.ArticleQueryRequest).count());
    }

    @Test
    public void refreshWhileTheNextPageLoadsRebuildsTheFirstPage() throws Exception {
        OrientationsListActivity list = themeTab(orientationsTab(), 1);
        ((ViewPager) list.findViewById(R.id.viewpager)).setCurrentItem(0);
        View all = news(list, 0).getView();
        await(() -> count(all, R.id.recycler_articles) == 4);
        NestedScrollView scroll = all.findViewById(R.id.nested_scroll);
        // Scrolling to the bottom asks for page 2, and the refresh below is fired before that
        // answer is awaited.
        scroll.scrollTo(0, scroll.getChildAt(0).getMeasuredHeight() - scroll.getMeasuredHeight());
        // pulled down before the second page answers
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(
                all.findViewById(R.id.listings_swipe_refresh_layout), "mListener")).onRefresh();
        // The refresh listener is read from SwipeRefreshLayout's private mListener field and
        // called directly, as a pull-down gesture would call it. The latest recorded query right
        // after that call is taken to be the refresh's own request.
        ArticleHandler.ArticleQueryRequest refresh = lastQuery();
        // The match uses the same request object (==), so the success that answers page 2 cannot
        // end the wait.
        await(() -> events.stream().anyMatch(e -> e instanceof ArticleHandler.ArticleQuerySuccess
                && ((ArticleHandler.ArticleQuerySuccess) e).request == refresh));
        assertEquals(1, refresh.page);
        // Four rows means the list was rebuilt from page 1 alone, not from page 1 plus page 2
        // (which would give 9).
        assertEquals(4, count(all, R.id.recycler_articles));
    }

    @Test
    public void themeWithoutArticlesShowsAnEmptyList() throws Exception {
        backend();
        recordEvents();
        // A plain AppCompatActivity hosts the fragment, so no main screen or theme list is
        // involved.
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        NewsFragment news = NewsFragment.newInstance(3, "Sono");
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, news).commitNow();
        // An empty result is posted by hand as the success of the fragment's own request, the last
        // one recorded.
        ListResult<SimpleArticle> none = new ListResult<>();
        none.setList(new ArrayList<>());
        post(new ArticleHandler.ArticleQuerySuccess(lastQuery(), none));
        assertEquals(0, count(news.getView(), R.id.recycler_articles));
        // With no articles there is no highlight article, so clicking its image must start no
        // activity.
        news.getView().findViewById(R.id.image_highlight_article).performClick();
        assertEquals(null, shadowOf(host).getNextStartedActivity());
    }

    /**
     * reduce((a, b) -> b) keeps the last request recorded. get() throws NoSuchElementException
     * when none was recorded.
     */
    private ArticleHandler.ArticleQueryRequest lastQuery() {
        return (ArticleHandler.ArticleQueryRequest) events.stream()
                .filter(e -> e instanceof ArticleHandler.ArticleQueryRequest).reduce((a, b) -> b).get();
    }

    @Test
    public void articleOpensWithItsBodyAndRelatedArticles() throws Exception {
        MainActivity main = orientationsTab();
        clickRow(main.findViewById(R.id.recycler_articles), 0);
        DetailActivity detail = awaitStarted(main, DetailActivity.class);
        awaitTimed(() -> texts(detail).contains("Frutas, cereal integral e uma proteína."));
        // The body arrives as HTML and must be shown as rendered text, with no literal tags left
        // in it.
        assertTrue(texts(detail).contains("Café da manhã saudável em cinco passos") && !texts(detail).contains("<p>"));
        awaitTimed(() -> texts(detail.findViewById(R.id.related_recycler)).contains("Quanta água beber por dia"));
        assertEquals(3, count(detail, R.id.related_recycler));

        // A related article opens a further DetailActivity from the first one.
        clickRow(detail.findViewById(R.id.related_recycler), 0);
        DetailActivity related = awaitStarted(detail, DetailActivity.class);
        awaitTimed(() -> texts(related).contains("Cerca de dois litros por dia"));
    }

    @Test
    public void articleWhosePictureFailsStillShowsItsBody() throws Exception {
        MainActivity main = orientationsTab();
        // The failure is set after the home has loaded, so only the article picture's request gets
        // the 404.
        backend().failNext("GET", "/img/artigo-101@3x.png", 404);
        clickRow(main.findViewById(R.id.recycler_articles), 0);
        DetailActivity detail = awaitStarted(main, DetailActivity.class);
        awaitTimed(() -> texts(detail).contains("Frutas, cereal integral e uma proteína."));
    }

    @Test
    public void videoArticlePlays() throws Exception {
        MainActivity main = orientationsTab();
        clickRow(main.findViewById(R.id.recycler_articles), 1);
        DetailActivity detail = awaitStarted(main, DetailActivity.class);
        JZVideoPlayerStandard player = detail.findViewById(R.id.player_exo);
        awaitTimed(() -> player.isShown() && texts(detail).contains("Faça uma pausa a cada hora"));
        // the theme line starts below the player and its shadow
        int[] theme = new int[2], video = new int[2];
        // Both views report their position in window coordinates, and index 1 holds the y value.
        // For example, with the video container at y = 100 and a height of 200, the theme line
        // must start at y = 300 or lower.
        detail.findViewById(R.id.nested_scroll).getLocationInWindow(theme);
        View container = detail.findViewById(R.id.layout_video_container);
        container.getLocationInWindow(video);
        assertTrue(theme[1] >= video[1] + container.getHeight());
        String url = "http://localhost:18089/media/alongamento.mp4";
        assertEquals(url, player.getCurrentUrl());
        // the stream as the platform's decoder would report it: an hour long, its first frame drawn as it starts
        ShadowMediaPlayer.MediaInfo media = new ShadowMediaPlayer.MediaInfo(3600000, 10);
        // At 1 ms into playback the shadow reports that rendering has started, with the extra
        // value 0.
        media.scheduleInfoAtOffset(1, MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START, 0);
        // The info is registered under the player's URL before the click, because
        // ShadowMediaPlayer looks it up by data source when the player sets that source.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), media);

        player.startButton.performClick();
        // The click alone only reaches preparing; playback waits for a surface.
        assertEquals(JZVideoPlayer.CURRENT_STATE_PREPARING, player.currentState);
        // the window's surface, which the player's texture view waits for
        JZMediaManager.textureView.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), 320, 180);
        // Robolectric draws no window, so the surface is handed to JZMediaManager's texture view
        // directly, at 320 × 180. Playing is reached only after that and after the clock passes
        // the 10 ms preparation delay.
        awaitTimed(() -> player.currentState == JZVideoPlayer.CURRENT_STATE_PLAYING);
        assertTrue(JZMediaManager.isPlaying());
    }

    @Test
    public void lockedArticleOpensTheFreemiumScreenForTheAnonymousUser() throws Exception {
        // The first theme's page is tab 1, and its row 1 is the locked article 104.
        OrientationsListActivity list = themeTab(orientationsTab(), 0);
        clickRow(news(list, 1).getView().findViewById(R.id.recycler_articles), 1);
        ShadowActivity.IntentForResult opened = shadowOf(list).getNextStartedActivityForResult();
        assertEquals(104L, opened.intent.getLongExtra("articleId", 0));
        // Robolectric only records the intent for a result, so the detail screen is built from
        // that intent by hand.
        DetailActivity detail = Robolectric.buildActivity(DetailActivity.class, opened.intent).setup().get();
        await(detail::isFinishing);
        // For the anonymous user the detail screen finishes itself with result 403.
        assertEquals(403, shadowOf(detail).getResultCode());
        // The 403 is delivered back to the list, which then opens the freemium screen.
        shadowOf(list).receiveResult(opened.intent, shadowOf(detail).getResultCode(), null);
        awaitStarted(list, FreemiumActivity.class);
    }

    @Test
    public void specialistCategoriesPostsAndPostDetailOpen() throws Exception {
        MainActivity main = orientationsTab();
        clickRow(main.findViewById(R.id.recycler_specialists), 0);
        SpecialistCategoriesActivity categories = awaitStarted(main, SpecialistCategoriesActivity.class);
        awaitTimed(() -> texts(categories).contains("Beatriz Rocha") && texts(categories).contains("Receitas"));
        assertEquals(2, count(categories, R.id.recycler_categories));

        clickRow(categories.findViewById(R.id.recycler_categories), 0);
        SpecialistPostsByCategoryActivity posts = awaitStarted(categories, SpecialistPostsByCategoryActivity.class);
        awaitTimed(() -> texts(posts).contains("O papel das fibras") && texts(posts).contains("Emagrecimento"));
        assertEquals(2, count(posts, R.id.recycler_specialists_posts));

        clickRow(posts.findViewById(R.id.recycler_specialists_posts), 1);
        PostDetailActivity post = awaitStarted(posts, PostDetailActivity.class);
        // The post body is in a web view, not a TextView, so it is read through shownHtml.
        awaitTimed(() -> shownHtml(post).contains("Fibras dão saciedade") && texts(post).contains("Emagrecer sem dietas da moda"));
        assertEquals(1, count(post, R.id.related_recycler));
    }

    @Test
    public void glossarySearchesAndATermOpensOnItsThreeTabs() throws Exception {
        MainActivity main = orientationsTab();
        main.findViewById(R.id.layout_home_orientations_glossary).performClick();
        GlossaryActivity glossary = awaitStarted(main, GlossaryActivity.class);
        RecyclerView chapters = glossary.findViewById(R.id.az_group_recycler);
        // The expected text is in the format that terms produces: each chapter letter and then its
        // terms, every one followed by a space.
        String all = "A Anemia Asma C Catapora D Dengue Diabetes H Hipertensão ";
        await(() -> terms(chapters).equals(all));

        EditText search = glossary.findViewById(R.id.header_search);
        // "EN" matches "Dengue" and "Hipertensão" regardless of case. Chapters left without a
        // match (A and C) drop out of the list.
        search.setText("EN");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        await(() -> terms(chapters).equals("D Dengue H Hipertensão "));
        // An empty search brings back the full list.
        search.setText("");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        await(() -> terms(chapters).equals(all));

        // The lowercase query still finds "Asma", so the match ignores case.
        search.setText("asma");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        await(() -> terms(chapters).equals("A Asma "));
        // The row's nested recycler exists only once the chapter's view holder is laid out.
        awaitTimed(() -> chapters.findViewHolderForAdapterPosition(0) != null);
        clickRow(chapters.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.az_recycler), 0);
        GlossaryDetailActivity detail = awaitStarted(glossary, GlossaryDetailActivity.class);
        awaitTimed(() -> shownHtml(detail).contains("Estreita os brônquios."));
        TabLayout tabs = detail.findViewById(R.id.tab_sections);
        // Each tab that is selected loads its own section into the shown web view.
        tabs.getTabAt(1).select();
        awaitTimed(() -> shownHtml(detail).contains("Chiado e falta de ar."));
        tabs.getTabAt(2).select();
        awaitTimed(() -> shownHtml(detail).contains("Evite poeira e fumaça"));
        assertTrue(texts(detail), texts(detail).contains("Asma"));
    }

    // ---- rules and error paths ----

    @Test
    public void failedHomeLoadKeepsTheContentHiddenAndSaysSo() throws Exception {
        // The failure is set before the activity is built, so it hits the home request.
        backend().failNext("GET", "/api/orientations", 500);
        recordEvents();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.menu_orientaton);
        await(() -> main.getString(R.string.generic_error_message).equals(ShadowToast.getTextOfLatestToast()));
        // The main content stays GONE after the failure, and the toast is the only feedback.
        assertEquals(View.GONE, main.findViewById(R.id.layout_main_content).getVisibility());
    }

    @Test
    public void lockedRelatedArticleOpensTheFreemiumScreenFromTheArticle() throws Exception {
        MainActivity main = orientationsTab();
        clickRow(main.findViewById(R.id.recycler_articles), 0);
        DetailActivity detail = awaitStarted(main, DetailActivity.class);
        awaitTimed(() -> count(detail, R.id.related_recycler) == 3);
        // Row 1 of the related list is the locked article 104, the same one the theme list holds.
        clickRow(detail.findViewById(R.id.related_recycler), 1);

        ShadowActivity.IntentForResult opened = shadowOf(detail).getNextStartedActivityForResult();
        DetailActivity locked = Robolectric.buildActivity(DetailActivity.class, opened.intent).setup().get();
        await(locked::isFinishing);
        assertEquals(104L, opened.intent.getLongExtra("articleId", 0));
        // The 403 result goes back to the first detail screen, which must open the freemium screen
        // itself.
        shadowOf(detail).receiveResult(opened.intent, shadowOf(locked).getResultCode(), null);
        awaitStarted(detail, FreemiumActivity.class);
    }

    @Test
    public void subscriberReadsTheLockedArticle() throws Exception {
        String number = "11987650426";
        // The number is marked as a subscriber before signing in, so the login request below is
        // accepted.
        backend().markSubscribed(number);
        recordEvents();
        // the sign screen's two requests: the number, then the PIN the stand-in sent
        post(new UserEventHandler.UserLoginRequest(number));
        awaitEvent(UserEventHandler.RequestDoneEvent.class);
        // pinFor gives the PIN that the login request produced, so the second request signs the
        // number in.
        post(new UserEventHandler.UserUpdateRequest(number, backend().pinFor(number)));
        assertFalse(awaitEvent(UserEventHandler.UserSessionEvent.class).user.isAnonymous());

        OrientationsListActivity list = themeTab(orientationsTab(), 0);
        clickRow(news(list, 1).getView().findViewById(R.id.recycler_articles), 1);
        DetailActivity detail = Robolectric.buildActivity(DetailActivity.class,
                shadowOf(list).getNextStartedActivityForResult().intent).setup().get();
        awaitTimed(() -> texts(detail).contains("Prefira integrais e fracione as refeições."));
        // Unlike the anonymous case, the detail screen stays open.
        assertFalse(detail.isFinishing());
    }

    @Test
    public void glossarySearchWithoutMatchesKeepsTheListAndSaysSo() throws Exception {
        MainActivity main = orientationsTab();
        main.findViewById(R.id.layout_home_orientations_glossary).performClick();
        GlossaryActivity glossary = awaitStarted(main, GlossaryActivity.class);
        RecyclerView chapters = glossary.findViewById(R.id.az_group_recycler);
        // The list holds four chapters: A, C, D and H.
        await(() -> chapters.getAdapter().getItemCount() == 4);
        String all = terms(chapters);

        EditText search = glossary.findViewById(R.id.header_search);
        search.setText("xyz");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The no-results message appears while the adapter keeps its previous chapters.
        awaitTimed(() -> texts(glossary).contains(glossary.getString(R.string.glossary_no_results_found)));
        assertEquals(all, terms(chapters));
    }

    /** The chapters' letters and terms, as listed. */
    static String terms(RecyclerView chapters) {
        // For the full glossary this gives "A Anemia Asma C Catapora …", with a trailing space
        // after the last term.
        StringBuilder out = new StringBuilder();
        // The cast is unchecked and assumes the chapter list uses ItemAdapter of GlossaryChapter;
        // any other adapter type fails with a ClassCastException when an item is read.
        ItemAdapter<GlossaryChapter> adapter = (ItemAdapter<GlossaryChapter>) chapters.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            out.append(adapter.getItem(i).getLetter()).append(' ');
            for (Glossary term : adapter.getItem(i).getItems()) {
                out.append(term.getTitle()).append(' ');
            }
        }
        return out.toString();
    }

    /** The pages the shown web views hold. */
    static String shownHtml(Activity activity) {
        // Only pages passed to loadDataWithBaseURL are seen. Web views that are hidden or never
        // loaded add an empty string, and the pages are joined with no separator.
        return gather(activity.getWindow().getDecorView(), v -> v instanceof WrappableWebView && v.isShown()
                && shadowOf(((WrappableWebView) v).getWebView()).getLastLoadDataWithBaseURL() != null
                ? shadowOf(((WrappableWebView) v).getWebView()).getLastLoadDataWithBaseURL().data : "");
    }

    /** Waits with the clock running: image loads (Picasso batches its answers with a delay) and players need it. */
    static void awaitTimed(BooleanSupplier condition) {
        await(() -> {
            // The clock moves 50 ms before each check, so delayed work such as image batches and
            // player preparation can run between checks.
            ShadowSystemClock.advanceBy(Duration.ofMillis(50));
            return condition.getAsBoolean();
        });
    }

    /** The home's theme at the position opens the list on that theme's tab, its first page loaded. */
    static OrientationsListActivity themeTab(MainActivity main, int position) {
        // Tab position + 1 is used both as the pager index and as the theme id, which holds for
        // this data.
        clickRow(main.findViewById(R.id.recycler_themes), position);
        OrientationsListActivity list = awaitStarted(main, OrientationsListActivity.class);
        // The pager creates its fragments lazily, so the fragment and its view are checked for
        // null before rows are counted.
        await(() -> news(list, position + 1) != null && news(list, position + 1).getView() != null
                && count(news(list, position + 1).getView(), R.id.recycler_articles) > 0);
        return list;
    }

    /** The tab page of the theme. */
    static NewsFragment news(AppCompatActivity activity, long themeId) {
        // The page is matched by its "themeId" argument, not by its pager index. The result is
        // null while that page has not been created.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof NewsFragment && f.getArguments().getLong("themeId") == themeId) {
                return (NewsFragment) f;
            }
        }
        return null;
    }

    /**
     * Clicks the row at the position, waiting first for it to be laid out.
     */
    static void clickRow(RecyclerView recycler, int position) {
        // A RecyclerView only has view holders for rows that are laid out, so the row is scrolled
        // into place first.
        recycler.scrollToPosition(position);
        await(() -> recycler.findViewHolderForAdapterPosition(position) != null);
        View row = recycler.findViewHolderForAdapterPosition(position).itemView;
        // Rows that have a layout_item_content child take the click there, and the others take it
        // on the row itself.
        View content = row.findViewById(R.id.layout_item_content);
        (content != null ? content : row).performClick();
    }

    /**
     * Size of the recycler's adapter. The result is -1 while no adapter is set, which is distinct
     * from 0 for an empty list.
     */
    static int count(View root, int recycler) {
        RecyclerView view = root.findViewById(recycler);
        return view.getAdapter() == null ? -1 : view.getAdapter().getItemCount();
    }

    static int count(Activity activity, int recycler) {
        return count(activity.getWindow().getDecorView(), recycler);
    }

    /** Every text of the tree, one a line. */
    static String texts(Activity activity) {
        // EditText is a TextView, so the text typed into a search box is included too.
        return texts(activity.getWindow().getDecorView());
    }

    static String texts(View root) {
        return gather(root, v -> v instanceof TextView ? ((TextView) v).getText() + "\n" : "");
    }

    /**
     * Walks the tree depth-first: a view's own result comes before its children's, in child order.
     */
    private static String gather(View view, Function<View, String> what) {
        StringBuilder out = new StringBuilder(what.apply(view));
        // The instanceof check runs in the loop condition, so a view that is not a ViewGroup gives
        // zero iterations.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            out.append(gather(((ViewGroup) view).getChildAt(i), what));
        }
        return out.toString();
    }
}
