/*
 * Drives the app's handlers through the event bus the way screens would. Each test calls
 * backend(), starts recording events, posts a request object and waits for the reply event by its
 * class. Requests carry their inputs in public fields or constructor arguments, and the assertions
 * read the returned lists or the recorded events. failNext on the backend turns the next matching
 * call into an error status, so the error event can be checked.
 */
package app.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;

import br.com.brisarix.library.model.SimpleArticle;
import br.com.brisarix.library.model.Theme;
import br.com.brisarix.saude.RunningApp;
import br.com.brisarix.saude.remote.TrainingEventHandler;

/** The handler jobs no screen starts, answered through the real clients and handlers by the backend stand-in. */
public class HandlersTest extends RunningApp {

    @Test
    public void sessionFetchGivesAnAnonymousFirstTimeUser() throws Exception {
        backend();
        // Recording starts before any post, so no reply can be missed.
        recordEvents();
        post(new UserEventHandler.UserFetchRequest());

        UserEventHandler.UserSessionEvent session = awaitEvent(UserEventHandler.UserSessionEvent.class);
        assertTrue(session.user.isAnonymous());
        assertTrue(session.user.getId() != null);
        assertTrue(session.firstTime);

        // An error status is a failed fetch, not a session without a user.
        backend().failNext("GET", "/api/user", 500);
        post(new UserEventHandler.UserFetchRequest());
        awaitEvent(UserEventHandler.UserFetchError.class);
        // events keeps everything since recordEvents, so exactly one session event means the
        // failed fetch added none.
        assertEquals(1, events.stream().filter(UserEventHandler.UserSessionEvent.class::isInstance).count());
    }

    @Test
    public void authorArticlesAreOnlyThatAuthors() throws Exception {
        backend();
        recordEvents();
        post(new ArticleHandler.ArticleQueryRequest(2, 0, 2));

        List<SimpleArticle> articles = awaitEvent(ArticleHandler.ArticleQuerySuccess.class).articles.getList();
        assertFalse(articles.isEmpty());
        // Every article returned must have the same single author name that the test expects.
        assertTrue(articles.stream().allMatch(a -> a.getAuthor().getName().equals("Dr. Carlos Lima")));
    }

    @Test
    public void favouriteArticleAddedIsListed() throws Exception {
        backend();
        recordEvents();
        ArticleHandler.AddFavoriteArticleRequest add = new ArticleHandler.AddFavoriteArticleRequest();
        add.articleId = 103;
        post(add);
        awaitEvent(ArticleHandler.AddFavoriteArticleSuccess.class);

        post(new ArticleHandler.FavoriteArticlesRequest());
        List<Long> ids = ids(awaitEvent(ArticleHandler.FavoriteArticlesSuccess.class).articles.getList());
        // List equality is exact, so any favourite already held would make this test fail.
        assertEquals(List.of(103L), ids);
    }

    @Test
    public void featuredArticlesAreTheStoresFeaturedOnes() throws Exception {
        backend();
        recordEvents();
        post(new ArticleHandler.FeaturedArticlesRequest());

        // The expected ids are in a fixed order, so a reordering also fails.
        assertEquals(List.of(101L, 102L, 105L, 109L), ids(awaitEvent(ArticleHandler.FeaturedArticlesSuccess.class).articles.getList()));
    }

    @Test
    public void favouriteThemeAddedIsListed() throws Exception {
        backend();
        recordEvents();
        ThemeHandler.AddFavoriteThemeRequest add = new ThemeHandler.AddFavoriteThemeRequest();
        add.id = 2;
        post(add);
        awaitEvent(ThemeHandler.AddFavoriteThemeSuccess.class);

        post(new ThemeHandler.FavoriteThemesRequest());
        List<Theme> themes = awaitEvent(ThemeHandler.FavoriteThemesSuccess.class).themes.getList();
        assertEquals(List.of(2L), themes.stream().map(Theme::getId).collect(Collectors.toList()));
    }

    @Test
    public void authorsAndAnEmptySearchAreAnswered() throws Exception {
        backend();
        recordEvents();
        post(new AuthorHandler.AllAuthorsRequest());
        // A SearchQuery with no fields set must still get a success.
        post(new SearchHandler.SearchQuery());

        awaitEvent(AuthorHandler.AllAuthorsSuccess.class);
        awaitEvent(SearchHandler.SearchSuccess.class);
    }

    @Test
    public void versionCheckSucceedsOnlyOnOk() throws Exception {
        backend();
        recordEvents();
        VersionEventHandler.VersionRequest check = new VersionEventHandler.VersionRequest();
        check.packageName = "1.0";
        post(check);
        awaitEvent(VersionEventHandler.VersionSuccess.class);

        backend().failNext("GET", "/api/version", 500);
        // This second request sets no packageName; the expected error comes from the 500 set up
        // just before it.
        post(new VersionEventHandler.VersionRequest());
        awaitEvent(VersionEventHandler.VersionError.class);
    }

    @Test
    public void lockedTrainingTopicIsForbiddenToTheAnonymousUser() throws Exception {
        backend();
        recordEvents();
        TrainingEventHandler.ArticleRequest free = new TrainingEventHandler.ArticleRequest();
        free.articleId = 601;
        post(free);
        awaitEvent(TrainingEventHandler.ArticleLoaded.class);

        TrainingEventHandler.ArticleRequest locked = new TrainingEventHandler.ArticleRequest();
        // The same request with a different id must give the forbidden event for the anonymous
        // session instead of the article.
        locked.articleId = 602;
        post(locked);
        awaitEvent(TrainingEventHandler.ArticleForbidden.class);
    }

    /**
     * Maps articles to their ids in list order, so comparisons can check order.
     */
    private static List<Long> ids(List<SimpleArticle> articles) {
        return articles.stream().map(SimpleArticle::getId).collect(Collectors.toList());
    }
}
