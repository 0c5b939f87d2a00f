/*
 * ButterKnife binding for GameActivity: the constructor fills the activity's two text fields and
 * banner ad, and wires the two buttons to its click methods through debouncing listeners; unbind
 * undoes both.
 */
package com.gardania.english.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardania.english.R;
import com.google.android.gms.ads.AdView;

public class GameActivity_ViewBinding implements Unbinder {
  private GameActivity target;

  /**
   * Kept so unbind can clear the btn_not_answering listener; view2131230773 does the same for
   * btn_ask.
   */
  private View view2131230777;

  private View view2131230773;

  @UiThread
  public GameActivity_ViewBinding(GameActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GameActivity_ViewBinding(final GameActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or of another type, so a layout change
    // fails at bind time.
    target.etEnterPetition = Utils.findRequiredViewAsType(source, R.id.et_enter_petition, "field 'etEnterPetition'", EditText.class);
    target.etEnterQuestion = Utils.findRequiredViewAsType(source, R.id.et_enter_question, "field 'etEnterQuestion'", EditText.class);
    target.adView = Utils.findRequiredViewAsType(source, R.id.adTop, "field 'adView'", AdView.class);
    view = Utils.findRequiredView(source, R.id.btn_not_answering, "method 'onNotAnsweringClicked'");
    view2131230777 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNotAnsweringClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ask, "method 'onAskButtonClicked'");
    view2131230773 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAskButtonClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GameActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etEnterPetition = null;
    target.etEnterQuestion = null;
    target.adView = null;

    view2131230777.setOnClickListener(null);
    view2131230777 = null;
    view2131230773.setOnClickListener(null);
    view2131230773 = null;
  }
}
