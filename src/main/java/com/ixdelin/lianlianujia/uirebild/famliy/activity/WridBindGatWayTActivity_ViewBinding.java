/*
 * Looks up each view the activity needs inside the given root view, casts it to the expected
 * widget type and stores it in the activity's fields. The back image also gets a click listener
 * that forwards to the activity's onClick. unbind reverses this: it nulls every field the
 * constructor set, detaches the listener and drops the activity reference. The constructor must
 * run first, and unbind may run only once, because a second call finds target already null and
 * throws.
 */
package com.ixdelin.lianlianujia.uirebild.famliy.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.view.LoadingProgress;

public class WridBindGatWayTActivity_ViewBinding<T extends WridBindGatWayTActivity> implements Unbinder {
  protected T target;

  /**
   * Kept apart from target.ivBack so unbind can still reach the view and detach its listener after
   * that field has been nulled.
   */
  private View ivBackView;

  public WridBindGatWayTActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // If the id is absent from source, Butter Knife raises an error that includes this description
    // string, so a layout mismatch fails here at bind time instead of later.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener drops a repeated click that arrives before the first one has been
    // handled, so a fast double tap on back reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvQx = Utils.findRequiredViewAsType(source, R.id.tvQx, "field 'tvQx'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.ivAdd = Utils.findRequiredViewAsType(source, R.id.ivAdd, "field 'ivAdd'", ImageView.class);
    target.tvBc = Utils.findRequiredViewAsType(source, R.id.tvBc, "field 'tvBc'", TextView.class);
    target.mLpScanning = Utils.findRequiredViewAsType(source, R.id.scanning_lp_scanning, "field 'mLpScanning'", LoadingProgress.class);
    target.scanningDeviceConnection = Utils.findRequiredViewAsType(source, R.id.scanning_device_connection, "field 'scanningDeviceConnection'", TextView.class);
    target.scanningTvConnectInfo = Utils.findRequiredViewAsType(source, R.id.scanning_tv_connect_info, "field 'scanningTvConnectInfo'", TextView.class);
    target.mTvLeftTime = Utils.findRequiredViewAsType(source, R.id.scanning_tv_left_time, "field 'mTvLeftTime'", TextView.class);
    target.mTvPromptInfo = Utils.findRequiredViewAsType(source, R.id.scanning_tv_prompt_info, "field 'mTvPromptInfo'", TextView.class);
    target.scanningLlNotHaveDevice = Utils.findRequiredViewAsType(source, R.id.scanning_ll_not_have_device, "field 'scanningLlNotHaveDevice'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.tvQx = null;
    target.tvTitle = null;
    target.ivAdd = null;
    target.tvBc = null;
    target.mLpScanning = null;
    target.scanningDeviceConnection = null;
    target.scanningTvConnectInfo = null;
    target.mTvLeftTime = null;
    target.mTvPromptInfo = null;
    target.scanningLlNotHaveDevice = null;

    // Removing the listener breaks the link from the view to the anonymous listener, which holds
    // the activity through target.
    ivBackView.setOnClickListener(null);
    ivBackView = null;

    this.target = null;
  }
}
