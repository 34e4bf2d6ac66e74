/*
 * Binds the binding-progress screen's header views, the LoadingProgress scanner, the status texts
 * and the no-device panel into WifiBindGatWayTActivity's fields, and sends back-button clicks to
 * its onClick. Each lookup throws if the id is absent or the view has a different type, so
 * new_activity_wifibind_gatway must provide all of them. unbind reverses this: it sets the fields
 * to null, removes the back listener and clears the target, after which a second call throws.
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

public class WifiBindGatWayTActivity_ViewBinding<T extends WifiBindGatWayTActivity> implements Unbinder {
  protected T target;

  private View ivBackView;

  public WifiBindGatWayTActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // ivBack is looked up once and used for both the field and the listener. The raw view is kept
    // in ivBackView so that unbind can detach it.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // Clicks that follow too quickly are dropped, so one double tap cannot run destory and finish
    // in onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvQx = Utils.findRequiredViewAsType(source, R.id.tvQx, "field 'tvQx'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.ivAdd = Utils.findRequiredViewAsType(source, R.id.ivAdd, "field 'ivAdd'", ImageView.class);
    target.tvBc = Utils.findRequiredViewAsType(source, R.id.tvBc, "field 'tvBc'", TextView.class);
    // The layout ids use the scanning_ prefix while the field names do not. Renaming an id in the
    // layout therefore needs only the matching line here changed.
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

    // Removing the listener stops the view from referring to the activity after unbind.
    ivBackView.setOnClickListener(null);
    ivBackView = null;

    this.target = null;
  }
}
