/*
 * Links the activity's fields to views in its inflated layout and routes back-icon taps to its
 * onClick; unbind undoes this. The constructor looks up each view by id and fails if one is
 * missing or has the wrong type. unbind nulls the fields, removes the click listener and throws if
 * it is called a second time.
 */
package com.ixdelin.lianlianujia.uirebild.my.activity.bluetooth;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdelin.lianlianujia.R;

public class SearchBlutoothListActivity_ViewBinding<T extends SearchBlutoothListActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the click listener installed on this view.
   */
  private View ivBackView;

  public SearchBlutoothListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);

    ivBackView = view;
    // The debouncing listener drops rapid repeat taps before calling onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.swr = Utils.findRequiredViewAsType(source, R.id.swr, "field 'swr'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.tvTitle = null;
    target.recyclerview = null;
    target.swr = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;

    this.target = null;
  }
}
