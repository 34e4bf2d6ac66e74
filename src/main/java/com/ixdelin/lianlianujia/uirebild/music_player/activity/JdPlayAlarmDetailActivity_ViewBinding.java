/*
 * Connects JdPlayAlarmDetailActivity's fields to views in its layout. It routes clicks on tvBc,
 * ivBack and the rlRepeat, rlAlarmType, rlLabel and rlRingTone rows to the activity's onClick.
 * Each view is looked up as required, so a layout missing one of these ids fails while binding
 * rather than with a null later. unbind nulls the activity's fields, removes the six click
 * listeners and clears target, and a second call throws IllegalStateException.
 */
package com.ixdelin.lianlianujia.uirebild.music_player.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdelin.lianlianujia.R;

public class JdPlayAlarmDetailActivity_ViewBinding<T extends JdPlayAlarmDetailActivity> implements Unbinder {
  protected T target;

  /**
   * Clickable views kept so unbind can detach their listeners; ivBack is held only here, since the
   * activity has no field for it.
   */
  private View tvBcView;

  private View rlRepeatView;

  private View rlAlarmTypeView;

  private View rlLabelView;

  private View rlRingToneView;

  private View ivBackView;

  public JdPlayAlarmDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Scratch variable reused for each clickable view across its lookup, cast and listener setup.
    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    // Looked up once as a plain View so the same object can be cast into the field, kept for
    // unbind, and given a listener.
    view = Utils.findRequiredView(source, R.id.tvBc, "field 'tvBc' and method 'onClick'");
    target.tvBc = Utils.castView(view, R.id.tvBc, "field 'tvBc'", TextView.class);
    tvBcView = view;
    // All six listeners call the same onClick, which switches on the view id.
    // DebouncingOnClickListener ignores clicks that arrive while a previous one is still being
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The layout id time_picker differs from the field name; only the id matters for the lookup.
    target.mTimePicker = Utils.findRequiredViewAsType(source, R.id.time_picker, "field 'mTimePicker'", TimePicker.class);
    view = Utils.findRequiredView(source, R.id.rlRepeat, "field 'rlRepeat' and method 'onClick'");
    target.rlRepeat = Utils.castView(view, R.id.rlRepeat, "field 'rlRepeat'", RelativeLayout.class);
    rlRepeatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvRepeat = Utils.findRequiredViewAsType(source, R.id.tvRepeat, "field 'tvRepeat'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlAlarmType, "field 'rlAlarmType' and method 'onClick'");
    target.rlAlarmType = Utils.castView(view, R.id.rlAlarmType, "field 'rlAlarmType'", RelativeLayout.class);
    rlAlarmTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tvType, "field 'tvType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlLabel, "field 'rlLabel' and method 'onClick'");
    target.rlLabel = Utils.castView(view, R.id.rlLabel, "field 'rlLabel'", RelativeLayout.class);
    rlLabelView = view;
    // rlLabel gets a listener even though onClick does nothing for its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvLabel = Utils.findRequiredViewAsType(source, R.id.tvLabel, "field 'tvLabel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlRingTone, "field 'rlRingTone' and method 'onClick'");
    target.rlRingTone = Utils.castView(view, R.id.rlRingTone, "field 'rlRingTone'", RelativeLayout.class);
    rlRingToneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvRingTone = Utils.findRequiredViewAsType(source, R.id.tvRingTone, "field 'tvRingTone'", TextView.class);
    target.ivRingTone = Utils.findRequiredViewAsType(source, R.id.ivRingTone, "field 'ivRingTone'", ImageView.class);
    // ivBack has no field on the activity, so only a click listener is attached.
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target doubles as the bound flag: null means the bindings were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.tvBc = null;
    target.mTimePicker = null;
    target.rlRepeat = null;
    target.tvRepeat = null;
    target.rlAlarmType = null;
    target.tvType = null;
    target.rlLabel = null;
    target.tvLabel = null;
    target.rlRingTone = null;
    target.tvRingTone = null;
    target.ivRingTone = null;

    // Listeners are cleared before the references are dropped, so these views stop calling back
    // into the activity.
    tvBcView.setOnClickListener(null);
    tvBcView = null;
    rlRepeatView.setOnClickListener(null);
    rlRepeatView = null;
    rlAlarmTypeView.setOnClickListener(null);
    rlAlarmTypeView = null;
    rlLabelView.setOnClickListener(null);
    rlLabelView = null;
    rlRingToneView.setOnClickListener(null);
    rlRingToneView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;

    this.target = null;
  }
}
