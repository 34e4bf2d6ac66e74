/*
 * Connects the activity's view fields to its layout: the constructor finds each view in source by
 * id, checks its type and stores it on target, and unbind nulls those fields and drops target.
 */
package com.ixdelin.lianlianujia.uirebild.famliy.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdelin.lianlianujia.R;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class SceneSwitchActivity_ViewBinding<T extends SceneSwitchActivity> implements Unbinder {
  protected T target;

  public SceneSwitchActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvBc = Utils.findRequiredViewAsType(source, R.id.tv_bc, "field 'tvBc'", TextView.class);
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", RelativeLayout.class);
    // The recyclerview field is bound to the id recyclerview2, not to an id with the same name as
    // the field.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview2, "field 'recyclerview'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", TwinklingRefreshLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call to unbind throws, because target is already null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.tvTitle = null;
    target.tvBc = null;
    target.llTop = null;
    target.recyclerview = null;
    target.refreshLayout = null;

    this.target = null;
  }
}
