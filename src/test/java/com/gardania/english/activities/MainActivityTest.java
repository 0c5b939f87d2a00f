/*
 * Checks the launcher screen through Robolectric: what it starts on opening, and where each button
 * and the back key lead. Log lines under the Ads, Analytics and AppBrain tags show which SDK calls
 * were made, the local backend records the email request, and ShadowActivity's list of started
 * intents shows the screens and links opened.
 */
package com.gardania.english.activities;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.widget.EditText;

import com.gardania.english.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import host.AnswersBackend;
import host.StartApp;

import static com.gardania.english.activities.User.click;
import static com.gardania.english.activities.User.logs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainActivity activity;
    private ShadowActivity screen;

    @Before
    public void launch() throws Exception {
        activity = (MainActivity) StartApp.launch();
        screen = shadowOf(activity);
    }

    @Test
    public void opensWithBannerAnalyticsAppBrainAndInterstitial() {
        // Each banner logs its view's resource entry name, so adTop is the banner's id.
        assertTrue(logs("Ads").contains("banner adTop asked for an ad"));
        assertTrue(logs("Ads").contains("interstitial ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX asked for an ad"));
        // Index 0: analytics and AppBrain each log that they started before anything else under
        // their tag.
        assertEquals("started", logs("Analytics").get(0));
        assertEquals("started", logs("AppBrain").get(0));
    }

    @Test
    public void howSendsAValidEmailToTheBackendOnly() throws Exception {
        User.useBackend();
        click(activity.findViewById(R.id.btn_how));
        Dialog popup = ShadowDialog.getLatestDialog();
        EditText email = popup.findViewById(R.id.Passold);

        // No dot after the @, so the address is refused and the dialog stays open.
        email.setText("reader@example");
        click(popup.findViewById(R.id.btn_send));
        assertEquals("Enter a valid Email", email.getError().toString());
        assertTrue(popup.isShowing());

        email.setText("reader@example.com");
        click(popup.findViewById(R.id.btn_send));
        // The email goes to sendSecret.php with fixed fname and lname values; User.received()
        // waits up to 5 s for it.
        assertEquals(Map.of("page", "sendSecret.php", "email", "reader@example.com", "fname", "MalikAnswers2", "lname", "no"),
                User.received());
        // Empty after that poll, so exactly one request was sent.
        assertTrue(AnswersBackend.received().isEmpty());
        assertFalse(popup.isShowing());
        assertEquals(activity.getString(R.string.check_your_email_now), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void howKeepsTheDialogOpenWhenTheEmailIsNotSent() throws Exception {
        User.useBackend();
        // With the server stopped the request fails, so the dialog must stay up and a not-sent
        // toast appear.
        AnswersBackend.stop();
        click(activity.findViewById(R.id.btn_how));
        Dialog popup = ShadowDialog.getLatestDialog();
        ((EditText) popup.findViewById(R.id.Passold)).setText("reader@example.com");
        click(popup.findViewById(R.id.btn_send));
        assertTrue(popup.isShowing());
        assertEquals(activity.getString(R.string.email_not_sent), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void loveYesOpensTheOtherAppAndRestartsNoCloses() {
        AlertDialog dialog = answer(R.id.btn_love, AlertDialog.BUTTON_NEGATIVE);
        assertEquals("Love Calculator", shadowOf(dialog).getTitle());
        assertFalse(dialog.isShowing());
        // No only dismisses this dialog; nothing is started.
        assertNull(screen.getNextStartedActivity());

        answer(R.id.btn_love, AlertDialog.BUTTON_POSITIVE);
        // Yes marks firstrun true in the PREFERENCE file, finishes this screen and starts both the
        // restart and the store link.
        assertTrue(activity.getSharedPreferences("PREFERENCE", Context.MODE_PRIVATE).getBoolean("firstrun", false));
        assertTrue(activity.isFinishing());
        // The latest started screen comes first: the restart, then the store link.
        assertEquals(MainActivity.class.getName(), screen.getNextStartedActivity().getComponent().getClassName());
        assertEquals(Uri.parse("market://details?id=com.gardania.loveCalc"), screen.getNextStartedActivity().getData());
    }

    @Test
    public void iKnowOpensTheAppLinkElseThePage() {
        click(activity.findViewById(R.id.btn_iknow));
        // Without activity checks the app link starts even though nothing handles it.
        assertEquals("handleFacebookLogin://page/FACEBOOK_PAGE_ID", screen.getNextStartedActivity().getDataString());

        // Nothing but a browser handles links now.
        String page = "http://www.facebook.com/FACEBOOK_PAGE_NAME";
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(page)), browser);
        // With checks on, starting an intent that no activity resolves throws
        // ActivityNotFoundException, so the app link fails and the app falls back to the web page.
        shadowOf(activity.getApplication()).checkActivities(true);
        click(activity.findViewById(R.id.btn_iknow));
        assertEquals(page, screen.getNextStartedActivity().getDataString());
    }

    @Test
    public void startShowsProgressThenOpensGameAfter500Ms() {
        click(activity.findViewById(R.id.btn_start));
        ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.init_the_app), shadowOf(progress).getMessage());
        // At 499 ms nothing has started; the game opens exactly at 500 ms, once the progress
        // dialog closes.
        User.waitMillis(499);
        assertNull(screen.getNextStartedActivity());
        User.waitMillis(1);
        assertFalse(progress.isShowing());
        User.opened(activity, GameActivity.class);
    }

    @Test
    public void helpYesOpensThisAppsStoreLinkNoThanks() {
        AlertDialog dialog = answer(R.id.ac_main_btn_rate, AlertDialog.BUTTON_NEGATIVE);
        assertEquals("Help", shadowOf(dialog).getTitle());
        assertFalse(dialog.isShowing());
        // No in the Help dialog dismisses it and thanks the user with a toast instead.
        assertEquals("Thank you for the feedback we will work to make it better soon!", ShadowToast.getTextOfLatestToast());

        answer(R.id.ac_main_btn_rate, AlertDialog.BUTTON_POSITIVE);
        screen.getNextStartedActivity(); // the restart, started last
        assertEquals(Uri.parse("market://details?id=com.gardania.english"), screen.getNextStartedActivity().getData());
    }

    @Test
    public void backFinishesAndAsksForTheOfferWall() {
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        // Pressing back finishes the screen and asks AppBrain for its offer wall, seen in the
        // AppBrain log.
        assertTrue(logs("AppBrain").contains("offer wall asked for"));
    }

    /**
     * Opens the dialog that button shows, presses its button which, e.g.
     * AlertDialog.BUTTON_POSITIVE, and returns the dialog for further checks.
     */
    private AlertDialog answer(int button, int which) {
        click(activity.findViewById(button));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        click(dialog.getButton(which));
        return dialog;
    }
}
