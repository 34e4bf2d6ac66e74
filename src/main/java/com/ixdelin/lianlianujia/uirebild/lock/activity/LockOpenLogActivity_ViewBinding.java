/*
 * Connects LockOpenLogActivity's view fields to the views of its layout by id and routes
 * back-button clicks to the activity's onClick. The constructor looks each view up in source and
 * stores it on target. unbind clears those fields, the back button's listener and the target
 * reference, and a second unbind throws IllegalStateException.
 */
package com.ixdelin.lianlianujia.uirebild.lock.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdelin.lianlianujia.R;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class LockOpenLogActivity_ViewBinding<T extends LockOpenLogActivity> implements Unbinder {
  protected T target;

  private View viewIvBack;

  public LockOpenLogActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The back button is both stored on target and kept in viewIvBack, so unbind can remove its
    // click listener later.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // ButterKnife's debouncing listener filters rapid repeat taps, then passes the clicked view to
    // target.onClick, which finishes the activity for iv_back.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type, and names the field in the message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rv5 = Utils.findRequiredViewAsType(source, R.id.rv_5, "field 'rv5'", RecyclerView.class);
    target.tvBc = Utils.findRequiredViewAsType(source, R.id.tv_bc, "field 'tvBc'", TextView.class);
    target.ckeckbox = Utils.findRequiredViewAsType(source, R.id.ckeckbox, "field 'ckeckbox'", CheckBox.class);
    target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", RelativeLayout.class);
    target.btQd = Utils.findRequiredViewAsType(source, R.id.bt_qd, "field 'btQd'", Button.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", TwinklingRefreshLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.tvTitle = null;
    target.rv5 = null;
    target.tvBc = null;
    target.ckeckbox = null;
    target.rlBottom = null;
    target.btQd = null;
    target.refreshLayout = null;

    viewIvBack.setOnClickListener(null);
    viewIvBack = null;

    this.target = null;
  }
}
