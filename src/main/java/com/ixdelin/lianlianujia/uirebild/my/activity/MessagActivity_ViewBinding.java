/*
 * Connects MessagActivity to its layout. The constructor looks up the three views into the
 * activity's fields and routes ivBack clicks to onViewClicked, and unbind undoes both. A lookup
 * throws if the layout lacks the id, using the quoted description in its message.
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

public class MessagActivity_ViewBinding<T extends MessagActivity> implements Unbinder {
  protected T target;

  private View viewIvBack;

  public MessagActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.swr = Utils.findRequiredViewAsType(source, R.id.swr, "field 'swr'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onViewClicked'");
    viewIvBack = view;
    // Debouncing drops repeated taps that arrive in quick succession, so one gesture calls
    // onViewClicked once.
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
    // A second call throws, because target is nulled at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.recyclerview = null;
    target.swr = null;

    viewIvBack.setOnClickListener(null);
    viewIvBack = null;

    this.target = null;
  }
}
