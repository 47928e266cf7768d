/*
 * This test never calls backend(). It records events, posts a user fetch request on the bus, and
 * requires the request to end in a UserFetchError event.
 */
package br.com.brisarix.saude;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

import app.content.UserEventHandler;

/** The process start joins the layers: the Application from the manifest puts the clients' handlers on the bus. */
public class AppStartTest extends RunningApp {

    @Test
    public void sessionFetchWithNothingListeningEndsInFetchError() {
        assertTrue(app() instanceof SaudeApplication);
        recordEvents();

        post(new UserEventHandler.UserFetchRequest());

        awaitEvent(UserEventHandler.UserFetchError.class);
    }
}
