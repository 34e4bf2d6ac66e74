/*
 * Connects LockAlarmLogActivity's fields to views found in the source view. Only the back image
 * gets a click listener, and it routes to the activity's onClick. The other seven views are plain
 * typed lookups. unbind() nulls all eight fields, removes the one listener and clears target, so
 * calling it a second time throws IllegalStateException.
 */
package com.ixdelin.lianlianujia.uirebild.lock.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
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

public class LockAlarmLogActivity_ViewBinding<T extends LockAlarmLogActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can detach the back image's listener.
   */
  private View ivBackClickView;

  /**
   * Every lookup is required and throws if the layout lacks the id or the view has another class.
   * This holds even for views the activity never reads, such as the checkbox and bottom bar.
   */
  @UiThread
  public LockAlarmLogActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackClickView = view;
    // The debounced listener drops rapid repeat taps, so a double tap cannot reach onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // tv_bc, the refresh layout, checkbox, button and bottom bar are bound as fields without
    // listeners, so taps on them do not reach onClick from this binding.
    target.tvBc = Utils.findRequiredViewAsType(source, R.id.tv_bc, "field 'tvBc'", TextView.class);
    target.rv5 = Utils.findRequiredViewAsType(source, R.id.rv_5, "field 'rv5'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", TwinklingRefreshLayout.class);
    target.ckeckbox = Utils.findRequiredViewAsType(source, R.id.ckeckbox, "field 'ckeckbox'", CheckBox.class);
    target.btQd = Utils.findRequiredViewAsType(source, R.id.bt_qd, "field 'btQd'", Button.class);
    target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is cleared at the end of unbind, so a second call ends here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.tvTitle = null;
    target.tvBc = null;
    target.rv5 = null;
    target.refreshLayout = null;
    target.ckeckbox = null;
    target.btQd = null;
    target.rlBottom = null;

    // The anonymous listener captures target. Removing it drops that reference from the view.
    ivBackClickView.setOnClickListener(null);
    ivBackClickView = null;

    this.target = null;
  }
}
