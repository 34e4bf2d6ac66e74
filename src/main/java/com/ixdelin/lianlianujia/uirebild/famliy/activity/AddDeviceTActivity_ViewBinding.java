/*
 * Binds AddDeviceTActivity's eleven view fields from a root view and wires the back image to the
 * activity's onClick. The constructor performs every lookup and keeps the back view in a field so
 * unbind can detach its listener. unbind nulls the fields, clears that listener and drops the
 * target, after which a second unbind throws.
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

public class AddDeviceTActivity_ViewBinding<T extends AddDeviceTActivity> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can remove the click listener set on it.
   */
  private View backView;

  public AddDeviceTActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // The back view is looked up once as a plain View and then cast for the field, so one lookup
    // serves both the field and the listener; the message names both uses for the failure text.
    View backView = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(backView, R.id.ivBack, "field 'ivBack'", ImageView.class);
    this.backView=backView;
    // DebouncingOnClickListener drops clicks that arrive while an earlier one is still being
    // handled, so a quick double tap reaches onClick once.
    backView.setOnClickListener(new DebouncingOnClickListener() {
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

    // Removing the listener drops the anonymous listener's reference to the activity before the
    // field is cleared.
    backView.setOnClickListener(null);
    backView = null;

    this.target = null;
  }
}
