/*
 * Connects BluetoothControl2Activity to its layout. The constructor looks up each view by id in
 * source and casts it into the activity's matching field. For each clickable view it also installs
 * a DebouncingOnClickListener that forwards to the activity's onClick, and keeps the view in a
 * private field. unbind reverses this and may run only once: it nulls the activity's fields,
 * removes each listener and drops the target, and a second call throws.
 */
package com.ixdelin.lianlianujia.uirebild.my.activity.bluetooth;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdelin.lianlianujia.R;

/**
 * T lets one binding serve BluetoothControl2Activity or any subclass of it.
 */
public class BluetoothControl2Activity_ViewBinding<T extends BluetoothControl2Activity> implements Unbinder {
  /**
   * Null once unbind has run, which is how unbind detects a second call.
   */
  protected T target;

  /**
   * Holds the clickable back view only so unbind can remove its listener; each private view field
   * below does the same for one clickable view.
   */
  private View viewIvBack;

  private View viewTvGuan;

  private View viewTv1;

  private View viewTvDy;

  private View viewTvDj;

  private View viewTvCd;

  private View viewTvCl;

  private View viewTvGy;

  private View viewTvKy;

  private View viewTvRfkg;

  private View viewTvMs1;

  private View viewTvRfg;

  private View viewTvFind;

  /**
   * source is the view tree that is searched; every lookup here is required, so a missing id or a
   * view of the wrong class fails the bind with an exception naming the field.
   */
  public BluetoothControl2Activity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The message names both the field and the handler that need this id, and is used in the error
    // if the id is absent.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // Debouncing filters out a repeat click that arrives before the previous one has been handled,
    // so a quick double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Every clickable view calls the same onClick, which tells them apart by view id.
        target.onClick(clicked);
      }
    });
    // Display-only views are looked up and cast in one step and get no listener.
    target.tvTt = Utils.findRequiredViewAsType(source, R.id.tv_tt, "field 'tvTt'", TextView.class);
    target.tvPower = Utils.findRequiredViewAsType(source, R.id.tv_power, "field 'tvPower'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_guan, "field 'tvGuan' and method 'onClick'");
    target.tvGuan = Utils.castView(view, R.id.tv_guan, "field 'tvGuan'", TextView.class);
    viewTvGuan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_1, "field 'tv1' and method 'onClick'");
    target.tv1 = Utils.castView(view, R.id.tv_1, "field 'tv1'", TextView.class);
    viewTv1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_dy, "field 'tvDy' and method 'onClick'");
    target.tvDy = Utils.castView(view, R.id.tv_dy, "field 'tvDy'", TextView.class);
    viewTvDy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_dj, "field 'tvDj' and method 'onClick'");
    target.tvDj = Utils.castView(view, R.id.tv_dj, "field 'tvDj'", TextView.class);
    viewTvDj = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cd, "field 'tvCd' and method 'onClick'");
    target.tvCd = Utils.castView(view, R.id.tv_cd, "field 'tvCd'", TextView.class);
    viewTvCd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.ivBleStatus = Utils.findRequiredViewAsType(source, R.id.iv_ble_status, "field 'ivBleStatus'", ImageView.class);
    target.tvBluStatus = Utils.findRequiredViewAsType(source, R.id.tv_blu_status, "field 'tvBluStatus'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_cl, "field 'tvCl' and method 'onClick'");
    target.tvCl = Utils.castView(view, R.id.tv_cl, "field 'tvCl'", TextView.class);
    viewTvCl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.llPower = Utils.findRequiredViewAsType(source, R.id.ll_power, "field 'llPower'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_gy, "field 'tvGy' and method 'onClick'");
    target.tvGy = Utils.castView(view, R.id.tv_gy, "field 'tvGy'", TextView.class);
    viewTvGy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ky, "field 'tvKy' and method 'onClick'");
    target.tvKy = Utils.castView(view, R.id.tv_ky, "field 'tvKy'", TextView.class);
    viewTvKy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_rfkg, "field 'tvRfkg' and method 'onClick'");
    target.tvRfkg = Utils.castView(view, R.id.tv_rfkg, "field 'tvRfkg'", TextView.class);
    viewTvRfkg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvEmsStatus = Utils.findRequiredViewAsType(source, R.id.tv_ems_status, "field 'tvEmsStatus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_ms_1, "field 'tvMs1' and method 'onClick'");
    target.tvMs1 = Utils.castView(view, R.id.tv_ms_1, "field 'tvMs1'", TextView.class);
    viewTvMs1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvRfStatus = Utils.findRequiredViewAsType(source, R.id.tv_rf_status, "field 'tvRfStatus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_rfg, "field 'tvRfg' and method 'onClick'");
    target.tvRfg = Utils.castView(view, R.id.tv_rfg, "field 'tvRfg'", TextView.class);
    viewTvRfg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // tv_find has no field in the activity, so only its listener is installed and the view is kept
    // in viewTvFind.
    view = Utils.findRequiredView(source, R.id.tv_find, "method 'onClick'");
    viewTvFind = view;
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
    // Rejects a second unbind, which would otherwise dereference the view fields that the first
    // call already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the activity's fields drops its references to the view tree.
    target.ivBack = null;
    target.tvTt = null;
    target.tvPower = null;
    target.tvGuan = null;
    target.tv1 = null;
    target.tvDy = null;
    target.tvDj = null;
    target.tvCd = null;
    target.ivBleStatus = null;
    target.tvBluStatus = null;
    target.tvStatus = null;
    target.tvCl = null;
    target.llPower = null;
    target.tvGy = null;
    target.tvKy = null;
    target.tvRfkg = null;
    target.tvEmsStatus = null;
    target.tvMs1 = null;
    target.tvRfStatus = null;
    target.tvRfg = null;

    // Each listener is removed before its field is cleared, so these views stop calling into the
    // activity after unbind.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvGuan.setOnClickListener(null);
    viewTvGuan = null;
    viewTv1.setOnClickListener(null);
    viewTv1 = null;
    viewTvDy.setOnClickListener(null);
    viewTvDy = null;
    viewTvDj.setOnClickListener(null);
    viewTvDj = null;
    viewTvCd.setOnClickListener(null);
    viewTvCd = null;
    viewTvCl.setOnClickListener(null);
    viewTvCl = null;
    viewTvGy.setOnClickListener(null);
    viewTvGy = null;
    viewTvKy.setOnClickListener(null);
    viewTvKy = null;
    viewTvRfkg.setOnClickListener(null);
    viewTvRfkg = null;
    viewTvMs1.setOnClickListener(null);
    viewTvMs1 = null;
    viewTvRfg.setOnClickListener(null);
    viewTvRfg = null;
    viewTvFind.setOnClickListener(null);
    viewTvFind = null;

    // Cleared last; this is what marks the binding as unbound.
    this.target = null;
  }
}
