/*
 * Assigns EveryDayWidgetActivity's back icon, title, list and refresh layout fields from views
 * found by id in source. unbind sets them back to null and throws IllegalStateException if it runs
 * twice. No click is bound here; the activity sets the back listener itself in inintView.
 */
package com.ixdelin.lianlianujia.uirebild.my.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdelin.lianlianujia.R;

public class EveryDayWidgetActivity_ViewBinding<T extends EveryDayWidgetActivity> implements Unbinder {
  protected T target;

  @UiThread
  public EveryDayWidgetActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails if the id is absent or the view has another type.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.swr = Utils.findRequiredViewAsType(source, R.id.swr, "field 'swr'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.tvTitle = null;
    target.recyclerview = null;
    target.swr = null;

    this.target = null;
  }
}
