/*
 * Connects DailyFragment's three view fields to views in the inflated layout by id, and clears
 * them again on unbind, following ButterKnife's Unbinder pattern. findRequiredViewAsType throws
 * when a view is missing or has the wrong type, so the layout must contain all three ids.
 */
package com.ixdelin.lianlianujia.uirebild.daily;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdelin.lianlianujia.R;

public class DailyFragment_ViewBinding<T extends DailyFragment> implements Unbinder {
  protected T target;

  public DailyFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.srfl = Utils.findRequiredViewAsType(source, R.id.srfl, "field 'srfl'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.recyclerview = null;
    target.srfl = null;

    this.target = null;
  }
}
