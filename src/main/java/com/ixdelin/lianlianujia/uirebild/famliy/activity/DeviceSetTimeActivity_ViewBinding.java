/*
 * Binds DeviceSetTimeActivity's view fields to activity_device_set_time and sends clicks on
 * iv_back and bt_qd to target.onClick. The other six views are only looked up and cast. The two
 * clickable views are kept in fields so unbind can detach their listeners before it clears every
 * bound field.
 */
package com.ixdelin.lianlianujia.uirebild.famliy.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdelin.lianlianujia.R;

public class DeviceSetTimeActivity_ViewBinding<T extends DeviceSetTimeActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the iv_back view and the bt_qd view, in that order, for listener removal in unbind.
   */
  private View view2131296778;

  private View view2131296365;

  public DeviceSetTimeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A missing id makes findRequiredView fail with the quoted field description, so every id here
    // must exist in the layout.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131296778 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tvBc, llTop, rl and recyclerview get no listener; rl is where initView adds the picker.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvBc = Utils.findRequiredViewAsType(source, R.id.tv_bc, "field 'tvBc'", TextView.class);
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", RelativeLayout.class);
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.bt_qd, "field 'btQd' and method 'onClick'");
    target.btQd = Utils.castView(view, R.id.bt_qd, "field 'btQd'", Button.class);
    view2131296365 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.swich = Utils.findRequiredViewAsType(source, R.id.swich, "field 'swich'", Switch.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvBc = null;
    target.llTop = null;
    target.rl = null;
    target.recyclerview = null;
    target.btQd = null;
    target.swich = null;

    view2131296778.setOnClickListener(null);
    view2131296778 = null;
    view2131296365.setOnClickListener(null);
    view2131296365 = null;
  }
}
