/*
 * Connects HWDeviceCameraActivity's back button, title and camera image from the layout. It routes
 * taps on the back button and camera to onClick, and the camera long press to onLongClick. unbind
 * nulls the fields, removes every listener and clears target, so a second call throws
 * IllegalStateException.
 */
package com.ixdelin.lianlianujia.module.infrared_housekeeper.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdelin.lianlianujia.R;

public class HWDeviceCameraActivity_ViewBinding<T extends HWDeviceCameraActivity> implements Unbinder {
  protected T target;

  private View ivBackView;

  private View ivCameraView;

  public HWDeviceCameraActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener drops rapid repeat taps, so one quick double tap sends one code.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTt = Utils.findRequiredViewAsType(source, R.id.tv_tt, "field 'tvTt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_camera, "field 'ivCamera', method 'onClick', and method 'onLongClick'");
    target.ivCamera = Utils.castView(view, R.id.iv_camera, "field 'ivCamera'", ImageView.class);
    ivCameraView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Returns the activity's result, so the activity decides whether the press is consumed.
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.onLongClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.tvTt = null;
    target.ivCamera = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivCameraView.setOnClickListener(null);
    // The camera view carries two listeners, and both are removed before the reference is dropped.
    ivCameraView.setOnLongClickListener(null);
    ivCameraView = null;

    this.target = null;
  }
}
