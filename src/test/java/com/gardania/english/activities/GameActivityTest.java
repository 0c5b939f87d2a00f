/*
 * Drives the game screen through Robolectric as a user would, reaching it from the launcher via
 * Start with the local backend answering and the app's requests run inline. Petition text typed
 * between dots is hidden behind the petition string's letters and comes back as the answer and as
 * the req field sent to ansEN.php. Other tests cover the answer counter, input checks, restarts
 * and the not-answering screen.
 */
package com.gardania.english.activities;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.view.KeyEvent;
import android.widget.EditText;

import com.gardania.english.R;
import com.gardania.english.utils.PrefUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import host.AnswersBackend;

import static com.gardania.english.activities.User.click;
import static com.gardania.english.activities.User.latestDialogText;
import static com.gardania.english.activities.User.opened;
import static com.gardania.english.activities.User.received;
import static com.gardania.english.activities.User.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {
    private GameActivity game;
    private EditText petition;
    private EditText question;

    @Before
    public void openFromTheLauncher() throws Exception {
        // Must come before opening, so the backend is up and its queue empty when the first
        // request arrives.
        User.useBackend();
        open(User.openGame());
    }

    @Test
    public void textBetweenDotsIsAnsweredAndSentWhileThePetitionShows() throws Exception {
        type(petition, ".ab.");
        // Four keys give the first four characters of R.string.petition on screen, while the typed
        // text stays hidden.
        assertEquals(game.getString(R.string.petition).substring(0, 4), petition.getText().toString());
        type(question, "Will it rain?");
        ask();
        assertEquals("ab", latestDialogText(R.id.txt_answer));
        assertEquals(Map.of("page", "ansEN.php", "req", "ab", "que", "Will it rain?"), received());
    }

    @Test
    public void backspaceWhileHidingTakesBackTheLastHiddenCharacter() throws Exception {
        type(petition, ".ab");
        // Deleting after '.ab' drops 'b' from the hidden text, so the closing dot leaves 'a' as
        // both answer and req.
        petition.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        type(petition, ".");
        type(question, "Will it rain?");
        ask();
        assertEquals("a", latestDialogText(R.id.txt_answer));
        assertEquals(Map.of("page", "ansEN.php", "req", "a", "que", "Will it rain?"), received());
    }

    @Test
    public void anOpeningDotAloneGetsTheNextAnswer() throws Exception {
        type(petition, ".");
        type(question, "Will it rain?");
        ask();
        // With nothing hidden the answer falls back to the counter's answer, index 0 on fresh
        // preferences, and req is 'M'.
        assertEquals(game.getResources().getStringArray(R.array.answers)[0], latestDialogText(R.id.txt_answer));
        assertEquals(Map.of("page", "ansEN.php", "req", "M", "que", "Will it rain?"), received());
    }

    @Test
    public void askShowsTheNextAnswerAndSendsBothFields() throws Exception {
        // setText enters text without dots, so it is sent unchanged as req.
        petition.setText("Malik, answer");
        question.setText("Will it rain?");
        click(game.findViewById(R.id.btn_ask));
        ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertEquals(game.getString(R.string.reading_your_mind), shadowOf(progress).getMessage());
        // One millisecond of looper time is enough for the answer to replace the progress dialog.
        User.waitMillis(1);
        assertFalse(progress.isShowing());
        assertEquals(game.getResources().getStringArray(R.array.answers)[0], latestDialogText(R.id.txt_answer));
        assertEquals(Map.of("page", "ansEN.php", "req", "Malik, answer", "que", "Will it rain?"), received());
    }

    @Test
    public void answerCounterWrapsAfterTheLastAnswer() {
        String[] answers = game.getResources().getStringArray(R.array.answers);
        // Starting at the last index, e.g. 9 of 10 answers, shows answers[9] and wraps the stored
        // counter to 0.
        PrefUtil.setAnswersCounter(game, answers.length - 1);
        petition.setText("Malik");
        question.setText("Again?");
        ask();
        assertEquals(answers[answers.length - 1], latestDialogText(R.id.txt_answer));
        assertEquals(0, PrefUtil.getAnswersCounter(game));
    }

    @Test
    public void askWantsThePetitionThenTheQuestion() {
        // Checks stop at the first empty field: the petition is flagged first and the question is
        // left unflagged.
        click(game.findViewById(R.id.btn_ask));
        assertEquals(game.getString(R.string.not_valid_petition), petition.getError().toString());
        assertNull(question.getError());

        petition.setText("Malik");
        click(game.findViewById(R.id.btn_ask));
        assertEquals(game.getString(R.string.not_valid_question), question.getError().toString());
        // No request is sent while either field fails its check.
        assertTrue(AnswersBackend.received().isEmpty());
    }

    @Test
    public void backspaceOnTwoCharactersAndRetryRestartTheScreen() {
        type(petition, "ab");
        // Backspace on text typed without a dot finishes the screen, which starts itself again;
        // the new instance is opened below.
        petition.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        assertTrue(game.isFinishing());
        open(opened(game, GameActivity.class));

        petition.setText("Malik");
        question.setText("Again?");
        ask();
        Dialog popup = ShadowDialog.getLatestDialog();
        // Retry closes the answer popup and restarts the screen the same way.
        click(popup.findViewById(R.id.btn_retry));
        assertFalse(popup.isShowing());
        assertTrue(game.isFinishing());
        opened(game, GameActivity.class);
    }

    @Test
    public void notAnsweringOpensItsScreen() {
        click(game.findViewById(R.id.btn_not_answering));
        opened(game, NotAnsweringActivity.class);
    }

    /**
     * Must be rerun after each restart, as the cached fields would still point at the finished
     * screen's views.
     */
    private void open(GameActivity activity) {
        game = activity;
        petition = game.findViewById(R.id.et_enter_petition);
        question = game.findViewById(R.id.et_enter_question);
    }

    private void ask() {
        click(game.findViewById(R.id.btn_ask));
        // Lets the delayed answer run; with requests run inline, the backend has received the
        // fields by then.
        User.waitMillis(1);
    }
}
