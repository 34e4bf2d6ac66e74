/*
 * Ties DisplayMsgContentActivity's title, refresh layout and list fields to views found by id in
 * source. It also sends ivBack clicks through a debouncing listener to onViewClicked. unbind
 * clears those fields and the listener, and throws IllegalStateException when called a second
 * time.
 */
package com.ixdelin.lianlianujia.uirebild.my.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdelin.lianlianujia.R;

public class DisplayMsgContentActivity_ViewBinding<T extends DisplayMsgContentActivity> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can remove its click listener.
   */
  private View ivBackView;

  @UiThread
  public DisplayMsgContentActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.swr = Utils.findRequiredViewAsType(source, R.id.swr, "field 'swr'", SwipeRefreshLayout.class);
    // Looked up as a plain RecyclerView, matching the activity's field type.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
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
    // target becomes null at the end of the first unbind, so this check catches any repeat call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.swr = null;
    target.recyclerview = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;

    this.target = null;
  }
}
