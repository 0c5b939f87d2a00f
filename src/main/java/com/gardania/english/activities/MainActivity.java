/*
 * Runs the start screen. onCreate loads a banner and an interstitial through initAds, and
 * onStartClicked relies on that interstitial, showing it now or once it loads while a half-second
 * progress dialog leads into GameActivity. The email button opens a dialog whose address, once
 * validated, EmailPostTask sends by GET, dismissing that dialog only on success. The love and rate
 * buttons open store listings, store firstrun as true in the PREFERENCE preferences and restart
 * the screen. The Facebook button opens a page, and finishing the screen with Back shows an offer
 * wall.
 */
package com.gardania.english.activities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gardania.english.R;
import com.gardania.english.services.ServiceHandler;
import com.gardania.english.utils.ValidationUtil;
import com.appbrain.AppBrain;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Objects;

public class MainActivity extends Activity {

    private InterstitialAd interstitial;
    /**
     * Set on each onHowToPlayClicked and read by EmailPostTask, so the task sends the address from
     * the most recently opened dialog.
     */
    private EditText etEmail;
    /**
     * The email dialog that EmailPostTask dismisses on success; replaced on every click of the
     * email button.
     */
    private Dialog dialog;
    /**
     * Created once by showProgressDialog and reused by later start clicks.
     */
    private ProgressDialog mProgressDialog;

