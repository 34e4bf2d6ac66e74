/*
 * Connects AlarmSetActivity's layout to the activity. It fills tvTitle, llTop, recyclerview and
 * swr, and it routes ivBack clicks to onClick. Each lookup fails if its id is missing or has
 * another view type. unbind clears those fields and the listener, then clears target.
 */
package com.ixdelin.lianlianujia.uirebild.my.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdelin.lianlianujia.R;

public class AlarmSetActivity_ViewBinding<T extends AlarmSetActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can detach its listener.
   */
  private View ivBackView;

  public AlarmSetActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", RelativeLayout.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.swr = Utils.findRequiredViewAsType(source, R.id.swr, "field 'swr'", SwipeRefreshLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onClick'");
    ivBackView = view;
    // The debouncing listener drops rapid repeat taps and passes the view on to onClick, which
    // finishes the activity for ivBack.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.llTop = null;
    target.recyclerview = null;
    target.swr = null;

    // The listener captures target, so removing it frees the activity from this view.
    ivBackView.setOnClickListener(null);
    ivBackView = null;

    this.target = null;
  }
}
