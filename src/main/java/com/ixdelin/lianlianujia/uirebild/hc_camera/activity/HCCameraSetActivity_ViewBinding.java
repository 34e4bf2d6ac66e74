/*
 * Binds the settings screen's views by id into the activity's fields and routes taps on the back
 * button to onViewClicked through a debouncing listener. The constructor must run after the layout
 * is inflated, because each lookup fails when its view is missing. unbind clears the fields and
 * the listener, and throws if it is called a second time.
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

public class HCCameraSetActivity_ViewBinding<T extends HCCameraSetActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can remove the click listener from the same view.
   */
  private View view2131296678;

  public HCCameraSetActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.swr = Utils.findRequiredViewAsType(source, R.id.swr, "field 'swr'", SwipeRefreshLayout.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onViewClicked'");
    view2131296678 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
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

    view2131296678.setOnClickListener(null);
    view2131296678 = null;

    this.target = null;
  }
}
