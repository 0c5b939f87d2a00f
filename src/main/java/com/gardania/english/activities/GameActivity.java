/*
 * Turns the petition field into a hidden channel: a typed dot starts copying keystrokes into
 * petitionSecretString while the visible text is overwritten, character by character, with the
 * R.string.petition text, and a second dot ends the copying. The watcher shares isFirstDot,
 * heKnows and the captured string with showAnswerDialog. Ask, with both fields filled, steps a
 * stored counter through R.array.answers and flashes a progress dialog. It then shows the captured
 * text if any, else the next canned answer, and sends petition and question to a backend in a
 * RegisterTask. Retry, or backspacing at two characters, restarts the activity and so clears that
 * state.
 */
package com.gardania.english.activities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gardania.english.R;
import com.gardania.english.services.ServiceHandler;
import com.gardania.english.utils.PrefUtil;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.net.URLEncoder;
import java.util.Objects;

public class GameActivity extends Activity
{
    /**
     * Text captured while hiding, starting with the opening dot; showAnswerDialog strips its first
     * and last characters before use.
     */
    private String petitionSecretString = "";
    /**
     * Canned answer picked from R.array.answers by handleAsk; shown when nothing was captured.
     */
    private String resultUserDontKnowTheAnswer = null;
    /**
     * Mask text loaded in onCreate; its character at each index replaces whatever the user typed
     * at that index while hiding.
     */
    private String stringMalikPleaseAnswer;
    private String answersArray[];
    /**
     * Kept in a field so the watcher can detach and re-attach itself around its own setText calls.
     */
    private TextWatcher textWatcher = null;
    /**
     * True between the opening and closing dots, that is, while keystrokes are being captured and
     * masked.
     */
    private boolean isFirstDot = false;
    /**
     * Set on the first opening dot and never cleared in this class, so showAnswerDialog can tell
     * hiding was used; only a restart resets it.
     */
    private boolean heKnows = false;
    private InterstitialAd interstitial;

    /**
     * Set to the first ProgressDialog that handleAsk configures and reused on later asks, although
     * handleAsk builds a new one in dialog each time.
     */
    private ProgressDialog mProgressDialog;
    private ProgressDialog dialog;

    @BindView(R.id.adTop)
    AdView adView;
    @BindView(R.id.et_enter_petition)
    EditText etEnterPetition;
    @BindView(R.id.et_enter_question)
    EditText etEnterQuestion;

    @OnClick(R.id.btn_not_answering)
    void onNotAnsweringClicked()
    {
        // This screen is not finished, so Back from NotAnsweringActivity returns here.
        Intent i = new Intent(GameActivity.this, NotAnsweringActivity.class);
        startActivity(i);
    }

    @OnClick(R.id.btn_ask)
    void onAskButtonClicked()
    {
        handleAsk();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game);
        ButterKnife.bind(this);

        // Must be loaded before any text change, since the masking steps index into it.
        stringMalikPleaseAnswer = getString(R.string.petition);
        AdRequest adRequestTop = new AdRequest.Builder().build();
        adView.loadAd(adRequestTop);

