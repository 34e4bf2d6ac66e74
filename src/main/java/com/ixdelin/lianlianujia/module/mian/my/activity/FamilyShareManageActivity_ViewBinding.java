/*
 * Connects each view field of FamilyShareManageActivity to its view in the inflated layout, and
 * clears those fields again on unbind. The constructor does the lookups by resource id, and unbind
 * undoes them exactly once.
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

public class FamilyShareManageActivity_ViewBinding<T extends FamilyShareManageActivity> implements Unbinder {
  protected T target;

  /**
   * Each lookup requires the id to exist and the view to have the stated class; the quoted field
   * name labels the error raised when one does not match.
   */
  public FamilyShareManageActivity_ViewBinding(T target, View source) {
    this.target = target;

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
    // A second unbind fails here, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.tvTitle = null;
    target.tvBc = null;
    target.llTop = null;
    target.rv5 = null;
    target.refreshLayout = null;

    // Dropping the target marks the bindings as released, which is what the guard above checks.
    this.target = null;
  }
}
