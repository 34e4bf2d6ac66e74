/*
 * Assigns SetAlarmToneActivity's four view fields from the layout. Clicks on ivBack go to
 * onViewClicked through a debouncing listener. tvBc is only looked up here and gets no click
 * handler. unbind clears the fields and the listener, and it is valid only once.
 */
package com.ixdelin.lianlianujia.uirebild.defence.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdelin.lianlianujia.R;

public class SetAlarmToneActivity_ViewBinding<T extends com.ixdelin.lianlianujia.uirebild.defence.activity.SetAlarmToneActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so that unbind can remove the back icon's listener.
   */
  private View view2131296678;

  public SetAlarmToneActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvBc = Utils.findRequiredViewAsType(source, R.id.tvBc, "field 'tvBc'", TextView.class);
    target.swr = Utils.findRequiredViewAsType(source, R.id.swr, "field 'swr'", SwipeRefreshLayout.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onViewClicked'");
    view2131296678 = view;
    // DebouncingOnClickListener ignores repeat clicks until the main thread has moved on, so a
    // fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call throws because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.tvBc = null;
    target.swr = null;
    target.recyclerview = null;

    view2131296678.setOnClickListener(null);
    view2131296678 = null;

    this.target = null;
  }
}
