/*
 * Binds HCCameraListActivity's title, SwipeRefreshLayout and RecyclerView fields to views in the
 * layout by id. It sends back-button clicks to onViewClicked through a debounced listener. unbind
 * clears those fields and the listener and nulls target at the end, so a second call throws
 * IllegalStateException.
 */
package com.ixdelin.lianlianujia.uirebild.hc_camera.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdelin.lianlianujia.R;

public class HCCameraListActivity_ViewBinding<T extends HCCameraListActivity> implements Unbinder {
  protected T target;

  private View viewIvBack;

  public HCCameraListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.swr = Utils.findRequiredViewAsType(source, R.id.swr, "field 'swr'", SwipeRefreshLayout.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    // The back button has no activity field, so its view is held here only so that unbind can
    // remove its listener.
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
    target.swr = null;
    target.recyclerview = null;

    viewIvBack.setOnClickListener(null);
    viewIvBack = null;

    this.target = null;
  }
}
