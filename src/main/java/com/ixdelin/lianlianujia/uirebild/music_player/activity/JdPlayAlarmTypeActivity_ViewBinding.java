/*
 * Binds the alarm type screen's title, radio group and three radio buttons into the fields of
 * JdPlayAlarmTypeActivity, and sends ivBack clicks to its onClick. Radio choices are handled by
 * the activity's own listener, so the back icon is the only click wired here. unbind clears the
 * fields and the listener and can run only once; a second call throws IllegalStateException.
 */
package com.ixdelin.lianlianujia.uirebild.music_player.activity;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdelin.lianlianujia.R;

public class JdPlayAlarmTypeActivity_ViewBinding<T extends JdPlayAlarmTypeActivity> implements Unbinder {
  protected T target;

  /**
   * Held so unbind can detach the back icon's click listener.
   */
  private View viewIvBack;

  public JdPlayAlarmTypeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
    target.alarmPowerOn = Utils.findRequiredViewAsType(source, R.id.alarmPowerOn, "field 'alarmPowerOn'", RadioButton.class);
    target.alarmPowerOff = Utils.findRequiredViewAsType(source, R.id.alarmPowerOff, "field 'alarmPowerOff'", RadioButton.class);
    target.alarmNomal = Utils.findRequiredViewAsType(source, R.id.alarmNomal, "field 'alarmNomal'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onClick'");
    viewIvBack = view;
    // Debounced, so a click that comes too close after another one is dropped before it reaches
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.radioGroup = null;
    target.alarmPowerOn = null;
    target.alarmPowerOff = null;
    target.alarmNomal = null;

    viewIvBack.setOnClickListener(null);
    viewIvBack = null;

    this.target = null;
  }
}
