/*
 * Test base class for the app. Before a class's tests, it starts TranslateServer. It launches
 * MainActivity from a given intent and returns the SimpleTransFragment in the container. It
 * records what Robolectric's MediaPlayer is asked to play, and it polls a condition while draining
 * the main looper. Subclasses use controller for lifecycle steps and activity for views and
 * services.
 */
package com.raltevo.voicetranslator.englishtohinditranslator;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.raltevo.voicetranslator.englishtohinditranslator.view.activity.MainActivity;
import com.raltevo.voicetranslator.englishtohinditranslator.view.fragment.main.SimpleTransFragment;

import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import standin.TranslateServer;

/** Starts the app as the launcher (or a share) does, with the translate stand-in running. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /**
     * Set by launch and used by subclasses to pause, resume or destroy the activity.
     */
    public ActivityController<MainActivity> controller;
    public MainActivity activity;

    @BeforeClass
    public static void startServer() throws Exception {
        // Runs once per test class, before any of its tests.
        TranslateServer.start();
    }

    public SimpleTransFragment launch(Intent intent) {
        // setup() takes the activity through create, start, resume and visible, so the fragment
        // transaction from onCreate has run.
        controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        activity = controller.get();
        // The cast holds because MainActivity.onCreate puts a SimpleTransFragment in the container
        // on first creation.
        return (SimpleTransFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    public SimpleTransFragment launch() {
        // A main intent carries no shared text, so nothing is translated at start.
        return launch(new Intent(Intent.ACTION_MAIN));
    }

    /** Robolectric's MediaPlayer stands in for the speaker: this gives what it was asked to play. */
    public static AtomicReference<DataSource> recordPlayedSource() {
        AtomicReference<DataSource> played = new AtomicReference<>();
        // The provider is called for each data source handed to a player, so played keeps the last
        // one.
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            played.set(source);
            return new ShadowMediaPlayer.MediaInfo();
        });
        return played;
    }

    /** Runs the main looper until done, for 10 s at most. */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Polls every 20 ms until the deadline. Each pass idles the main looper so results posted
        // from background work get run.
        for (long end = System.currentTimeMillis() + 10000; !done.getAsBoolean() && System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        // One last idle runs callbacks queued along with the final change.
        shadowOf(Looper.getMainLooper()).idle();
        // Fails the test if the 10 s ran out first.
        assertTrue(done.getAsBoolean());
    }
}
