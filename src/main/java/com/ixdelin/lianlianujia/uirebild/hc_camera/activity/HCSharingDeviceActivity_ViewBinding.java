/*
 * Binds an HCSharingDeviceActivity to its inflated layout: the constructor finds each view by id,
 * stores it in the activity's fields and routes clicks on the device-code text and the back button
 * to onViewClicked. Missing required views make the lookup throw. The views with listeners are
 * also kept here so that unbind can detach them. unbind clears everything and may run only once,
 * since a second call finds target null and throws.
 */
package com.ixdelin.lianlianujia.uirebild.hc_camera.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdelin.lianlianujia.R;

public class HCSharingDeviceActivity_ViewBinding<T extends HCSharingDeviceActivity> implements Unbinder {
  protected T target;

  private View viewTvDevCode;

  private View viewIvBack;

  public HCSharingDeviceActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.ivQRCode = Utils.findRequiredViewAsType(source, R.id.ivQRCode, "field 'ivQRCode'", ImageView.class);
    // tvDevCode is both a field and a click source, so it is looked up once as a plain View, then
    // cast for the field and given the listener.
    view = Utils.findRequiredView(source, R.id.tvDevCode, "field 'tvDevCode' and method 'onViewClicked'");
    target.tvDevCode = Utils.castView(view, R.id.tvDevCode, "field 'tvDevCode'", TextView.class);
    viewTvDevCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The back button only has a click handler and no field on the activity, so only the local
    // reference is kept for unbind.
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onViewClicked'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.ivQRCode = null;
    target.tvDevCode = null;

    // Removing the listeners drops the anonymous classes that capture target, so the views no
    // longer keep the activity reachable.
    viewTvDevCode.setOnClickListener(null);
    viewTvDevCode = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;

    this.target = null;
  }
}
