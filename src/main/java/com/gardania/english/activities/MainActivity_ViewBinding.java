/*
 * ButterKnife binding for MainActivity that attaches debouncing click listeners calling the
 * activity's five button methods, with no view fields to fill; unbind clears each listener and
 * refuses a second call.
 */
package com.gardania.english.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardania.english.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  /**
   * Each view field keeps one button so unbind can remove its listener: view2131230774 is btn_how,
   * view2131230776 btn_love, view2131230775 btn_iknow, view2131230781 btn_start and view2131230727
   * ac_main_btn_rate.
   */
  private View view2131230774;

  private View view2131230776;

  private View view2131230775;

  private View view2131230781;

  private View view2131230727;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Looks views up from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout, so each of the five buttons
    // must exist.
    view = Utils.findRequiredView(source, R.id.btn_how, "method 'onHowToPlayClicked'");
    view2131230774 = view;
    // Clicks pass through DebouncingOnClickListener, which drops quick repeats before calling
    // doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHowToPlayClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_love, "method 'onLoveAppClicked'");
    view2131230776 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoveAppClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_iknow, "method 'onIKnowClicked'");
    view2131230775 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIKnowClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_start, "method 'onStartClicked'");
    view2131230781 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStartClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.ac_main_btn_rate, "method 'onHelpClicked'");
    view2131230727 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHelpClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Throws on a second call because target is cleared first; the activity has no bound view
    // fields, so only the listeners are undone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131230774.setOnClickListener(null);
    view2131230774 = null;
    view2131230776.setOnClickListener(null);
    view2131230776 = null;
    view2131230775.setOnClickListener(null);
    view2131230775 = null;
    view2131230781.setOnClickListener(null);
    view2131230781 = null;
    view2131230727.setOnClickListener(null);
    view2131230727 = null;
  }
}