    @OnClick(R.id.btn_how)
    void onHowToPlayClicked() {

        dialog = new Dialog(this);

        DisplayMetrics metrics = getResources().getDisplayMetrics();
        int width = metrics.widthPixels;
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.popup_sendsecret);
        etEmail = dialog.findViewById(R.id.Passold);
        Button btnSend = dialog.findViewById(R.id.btn_send);
        btnSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a valid address starts a request; otherwise the error is set on the field
                // and the dialog stays open.
                if (ValidationUtil.isEmailValid(etEmail.getText().toString())) {
                    new EmailPostTask().execute();
                } else {
                    etEmail.setError("Enter a valid Email");
                }

            }
        });
        // Six sevenths of the screen width, e.g. 925 px on a 1080 px screen.
        Objects.requireNonNull(dialog.getWindow()).setLayout(6 * width / 7, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.show();
    }

    @OnClick(R.id.btn_love)
    void onLoveAppClicked() {
        // Ask the user if they want the love calculator app
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Love Calculator");
        builder.setMessage("Get Malik Answers for Love?");
        builder.setPositiveButton("Yes!", new DialogInterface.OnClickListener() {
            // Try to get the app
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Opens the store listing for the other app, then records firstrun as true and
                // restarts this screen with its own intent.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.gardania.loveCalc"));
                startActivity(intent);
                SharedPreferences setting = MainActivity.this
                        .getSharedPreferences("PREFERENCE",
                                Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = setting.edit();
                editor.putBoolean("firstrun", true);
                editor.apply();
                Intent i = getIntent();
                finish();
                startActivity(i);
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Close dialog
                dialog.cancel();
            }
        });
        AlertDialog alert = builder.create();
        alert.show();
    }

    @OnClick(R.id.btn_iknow)
    void onIKnowClicked() {
        // Any exception from the first startActivity, such as ActivityNotFoundException when
        // nothing handles the scheme, switches to the web address.
        try {
            // Open the page in the Facebook app
            Intent intent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("handleFacebookLogin://page/FACEBOOK_PAGE_ID"));
            startActivity(intent);
        } catch (Exception e) {
            // Show the page in the Facebook site if they don't have the app
            Intent intent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://www.facebook.com/FACEBOOK_PAGE_NAME"));
            startActivity(intent);
        }
    }

    @OnClick(R.id.btn_start)
    void onStartClicked() {
        // The interstitial was loaded in initAds. If that has finished it is shown now, else the
        // listener set here shows it when onAdLoaded fires.
        if (interstitial.isLoaded()) {
            interstitial.show();
        }
        interstitial.setAdListener(new AdListener() {
            public void onAdLoaded() {
                interstitial.show();
            }
        });
        // After 500 ms the progress dialog is dismissed and GameActivity opened; this screen is
        // not finished, so Back returns to it.
        Handler h = new Handler();
        showProgressDialog();
        h.postDelayed(new Runnable() {
            @Override
            public void run() {
                dismissProgressDialog();
                Intent i = new Intent(MainActivity.this, GameActivity.class);
                startActivity(i);
            }
        }, 500);
    }

    @OnClick(R.id.ac_main_btn_rate)
    void onHelpClicked() {
        // Ask the user if they want to rate
        showRateDialog();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Shows the offer wall only when the default back handling has started finishing this
        // screen.
        if (isFinishing()) {
            AppBrain.getAds().showOfferWall(this);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        initAds();
    }

    /**
     * Must run before any start click, since onStartClicked uses the interstitial created here.
     */
    private void initAds() {
        FirebaseAnalytics.getInstance(MainActivity.this);
        // Initialised here so the offer wall in onBackPressed can be shown.
        AppBrain.init(this);
        AdView mAdView = findViewById(R.id.adTop);
        // Create an ad request.
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        // Create the interstitial.
        interstitial = new InterstitialAd(this);
        interstitial.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        // Create ad request.
        AdRequest adRequestFull = new AdRequest.Builder().build();
        // Begin loading your interstitial.
        interstitial.loadAd(adRequestFull);
    }

    private void showRateDialog() {
        // Ask the user if they want to rate
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Help");
        builder.setMessage("Do you like this app?");
        builder.setPositiveButton("Yes!", new DialogInterface.OnClickListener() {
            // Try to get the app
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Same firstrun flag and restart as the love dialog's Yes, but for this app's own
                // listing.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.gardania.english"));
                startActivity(intent);
                SharedPreferences setting = MainActivity.this
                        .getSharedPreferences("PREFERENCE",
                                Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = setting.edit();
                editor.putBoolean("firstrun", true);
                editor.apply();
                Intent i = getIntent();
                finish();
                startActivity(i);
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Close dialog and show a message to tell them we will fix it soon
                dialog.cancel();
                Toast.makeText(MainActivity.this, "Thank you for the feedback we will work to make it better soon!", Toast.LENGTH_LONG).show();
            }
        });
        AlertDialog alert = builder.create();
        alert.show();
    }

    private void showProgressDialog() {
        // Built lazily on the first start click; later clicks show the same dialog.
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(MainActivity.this);
            mProgressDialog.setMessage(getResources().getString(R.string.init_the_app));
            mProgressDialog.setIndeterminate(true);
            mProgressDialog.setCancelable(false);
        }
        mProgressDialog.show();
    }

    private void dismissProgressDialog() {
        // dismiss can throw IllegalArgumentException when the dialog's window has already been
        // detached; it is logged so the delayed runnable still opens GameActivity.
        try {
            mProgressDialog.dismiss();
        } catch (IllegalArgumentException e) {
            Log.e("Malik", e.toString());
        }

    }

    /**
     * Sends the entered address to a backend by GET and reports the outcome with a toast.
     */
    @SuppressLint("StaticFieldLeak")
    private class EmailPostTask extends AsyncTask<Void, Void, Void> {
        String result;
        String url = "https://answers-backend.example/mobapps/malikAnswers/sendSecret.php?";
        String query = null;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            try {
                query = "email=" + URLEncoder.encode(etEmail.getText().toString(), "UTF-8")
                        + "&fname=" + URLEncoder.encode("MalikAnswers2", "UTF-8")
                        + "&lname=" + URLEncoder.encode("no", "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            url = url + query;
        }

        @Override
        protected Void doInBackground(Void... params) {
            ServiceHandler sh = new ServiceHandler();
            try {
                // A failed call leaves result null.
                result = sh.makeServiceCall(url, ServiceHandler.GET);
            } catch (Exception e) {
                e.printStackTrace();
                result = null;
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            // A failed request keeps the dialog open, so the address can be sent again.
            if (result == null) {
                Toast.makeText(MainActivity.this, R.string.email_not_sent, Toast.LENGTH_LONG).show();
                return;
            }
            // Success closes whichever email dialog the dialog field currently holds.
            dialog.dismiss();
            Toast.makeText(MainActivity.this, R.string.check_your_email_now, Toast.LENGTH_LONG).show();
        }
    }
}
