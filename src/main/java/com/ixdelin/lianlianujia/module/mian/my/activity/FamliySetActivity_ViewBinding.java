/*
 * Connects each view field of FamliySetActivity, including the swipe-refresh layout, to its view
 * in the inflated layout, and clears them again on unbind. The constructor assigns every field
 * from a required lookup by resource id and class. unbind nulls those same fields and then the
 * target, so a second call is rejected.
 */
package com.ixdelin.lianlianujia.module.mian.my.activity;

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

public class FamliySetActivity_ViewBinding<T extends FamliySetActivity> implements Unbinder {
  protected T target;

  /**
   * Every lookup is required: a missing id or a view of the wrong class stops the binding, and the
   * quoted field name appears in the error.
   */
  public FamliySetActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvBc = Utils.findRequiredViewAsType(source, R.id.tv_bc, "field 'tvBc'", TextView.class);
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", RelativeLayout.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", TwinklingRefreshLayout.class);
    target.tvRefresh = Utils.findRequiredViewAsType(source, R.id.tv_refresh, "field 'tvRefresh'", TextView.class);
    target.rvWw = Utils.findRequiredViewAsType(source, R.id.rv_ww, "field 'rvWw'", RelativeLayout.class);
    target.swr = Utils.findRequiredViewAsType(source, R.id.swr, "field 'swr'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A target already cleared by an earlier unbind means the bindings are gone, so this call
    // fails fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.tvTitle = null;
    target.tvBc = null;
    target.llTop = null;
    target.recyclerview = null;
    target.refreshLayout = null;
    target.tvRefresh = null;
    target.rvWw = null;
    // Clearing every field stops the activity from holding views of a layout that is no longer in
    // use.
    target.swr = null;

    // Nulling the target is what makes a later unbind hit the guard above.
    this.target = null;
  }
}
