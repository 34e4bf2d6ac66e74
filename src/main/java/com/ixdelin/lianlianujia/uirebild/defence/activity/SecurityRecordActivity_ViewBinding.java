/*
 * Connects SecurityRecordActivity's four view fields to the layout's ids. Clicks on tvBc and
 * ivBack go to the activity's onClick through debouncing listeners. The constructor must run
 * before the activity's initView touches those fields. unbind reverses every step and may be
 * called only once.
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

public class SecurityRecordActivity_ViewBinding<T extends com.ixdelin.lianlianujia.uirebild.defence.activity.SecurityRecordActivity> implements Unbinder {
  protected T target;

  /**
   * The two clickable views are kept so that unbind can detach their listeners.
   */
  private View view2131297519;

  private View view2131296678;

  public SecurityRecordActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails at once, using the quoted description, when the id is missing from
    // the layout.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvBc, "field 'tvBc' and method 'onClick'");
    target.tvBc = Utils.castView(view, R.id.tvBc, "field 'tvBc'", TextView.class);
    view2131297519 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.swr = Utils.findRequiredViewAsType(source, R.id.swr, "field 'swr'", SwipeRefreshLayout.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onClick'");
    view2131296678 = view;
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
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.tvBc = null;
    target.swr = null;
    target.recyclerview = null;

    // The listeners are removed because they capture target, so the released views no longer hold
    // the activity.
    view2131297519.setOnClickListener(null);
    view2131297519 = null;
    view2131296678.setOnClickListener(null);
    view2131296678 = null;

    this.target = null;
  }
}
