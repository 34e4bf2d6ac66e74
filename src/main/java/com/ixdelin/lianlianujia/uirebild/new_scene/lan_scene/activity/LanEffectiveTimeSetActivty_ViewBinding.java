/*
 * Connects the activity's layout to the activity. The constructor looks up each required view by
 * id, casts it, and stores it in the matching package-private field of the target. The two time
 * rows, the back button, the repeat row and the OK button each get a debouncing click listener
 * that forwards to target.onClick. The clickable views are also kept in this object's own fields
 * so that unbind can detach their listeners; unbind then nulls the target's view fields and those
 * references, and may run only once.
 */
package com.ixdelin.lianlianujia.uirebild.new_scene.lan_scene.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.jeesoft.widget.pickerview.CharacterPickerView;

import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.view.SwitchViewSuper;

public class LanEffectiveTimeSetActivty_ViewBinding<T extends LanEffectiveTimeSetActivty> implements Unbinder {
  /**
   * Cleared by unbind; null marks the bindings as already released.
   */
  protected T target;

  /**
   * Kept only so unbind can remove the click listeners set here.
   */
  private View rlStartTime;
  private View rlEndTime;
  private View ivBack;
  private View rlRepeat;
  private View btnOk;

  public LanEffectiveTimeSetActivty_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Required lookup: if the id is absent or the view is not of the expected class, ButterKnife
    // throws, quoting the given description in the message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.switchAllDay = Utils.findRequiredViewAsType(source, R.id.switchAllDay, "field 'switchAllDay'",
            SwitchViewSuper.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tvStartTime, "field 'tvStartTime'",
            TextView.class);
    target.pickerViewStart = Utils.findRequiredViewAsType(source, R.id.pickerViewStart,
            "field 'pickerViewStart'", CharacterPickerView.class);
    // This view both fills a field and gets a listener, so one lookup is reused and then cast.
    view = Utils.findRequiredView(source, R.id.rlStartTime, "field 'rlStartTime' and method 'onClick'");
    target.rlStartTime = Utils.castView(view, R.id.rlStartTime, "field 'rlStartTime'", RelativeLayout.class);
    rlStartTime = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still pending,
    // so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvStart = Utils.findRequiredViewAsType(source, R.id.tvStart, "field 'tvStart'", TextView.class);
    target.tvEnd = Utils.findRequiredViewAsType(source, R.id.tvEnd, "field 'tvEnd'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlEndTime, "field 'rlEndTime' and method 'onClick'");
    target.rlEndTime = Utils.castView(view, R.id.rlEndTime, "field 'rlEndTime'", RelativeLayout.class);
    rlEndTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tvEndTime, "field 'tvEndTime'", TextView.class);
    target.pickerViewEnd = Utils.findRequiredViewAsType(source, R.id.pickerViewEnd,
            "field 'pickerViewEnd'", CharacterPickerView.class);
    target.tvRepeat = Utils.findRequiredViewAsType(source, R.id.tvRepeat, "field 'tvRepeat'", TextView.class);
    // These three views are bound only for clicks; the activity keeps no field for them.
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onClick'");
    ivBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlRepeat, "method 'onClick'");
    rlRepeat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnOk, "method 'onClick'");
    btnOk = view;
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
    // A second unbind throws instead of running on already-cleared references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.switchAllDay = null;
    target.tvStartTime = null;
    target.pickerViewStart = null;
    target.rlStartTime = null;
    target.tvStart = null;
    target.tvEnd = null;
    target.rlEndTime = null;
    target.tvEndTime = null;
    target.pickerViewEnd = null;
    target.tvRepeat = null;

    // Listeners are removed before the references are dropped, so the views stop holding listeners
    // that reference the target.
    rlStartTime.setOnClickListener(null);
    rlStartTime = null;
    rlEndTime.setOnClickListener(null);
    rlEndTime = null;
    ivBack.setOnClickListener(null);
    ivBack = null;
    rlRepeat.setOnClickListener(null);
    rlRepeat = null;
    btnOk.setOnClickListener(null);
    btnOk = null;

    this.target = null;
  }
}
