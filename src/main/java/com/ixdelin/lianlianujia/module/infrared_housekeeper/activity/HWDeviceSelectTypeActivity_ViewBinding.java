/*
 * Binds the views and tap handlers of HWDeviceSelectTypeActivity from an inflated layout and
 * releases them again. The constructor looks up each required view by id, writes it into the
 * activity's fields, and sends taps on the back icon and the button to the activity's onClick.
 * unbind reverses this.
 */
package com.ixdelin.lianlianujia.module.infrared_housekeeper.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdelin.lianlianujia.R;

/**
 * Keeps the target and the two clickable views between construction and unbind, because unbind
 * must reach all of them.
 */
public class HWDeviceSelectTypeActivity_ViewBinding<T extends HWDeviceSelectTypeActivity> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can detach the listener set on this view.
   */
  private View ivBackClickView;

  private View btnDyClickView;

  public HWDeviceSelectTypeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackClickView = view;
    // Butter Knife's debouncing listener drops a tap that arrives while one is still being
    // handled, then passes the view on to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvBc = Utils.findRequiredViewAsType(source, R.id.tv_bc, "field 'tvBc'", TextView.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_dy, "field 'btnDy' and method 'onClick'");
    target.btnDy = Utils.castView(view, R.id.btn_dy, "field 'btnDy'", Button.class);
    btnDyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here, because target is set to null at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.ivBack = null;
    target.tvTitle = null;
    target.tvBc = null;
    target.ivIcon = null;
    target.btnDy = null;

    // Removing the listeners also drops the anonymous classes that capture target, so the activity
    // is no longer reachable from its views.
    ivBackClickView.setOnClickListener(null);
    ivBackClickView = null;
    btnDyClickView.setOnClickListener(null);
    btnDyClickView = null;

    this.target = null;
  }
}
