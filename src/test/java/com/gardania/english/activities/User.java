/*
 * Helpers the activity tests share to act as a user and check the result: they click and type into
 * views, advance the main looper's clock, open each newly started screen from its intent, and
 * reach the local backend. The backend's queue and Robolectric's started-intent list are shared
 * state, so useBackend clears the queue and opened consumes one intent per call.
 */
package com.gardania.english.activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.gardania.english.R;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import host.AnswersBackend;
import host.StartApp;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** What a user does in the tests: clicks, types, waits, and follows the app to the next screen. */
final class User {

    /** Clicks and lets the main looper run what the click posts, as ButterKnife waits for it. */
    static void click(View view) {
        view.performClick();
        shadowOf(getMainLooper()).idle();
    }

    static void type(EditText field, String text) {
        // One append per character, so text watchers see each keystroke as typing would, not one
        // whole change.
        for (char c : text.toCharArray()) {
            field.append(String.valueOf(c));
        }
    }

    static void waitMillis(long millis) {
        // Advances the looper's clock and runs every task due by then; waits add up within a test.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Opens GameActivity as a user does: the launcher's screen, then Start. */
    static GameActivity openGame() throws ClassNotFoundException {
        MainActivity main = (MainActivity) StartApp.launch();
        click(main.findViewById(R.id.btn_start));
        // Start opens the game after 500 ms, so any shorter wait leaves no started intent.
        waitMillis(500);
        return opened(main, GameActivity.class);
    }

    /** The screen that {@code from} started, opened as the system opens it. */
    static <T extends Activity> T opened(Activity from, Class<T> type) {
        // Takes the latest started intent off the list, so a second call sees the one started
        // before it.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    static String latestDialogText(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /** Starts the backend replacement with nothing received, and runs the app's requests inline. */
    static void useBackend() throws Exception {
        AnswersBackend.start();
        // The queue is static and outlives each test, so requests left from earlier tests are
        // dropped here.
        AnswersBackend.received().clear();
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    /** The next request that the backend replacement received. */
    static Map<String, String> received() throws InterruptedException {
        return AnswersBackend.received().poll(5, TimeUnit.SECONDS);
    }

    static List<String> logs(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(log -> log.msg).collect(Collectors.toList());
    }
}
