/*
 * Binds MyFeedBackActivity's title, tvBc, SwipeRefreshLayout and RecyclerView, and makes tvBc and
 * ivBack taps call onViewClicked through debounced listeners. unbind() undoes this a single time,
 * dropping both listeners and nulling the activity fields.
 */
package com.ixdelin.lianlianujia.uirebild.my.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdelin.lianlianujia.R;

public class MyFeedBackActivity_ViewBinding<T extends MyFeedBackActivity> implements Unbinder {
  protected T target;

  private View viewTvBc;

  private View viewIvBack;

  public MyFeedBackActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    // tvBc is both a field and a click target, so it is found once as a plain View. castView then
    // checks that it is a TextView before assigning it.
    view = Utils.findRequiredView(source, R.id.tvBc, "field 'tvBc' and method 'onViewClicked'");
    target.tvBc = Utils.castView(view, R.id.tvBc, "field 'tvBc'", TextView.class);
    viewTvBc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.swr = Utils.findRequiredViewAsType(source, R.id.swr, "field 'swr'", SwipeRefreshLayout.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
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
    target.tvBc = null;
    target.swr = null;
    target.recyclerview = null;

    // viewTvBc is the same view as target.tvBc. Its listener is removed through this reference
    // because the field was already nulled above.
    viewTvBc.setOnClickListener(null);
    viewTvBc = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;

    this.target = null;
  }
}
