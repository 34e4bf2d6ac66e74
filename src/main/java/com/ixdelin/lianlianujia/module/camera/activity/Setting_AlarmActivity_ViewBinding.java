/*
 * Connects the alarm settings screen's layout to a Setting_AlarmActivity. The constructor looks up
 * views by resource id in the source view and stores fifteen of them in the activity's fields. It
 * also sends clicks on twelve views to the activity's single onViewClicked method. The twelve
 * clickable views are kept in this object's own fields so that unbind can later remove their
 * listeners and clear every reference. The constructor must run before the activity reads its view
 * fields, and unbind may run only once.
 */
package com.ixdelin.lianlianujia.module.camera.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdelin.lianlianujia.R;

public class Setting_AlarmActivity_ViewBinding<T extends Setting_AlarmActivity> implements Unbinder {
  /**
   * Each of these fields holds a clickable view only so that unbind can remove its listener. They
   * stay set from the constructor until unbind.
   */
  private View moveCbClick;
  private View moveStrongViewClick;
  private View ioCbClick;
  private View ioStrongViewClick;
  private View voiceCbClick;
  private View voiceStrongViewClick;
  private View pirCbClick;
  private View recordCbClick;
  private View mailCbClick;
  private View alarmTimeSetViewClick;
  private View doneBtnClick;
  private View ivBackClick;
  /**
   * This is the activity being bound. It is null after unbind, which is how a second unbind call
   * is detected.
   */
  protected T target;

  /**
   * The source view must already contain every id used here. A required lookup with no match
   * throws an exception whose message includes the quoted field or method description.
   */
  public Setting_AlarmActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    View view;
    // Each clickable view follows the same steps. It is looked up once and cast to the field's
    // type, then kept for unbind, then given a listener that passes the clicked view to
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.move_cb, "field 'move_cb' and method 'onViewClicked'");
    // Casting after the plain lookup lets one found view serve as both the typed field and the
    // click source. A view of the wrong type fails here with the field name in the error.
    target.move_cb = Utils.castView(view, R.id.move_cb, "field 'move_cb'", CheckBox.class);
    moveCbClick = view;
    // The debouncing listener drops rapid repeat clicks, so onViewClicked runs at most once for a
    // quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every clickable view calls the same handler with itself, so onViewClicked must tell the
        // sources apart by the view passed in.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.move_strong_view, "field 'move_strong_view' and method 'onViewClicked'");
    target.move_strong_view = Utils.castView(view, R.id.move_strong_view, "field 'move_strong_view'", FrameLayout.class);
    moveStrongViewClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The strength text views only get a field and no listener, so they have no entry among this
    // object's click fields.
    target.move_strong_tv = Utils.findRequiredViewAsType(source, R.id.move_strong_tv, "field 'move_strong_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.io_cb, "field 'io_cb' and method 'onViewClicked'");
    target.io_cb = Utils.castView(view, R.id.io_cb, "field 'io_cb'", CheckBox.class);
    ioCbClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.io_strong_view, "field 'io_strong_view' and method 'onViewClicked'");
    target.io_strong_view = Utils.castView(view, R.id.io_strong_view, "field 'io_strong_view'", FrameLayout.class);
    ioStrongViewClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.io_strong_tv = Utils.findRequiredViewAsType(source, R.id.io_strong_tv, "field 'io_strong_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.voice_cb, "field 'voice_cb' and method 'onViewClicked'");
    target.voice_cb = Utils.castView(view, R.id.voice_cb, "field 'voice_cb'", CheckBox.class);
    voiceCbClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.voice_strong_view, "field 'voice_strong_view' and method 'onViewClicked'");
    target.voice_strong_view = Utils.castView(view, R.id.voice_strong_view, "field 'voice_strong_view'", FrameLayout.class);
    voiceStrongViewClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.voice_strong_tv = Utils.findRequiredViewAsType(source, R.id.voice_strong_tv, "field 'voice_strong_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.pir_cb, "field 'pir_cb' and method 'onViewClicked'");
    target.pir_cb = Utils.castView(view, R.id.pir_cb, "field 'pir_cb'", CheckBox.class);
    pirCbClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.record_cb, "field 'record_cb' and method 'onViewClicked'");
    target.record_cb = Utils.castView(view, R.id.record_cb, "field 'record_cb'", CheckBox.class);
    recordCbClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mail_cb, "field 'mail_cb' and method 'onViewClicked'");
    target.mail_cb = Utils.castView(view, R.id.mail_cb, "field 'mail_cb'", CheckBox.class);
    mailCbClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The alarm time row is bound as a FrameLayout like the strength rows. Its clicks go to the
    // same shared handler.
    view = Utils.findRequiredView(source, R.id.alarm_time_set_view, "field 'alarm_time_set_view' and method 'onViewClicked'");
    target.alarm_time_set_view = Utils.castView(view, R.id.alarm_time_set_view, "field 'alarm_time_set_view'", FrameLayout.class);
    alarmTimeSetViewClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.done_btn, "field 'done_btn' and method 'onViewClicked'");
    target.done_btn = Utils.castView(view, R.id.done_btn, "field 'done_btn'", Button.class);
    doneBtnClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The back button's description mentions only the method. It is not stored on the activity and
    // is kept here only for listener removal.
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onViewClicked'");
    ivBackClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * This releases the activity's view references and listeners, for example when the activity is
   * destroyed.
   */
  @Override
  public void unbind() {
    T target = this.target;
    // A second call finds target null and throws instead of dereferencing the click fields, which
    // the first call already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Setting the activity's fields to null drops its references to the views. Any use of them
    // after this point sees null.
    target.tvTitle = null;
    target.move_cb = null;
    target.move_strong_view = null;
    target.move_strong_tv = null;
    target.io_cb = null;
    target.io_strong_view = null;
    target.io_strong_tv = null;
    target.voice_cb = null;
    target.voice_strong_view = null;
    target.voice_strong_tv = null;
    target.pir_cb = null;
    target.record_cb = null;
    target.mail_cb = null;
    target.alarm_time_set_view = null;
    target.done_btn = null;

    // The listeners must be removed before the fields are cleared, because each listener's inner
    // class holds the activity. Without this step a view outliving the binding would keep the
    // activity reachable.
    moveCbClick.setOnClickListener(null);
    moveCbClick = null;
    moveStrongViewClick.setOnClickListener(null);
    moveStrongViewClick = null;
    ioCbClick.setOnClickListener(null);
    ioCbClick = null;
    ioStrongViewClick.setOnClickListener(null);
    ioStrongViewClick = null;
    voiceCbClick.setOnClickListener(null);
    voiceCbClick = null;
    voiceStrongViewClick.setOnClickListener(null);
    voiceStrongViewClick = null;
    pirCbClick.setOnClickListener(null);
    pirCbClick = null;
    recordCbClick.setOnClickListener(null);
    recordCbClick = null;
    mailCbClick.setOnClickListener(null);
    mailCbClick = null;
    alarmTimeSetViewClick.setOnClickListener(null);
    alarmTimeSetViewClick = null;
    doneBtnClick.setOnClickListener(null);
    doneBtnClick = null;
    ivBackClick.setOnClickListener(null);
    ivBackClick = null;

    // Clearing target last marks this binding as spent for the check at the top of unbind.
    this.target = null;
  }
}
