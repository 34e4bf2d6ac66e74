/*
 * Connects DeviceShareManageActivity to its layout. The constructor finds each required view in
 * source by id, stores it in the activity's matching field, and routes ivBack clicks to
 * onViewClicked through a debouncing listener. unbind reverses this by clearing those fields and
 * the click listener. A second unbind throws IllegalStateException because target is already null.
 */
package com.ixdelin.lianlianujia.uirebild.my.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdelin.lianlianujia.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class DeviceShareManageActivity_ViewBinding<T extends DeviceShareManageActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the click listener later.
   */
  private View ivBackView;

  @UiThread
  public DeviceShareManageActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view has another type, and the
    // string names the field in that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", SwipeMenuRecyclerView.class);
    target.swr = Utils.findRequiredViewAsType(source, R.id.swr, "field 'swr'", SwipeRefreshLayout.class);
    target.ivEmtity = Utils.findRequiredViewAsType(source, R.id.ivEmtity, "field 'ivEmtity'", ImageView.class);
    ivBackView = Utils.findRequiredView(source, R.id.ivBack, "method 'onViewClicked'");
    ivBackView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.recyclerview = null;
    target.swr = null;
    target.ivEmtity = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;

    // Nulling target marks this binding as spent for the check at the top of unbind.
    this.target = null;
  }
}
