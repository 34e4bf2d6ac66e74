/*
 * Connects the views of the room-settings screen to the activity's fields. The constructor looks
 * up each id inside the source view and assigns the result to the matching field on target, and
 * unbind nulls those fields and then the target reference.
 */
package com.ixdelin.lianlianujia.uirebild.famliy.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdelin.lianlianujia.R;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class RoomSheZhiActivity_ViewBinding<T extends RoomSheZhiActivity> implements Unbinder {
  protected T target;

  public RoomSheZhiActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is absent from source or the view
    // found is of another type.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", TwinklingRefreshLayout.class);
    target.tvRefresh = Utils.findRequiredViewAsType(source, R.id.tv_refresh, "field 'tvRefresh'", TextView.class);
    target.rvWw = Utils.findRequiredViewAsType(source, R.id.rv_ww, "field 'rvWw'", RelativeLayout.class);
    target.swr = Utils.findRequiredViewAsType(source, R.id.swr, "field 'swr'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so unbind may run only once for each
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.tvTitle = null;
    target.recyclerview = null;
    target.refreshLayout = null;
    target.tvRefresh = null;
    target.rvWw = null;
    target.swr = null;

    this.target = null;
  }
}