        handleViews();
    }

    private void handleViews()
    {
        textWatcher = new TextWatcher()
        {
            public void afterTextChanged(Editable s)
            {
                // Keeps the cursor at the end after each change, using the changed text's length,
                // which the one-for-one masking leaves equal to the field's length.
                etEnterPetition.setSelection(s.length());
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {
            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count)
            {
                // Reinstalled on every change, replacing the previous key listener. A backspace
                // while the field holds two characters restarts the activity with its own intent,
                // discarding the captured text and flags.
                etEnterPetition.setOnKeyListener(new View.OnKeyListener()
                {
                    public boolean onKey(View v, int keyCode, KeyEvent event)
                    {
                        if (keyCode == KeyEvent.KEYCODE_DEL)
                        { //this is for backspace
                            int stringNumbers = etEnterPetition.getText().toString().length() - 1;
                            if (stringNumbers == 1)
                            {
                                Intent intent = getIntent();
                                finish();
                                startActivity(intent);
                            }
                        }
                        return false;
                    }
                });
                // An empty text makes charAt(-1) throw; the catch below logs it, so clearing the
                // field does not crash.
                try
                {
                    if (String.valueOf(s.toString().charAt(s.length() - 1)).equalsIgnoreCase("."))
                    {
                        // Opening dot: only the flags are set here; the shared block below then
                        // captures the dot itself and masks it, which is why the captured string
                        // starts with a dot.
                        if (!isFirstDot)
                        {
                            isFirstDot = true;
                            heKnows = true;
                            Log.i("MalikApp", "User entered first .");
                        }
                        else
                        {
                            Log.i("MalikApp", "User entered second .");
                            // Detached so the setText below does not re-enter this method.
                            etEnterPetition.removeTextChangedListener(textWatcher);
                            if (isFirstDot)
                            {
                                if (s.length() <= stringMalikPleaseAnswer.length())
                                {
                                    // Captures the visible character before the dot, already a
                                    // mask character, then masks the dot itself, only while the
                                    // text fits the mask. Example: typing '.', 'y', 'e', '.'
                                    // leaves '.ye' plus the mask's third character captured and
                                    // the mask's first four characters shown; showAnswerDialog
                                    // keeps 'ye'.
                                    petitionSecretString = petitionSecretString.concat(String.valueOf(s.charAt(s.length() - 2)));
                                    String tempEditTextBox = etEnterPetition.getText().toString();
                                    String tempText = tempEditTextBox.substring(0, s.length() - 1) + stringMalikPleaseAnswer.charAt(s.length() - 1);
                                    etEnterPetition.setText(tempText);
                                }
                            }
                            // Cleared before the blocks below, so they skip this keystroke and the
                            // closing dot is never captured.
                            isFirstDot = false;
                        }
                    }
                }
                catch (StringIndexOutOfBoundsException ex)
                {
                    Log.e("MalikApp", "StringIndexOutOfBoundsException " + ex.toString());
                }

                // While hiding, each change appends the last character of the text. This includes
                // the opening dot, on the same change that set the flag. A deletion takes back as
                // many characters as it removed.
                if (isFirstDot)
                {
                    try
                    {
                        if (count == 0)
                        {
                            // Trimming more than the captured length throws; the catch recreates
                            // the activity, which resets the capture.
                            petitionSecretString = petitionSecretString.substring(0, petitionSecretString.length() - before);
                        }
                        else if (s.length() != 0)
                        {
                            petitionSecretString = petitionSecretString.concat(String.valueOf(s.charAt(s.length() - 1)));
                        }
                        Log.i("MalikApp", "petitionSecretString =" + petitionSecretString);
                    }
                    catch (StringIndexOutOfBoundsException ex)
                    {
                        Log.e("MalikApp", "StringIndexOutOfBoundsException " + ex.toString());
                        recreate();
                    }
                }
                // Detached while masking so the setText below does not fire this watcher again;
                // re-added once the text is set.
                etEnterPetition.removeTextChangedListener(textWatcher);
                if (isFirstDot)
                {
                    try
                    {
                        // Overwrites the last typed character with the mask's character at the
                        // same index, so the third keystroke shows as the mask's third character;
                        // once the text is longer than the mask, keystrokes show as typed.
                        if (s.length() <= stringMalikPleaseAnswer.length())
                        {
                            String tempEditTextBox = etEnterPetition.getText().toString();
                            String tempText = tempEditTextBox.substring(0, s.length() - 1) + stringMalikPleaseAnswer.charAt(s.length() - 1);
                            etEnterPetition.setText(tempText);
                        }
                    }
                    catch (StringIndexOutOfBoundsException ex)
                    {
                        Log.e("MalikApp", "StringIndexOutOfBoundsException " + ex.toString());
                        recreate();
                    }
                }
                etEnterPetition.addTextChangedListener(textWatcher);
            }
        };
        etEnterPetition.addTextChangedListener(textWatcher);

    }

    private void handleAsk()
    {
        dialog = new ProgressDialog(GameActivity.this);
        // Create the InterstitialAd and set the adUnitId.
        interstitial = new InterstitialAd(GameActivity.this);
        interstitial.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");

        // Create an ad request.
        AdRequest adRequestTop = new AdRequest.Builder().build();

        // Begin loading your interstitial.
        interstitial.loadAd(adRequestTop);
        // A fresh interstitial is built and loaded on every Ask, even when validation then fails,
        // and shown as soon as it loads.
        interstitial.setAdListener(new AdListener()
        {
            public void onAdLoaded()
            {
                interstitial.show();
            }
        });

        // Both fields must be non-empty; otherwise only the first empty one, the petition checked
        // first, gets an error.
        if (validateEditText(etEnterPetition) && validateEditText(etEnterQuestion))
        {
            // The stored counter picks this answer and is advanced for the next ask, wrapping to 0
            // after the last entry. Example: with three answers and a stored 2, the counter
            // becomes 0 and answersArray[2] is used.
            int answersCounter = PrefUtil.getAnswersCounter(GameActivity.this);
            answersArray = getResources().getStringArray(R.array.answers);
            if (answersCounter == answersArray.length - 1)
            {
                PrefUtil.setAnswersCounter(GameActivity.this, 0);
            }
            else
            {
                PrefUtil.setAnswersCounter(GameActivity.this, answersCounter + 1);
            }
            resultUserDontKnowTheAnswer = answersArray[answersCounter];

            // Only the first ask configures a dialog; later asks show that same instance again.
            if (mProgressDialog == null)
            {

                dialog.setMessage(getString(R.string.reading_your_mind));
                dialog.setIndeterminate(true);
                dialog.setCancelable(false);
                mProgressDialog = dialog;
            }

            android.os.Handler h = new android.os.Handler();
            showProgressDialog();
            // The 1 ms delay posts the swap from progress to answer dialog to the main thread's
            // queue, so it runs after this click handler returns.
            h.postDelayed(new Runnable()
            {
                @Override
                public void run()
                {
                    dismissProgressDialog();
                    showAnswerDialog();
                }
            }, 1);
        }
        else if (!validateEditText(etEnterPetition))
        {
            etEnterPetition.setError(getString(R.string.not_valid_petition));
        }
        else if (!validateEditText(etEnterQuestion))
        {
            etEnterQuestion.setError(getString(R.string.not_valid_question));
        }
    }

    private void showAnswerDialog()
    {
        final Dialog dialog = new Dialog(this);
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        int width = metrics.widthPixels;

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.popup_answer);
        TextView txtanswer = dialog.findViewById(R.id.txt_answer);
        Button btn = dialog.findViewById(R.id.btn_retry);

        if (heKnows && petitionSecretString.length() > 1)
        {
            // Drops the opening dot and the duplicated last character captured at the second dot.
            // An opening dot alone hides nothing, so it gets the canned answer below.
            new RegisterTask(petitionSecretString.substring(1, petitionSecretString.length() - 1), etEnterQuestion.getText().toString()).execute();
            txtanswer.setText(petitionSecretString.substring(1, petitionSecretString.length() - 1));
        }
        else
        {
            // With no capture, the field's text, typed or masked, is sent, and the canned answer
            // is shown.
            new RegisterTask(etEnterPetition.getText().toString(), etEnterQuestion.getText().toString()).execute();
            txtanswer.setText(resultUserDontKnowTheAnswer);
        }

        btn.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View arg0)
            {
                // Restarts with the same intent, rebuilding the activity and resetting the capture
                // state for a new round.
                dialog.dismiss();
                Intent intent = getIntent();
                finish();
                startActivity(intent);
            }
        });

        // Six sevenths of the screen width by integer division, e.g. 925 px on a 1080 px screen.
        Objects.requireNonNull(dialog.getWindow()).setLayout(6 * width / 7, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.show();
    }

    /**
     * Background GET that reports the petition and question, with both values URL-encoded as
     * UTF-8; the response is ignored and the result is always false.
     */
    @SuppressLint("StaticFieldLeak")
    public class RegisterTask extends AsyncTask<Void, Void, Boolean>
    {

        private String petition;
        private String question;

        RegisterTask(String petition, String question)
        {
            this.petition = petition;
            this.question = question;
        }

        @Override
        protected Boolean doInBackground(Void... arg0)
        {

            try
            {
                String query = "req=" + URLEncoder.encode(petition, "UTF-8")
                        + "&que=" + URLEncoder.encode(question, "UTF-8");
                String url = "https://answers-backend.example/mobapps/malikAnswers/ansEN.php?" + query;
                Log.i("MalikApp", "UUUU  " + url);
                ServiceHandler sh = new ServiceHandler();
                sh.makeServiceCall(url, ServiceHandler.GET);
            }
            catch (Exception e)
            {
                // Any failure, such as a network error, is only printed; nothing on screen reacts
                // to it.
                e.printStackTrace();
            }
            return false;
        }
    }

    private boolean validateEditText(EditText editText)
    {
        // Counts any non-empty text as valid, whitespace included.
        return editText.getText().toString().length() > 0;
    }

    private void handleFirstRun()
    {
        boolean firstRun = PrefUtil.getFirstRun(GameActivity.this);
        if (firstRun) PrefUtil.setFirstRun(GameActivity.this);
    }

    private void showProgressDialog()
    {
        // Requires handleAsk to have set mProgressDialog first.
        mProgressDialog.show();
    }

    private void dismissProgressDialog()
    {
        // dismiss can throw IllegalArgumentException when the dialog's window is no longer
        // attached; it is logged instead of crashing the activity.
        try
        {
            mProgressDialog.dismiss();
        }
        catch (IllegalArgumentException e)
        {
            Log.e("MalikApp", e.toString());
        }
    }
}
