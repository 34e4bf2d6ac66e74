/*
 * Looks up six required views and assigns them to SelectFamilyActivity's fields, failing at once
 * if any id is missing. It sets no click listeners, because the activity attaches its own back
 * listener and adapter callbacks. unbind nulls each field and clears the target.
 */
package com.ixdelin.lianlianujia.module.mian.my.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdelin.lianlianujia.R;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class SelectFamilyActivity_ViewBinding<T extends SelectFamilyActivity> implements Unbinder {
  protected T target;

  public SelectFamilyActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Only type-checked lookups are used here, because no view needs to be kept for removing a
    // listener later.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvBc = Utils.findRequiredViewAsType(source, R.id.tv_bc, "field 'tvBc'", TextView.class);
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", RelativeLayout.class);
    target.rv5 = Utils.findRequiredViewAsType(source, R.id.rv_5, "field 'rv5'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", TwinklingRefreshLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The target is cleared at the end, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.tvTitle = null;
    target.tvBc = null;
    target.llTop = null;
    target.rv5 = null;
    target.refreshLayout = null;

    this.target = null;
  }
}
