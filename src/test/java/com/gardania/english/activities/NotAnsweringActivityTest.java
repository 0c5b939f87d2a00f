/*
 * Checks the screen that GameActivity's not-answering button opens, reached from the launcher as a
 * user would. Order shows a progress dialog for five seconds and then reveals the hidden Video
 * button; Video's popup, once retried, hides it again and renames Order.
 */
package com.gardania.english.activities;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.view.View;
import android.widget.Button;

import com.gardania.english.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static com.gardania.english.activities.User.click;
import static com.gardania.english.activities.User.latestDialogText;
import static com.gardania.english.activities.User.opened;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NotAnsweringActivityTest {
    private NotAnsweringActivity screen;
    private Button order;
    private Button video;

    @Before
    public void openFromTheLauncher() throws Exception {
        GameActivity game = User.openGame();
        click(game.findViewById(R.id.btn_not_answering));
        // Opened from the very intent GameActivity started, as the system would open it.
        screen = opened(game, NotAnsweringActivity.class);
        order = screen.findViewById(R.id.btn_order);
        video = screen.findViewById(R.id.btn_video);
    }

    @Test
    public void orderRevealsTheVideoButtonAfterFiveSeconds() {
        click(order);
        ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertEquals(screen.getString(R.string.request_order), shadowOf(progress).getMessage());
        // One millisecond short of 5000 ms the button is still hidden; it appears exactly at 5000.
        User.waitMillis(4999);
        assertEquals(View.INVISIBLE, video.getVisibility());
        User.waitMillis(1);
        assertFalse(progress.isShowing());
        assertEquals(View.VISIBLE, video.getVisibility());
    }

    @Test
    public void videoRetryHidesTheVideoAndRenamesOrder() {
        click(order);
        // The full five seconds pass here, so Video is visible and can be clicked.
        User.waitMillis(5000);
        click(video);
        assertEquals(screen.getString(R.string.try_for_new_order), latestDialogText(R.id.txt_answer));
        Dialog popup = ShadowDialog.getLatestDialog();
        click(popup.findViewById(R.id.btn_retry));
        assertFalse(popup.isShowing());
        assertEquals(View.INVISIBLE, video.getVisibility());
        // After retry, Order's label becomes another_video.
        assertEquals(screen.getString(R.string.another_video), order.getText().toString());
    }
}
