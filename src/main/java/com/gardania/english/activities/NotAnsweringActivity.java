/*
 * Runs a screen with a banner ad and two buttons that act out placing an order. Pressing the order
 * button loads an interstitial ad that shows itself once loaded, shows a spinner the user cannot
 * cancel, and after five seconds hides it and reveals the video button. What the video button does
 * depends on orderNo: in case 0 it loads another interstitial and opens a popup whose retry button
 * hides the video button and relabels the order button, and in case 1 it opens a popup with a
 * different message. The fields dialog, answerTextView and retryButton always refer to the popup
 * built most recently.
 */
package com.gardania.english.activities;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.gardania.english.R;
import com.gardania.english.utils.Constants;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class NotAnsweringActivity extends Activity {
    private Dialog dialog;
    private TextView answerTextView;
    private Button retryButton;
    private ProgressDialog mProgressDialog;
    private InterstitialAd interstitial;
    private Button videoButton,orderButton;
    /**
     * Selects which branch of the video-button switch runs; at its starting value of 0, the popup
     * sends the user back to the order button.
     */
    private int orderNo=0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_not_answering);
        AdView mAdView = findViewById(R.id.adTop);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        videoButton = findViewById(R.id.btn_video);
        orderButton = findViewById(R.id.btn_order);
        orderButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Each press builds a new interstitial and overwrites the field, so the listener
                // below shows whichever ad was requested last.
                interstitial = new InterstitialAd(NotAnsweringActivity.this);
                interstitial.setAdUnitId(Constants.AD_INTERSTITIAL);
                AdRequest adRequest = new AdRequest.Builder().build();
                interstitial.loadAd(adRequest);
                interstitial.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        interstitial.show();
                    }
                });

                // The progress dialog is built only on the first press and reused after that; it
                // must exist before showProgressDialog, which dereferences it without a check.
                if (mProgressDialog == null) {
                    mProgressDialog = new ProgressDialog(NotAnsweringActivity.this);
                    mProgressDialog.setMessage(getString(R.string.request_order));
                    mProgressDialog.setIndeterminate(true);
                    // Not cancelable, so the spinner stays up for the whole five-second wait,
                    // which only the delayed runnable ends.
                    mProgressDialog.setCancelable(false);
                }
                // The handler is created inside a click callback on the UI thread, so it posts to
                // the main looper and the runnable may safely touch views.
                final Handler handler = new Handler();

                showProgressDialog();
                // After 5 seconds hide the progress and reveal the video button
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dismissProgressDialog();
                        videoButton.setVisibility(View.VISIBLE);
                    }
                }, 5000);

            }
        });
        videoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Values other than 0 and 1 fall through the switch and do nothing.
                switch (orderNo) {
                    case 0:
                        interstitial = new InterstitialAd(NotAnsweringActivity.this);
                        interstitial.setAdUnitId(Constants.AD_INTERSTITIAL);
                        AdRequest adRequest = new AdRequest.Builder().build();
                        interstitial.loadAd(adRequest);
                        interstitial.setAdListener(new AdListener() {
                            @Override
                            public void onAdLoaded() {
                                interstitial.show();
                            }
                        });
                        dialog = new Dialog(NotAnsweringActivity.this);
                        dialog.setContentView(R.layout.popup_order);
                        answerTextView = dialog.findViewById(R.id.txt_answer);
                        retryButton = dialog.findViewById(R.id.btn_retry);
                        answerTextView.setText(R.string.try_for_new_order);
                        retryButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                // Hiding the video button makes the user press the order button
                                // again, with another five-second wait, before it reappears.
                                videoButton.setVisibility(View.INVISIBLE);
                                orderButton.setText(R.string.another_video);
                            }
                        });
                        dialog.show();
                        break;
                    case 1:

                        dialog = new Dialog(NotAnsweringActivity.this);
                        dialog.setContentView(R.layout.popup_order);
                        answerTextView = dialog.findViewById(R.id.txt_answer);
                        retryButton = dialog.findViewById(R.id.btn_retry);
                        answerTextView.setText(R.string.order_a);
                        retryButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // This popup only closes; the video button stays visible, so it
                                // can be pressed again to reopen the same message.
                                dialog.dismiss();
                            }
                        });
                        dialog.show();
                        break;
                }

            }
        });
    }


    /**
     * Requires mProgressDialog to be non-null; it returns the same instance, which the caller
     * ignores.
     */
    private ProgressDialog showProgressDialog() {
        mProgressDialog.show();
        return mProgressDialog;
    }

    private void dismissProgressDialog() {
        // Dismissing can throw IllegalArgumentException if the dialog's window has already been
        // detached, for example when the delayed runnable fires after the screen is gone; the
        // exception is logged instead of crashing.
        try {
            mProgressDialog.dismiss();
        } catch (IllegalArgumentException e) {
            Log.e("Sample", e.toString());
        }
    }

}
