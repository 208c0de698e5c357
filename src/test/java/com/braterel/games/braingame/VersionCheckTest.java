/*
 * Robolectric tests of MainActivity's update check against a local HTTP server from StorePage that
 * serves a details page, reached by pointing the JVM's http.proxyHost and http.proxyPort at it.
 * Each test launches the activity with the check run synchronously, then checks whether the update
 * dialog opens and, when it does, its version texts and the intent its button starts. The After
 * method clears the proxy properties and stops the server; it is also called mid-test, so one test
 * can relaunch under several store states.
 */
package com.braterel.games.braingame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import playstore.StorePage;

/** The update check against the store-page stand-in, reached as the JVM's HTTP proxy. */
@RunWith(RobolectricTestRunner.class)
public class VersionCheckTest {

    /**
     * The running server, or null when there is none, so stopTheStore stops only what was started.
     */
    HttpServer store;

    @Before
    public void runTheCheckInPlace() {
        // Running AsyncTask work in place lets the check finish during setup, so the dialog state
        // is settled once launch returns.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    @After
    public void stopTheStore() {
        // Clearing the proxy keeps later launches in this JVM from routing through a stopped
        // server.
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        if (store != null) {
            store.stop(0);
            store = null;
        }
    }

    /** Launches with the stand-in publishing version (null: none), or with no store at all. */
    MainActivity launch(boolean withStore, String version) throws IOException {
        if (withStore) {
            // Port 0 lets the server take a free port, which is read back from its address for the
            // proxy setting.
            store = StorePage.start(0, version);
            System.setProperty("http.proxyHost", "127.0.0.1");
            System.setProperty("http.proxyPort", "" + store.getAddress().getPort());
        }
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Idling delivers anything the check posted to the main looper.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void aNewerVersionOffersAnUpdateThatOpensTheStoreLink() throws IOException {
        MainActivity activity = launch(true, "1.0.3");

        // The app reports 1.0.2 as its version, so a page with 1.0.3 differs and the dialog opens.
        assertTrue(activity.dialog.isShowing());
        assertEquals("1.0.2", activity.tvCurrentVersion.getText().toString());
        assertEquals("1.0.3", activity.tvNewVersion.getText().toString());
        assertEquals(Color.BLUE, activity.btnUpdate.getBackgroundTintList().getDefaultColor());

        activity.btnUpdate.performClick();
        // The Update button starts a view intent on the store link string and closes the dialog.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(activity.getString(R.string.playstore_app_link), intent.getDataString());
        assertFalse(activity.dialog.isShowing());
    }

    @Test
    public void noUpdateIsOfferedWithoutADifferentVersion() throws IOException {
        // Three cases open no dialog: the same version, a page with no Current Version entry, and
        // no server at all with the proxy properties unset.
        MainActivity activity = launch(true, "1.0.2");
        assertFalse("same version", activity.dialog.isShowing());
        stopTheStore();

        activity = launch(true, null);
        assertFalse("no Current Version", activity.dialog.isShowing());
        stopTheStore();

        activity = launch(false, null);
        assertFalse("no store", activity.dialog.isShowing());
    }
}
