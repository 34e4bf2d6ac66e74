/*
 * Attaches HumitureAlarmRecordActivity's title, list, refresh layout and image fields to views
 * found by id in the given layout, and clears them again in unbind. This screen gets no click
 * bindings, so no listeners need removing.
 */
package com.ixdelin.lianlianujia.uirebild.humiture.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdelin.lianlianujia.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class HumitureAlarmRecordActivity_ViewBinding<T extends HumitureAlarmRecordActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null to detect a repeated call.
   */
  protected T target;

  /**
   * Each lookup fails immediately if its id is absent or the view is of another class, so the
   * activity never sees a null field after binding.
   */
  @UiThread
  public HumitureAlarmRecordActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", SwipeMenuRecyclerView.class);
    target.swr = Utils.findRequiredViewAsType(source, R.id.swr, "field 'swr'", SwipeRefreshLayout.class);
    target.ivEmtity = Utils.findRequiredViewAsType(source, R.id.ivEmtity, "field 'ivEmtity'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.recyclerview = null;
    target.swr = null;
    target.ivEmtity = null;

    this.target = null;
  }
}
