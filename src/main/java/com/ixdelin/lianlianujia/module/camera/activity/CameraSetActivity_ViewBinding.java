/*
 * Fills the settings screen's title, refresh layout and list fields on the target activity and
 * routes back-button clicks to onViewClicked. unbind clears those fields, detaches the listener
 * and may run only once.
 */
package com.ixdelin.lianlianujia.module.camera.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdelin.lianlianujia.R;

public class CameraSetActivity_ViewBinding<T extends CameraSetActivity> implements Unbinder {
  protected T target;

  private View ivBackView;

  public CameraSetActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.swr = Utils.findRequiredViewAsType(source, R.id.swr, "field 'swr'", SwipeRefreshLayout.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    // The back button is bound to a method only, so no field on the target is set; the view is
    // kept here just so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onViewClicked'");
    ivBackView = view;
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
    target.swr = null;
    target.recyclerview = null;

    // Removing the listener drops the view's reference to the target captured by the anonymous
    // listener.
    ivBackView.setOnClickListener(null);
    ivBackView = null;

    this.target = null;
  }
}
