/*
 * Links HWDeviceSelectActivity's view fields to the views found under a source view and routes
 * clicks on the back icon to the activity's onClick. The constructor looks up each view by id and
 * fails if one is missing or has the wrong type. unbind later nulls those fields and detaches the
 * listener, and it can run only once per binding.
 */
package com.ixdelin.lianlianujia.module.infrared_housekeeper.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdelin.lianlianujia.R;

public class HWDeviceSelectActivity_ViewBinding<T extends HWDeviceSelectActivity> implements Unbinder {
  protected T target;

  /**
   * Keeps the back icon after target.ivBack is cleared so that unbind can still remove its
   * listener.
   */
  private View viewIvBack;

  public HWDeviceSelectActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // DebouncingOnClickListener ignores a click that follows another too closely, so rapid taps
    // reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvBc = Utils.findRequiredViewAsType(source, R.id.tv_bc, "field 'tvBc'", TextView.class);
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", RelativeLayout.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The first unbind nulls target at its end, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.tvTitle = null;
    target.tvBc = null;
    target.llTop = null;
    target.recyclerview = null;

    viewIvBack.setOnClickListener(null);
    viewIvBack = null;

    this.target = null;
  }
}
