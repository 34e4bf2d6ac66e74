/*
 * Connects LockAddUserActivity's fields to views found in the source view, and sends clicks on
 * nine views to the activity's single onClick(View), which must branch on view id. Most views get
 * both a field and a listener. Some are only looked up as typed fields, and bt_qd, rl_yhqx and
 * rl_yszt get a listener but no field. unbind() nulls every field, detaches every listener and
 * clears target, so a second call throws.
 */
package com.ixdelin.lianlianujia.uirebild.lock.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdelin.lianlianujia.R;

public class LockAddUserActivity_ViewBinding<T extends LockAddUserActivity> implements Unbinder {
  protected T target;

  /**
   * Each ClickView field keeps the view its listener was set on, so unbind can remove that
   * listener even for views with no field on the target.
   */
  private View ivBackClickView;

  private View rlLsmmClickView;

  private View rlLskscsClickView;

  private View rlLsksClickView;

  private View rlLszzClickView;

  private View rlKsfsClickView;

  private View btQdClickView;

  private View rlYhqxClickView;

  private View rlYsztClickView;

  /**
   * Every lookup here is required. A missing id or a view of the wrong class throws at once,
   * naming the field or method in the message.
   */
  @UiThread
  public LockAddUserActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // This view is looked up once and used twice: castView fills the field, and the same view
    // receives the listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These views only fill fields and get no listener, so the activity sees no clicks from them
    // through this binding.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvPermission = Utils.findRequiredViewAsType(source, R.id.tv_permission, "field 'tvPermission'", TextView.class);
    // The switch is bound as a plain field. Any change listener on it has to be set by the
    // activity itself.
    target.swichKeyStatus = Utils.findRequiredViewAsType(source, R.id.swich_key_status, "field 'swichKeyStatus'", Switch.class);
    target.tvKey = Utils.findRequiredViewAsType(source, R.id.tv_key, "field 'tvKey'", TextView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    target.llLsyh = Utils.findRequiredViewAsType(source, R.id.ll_lsyh, "field 'llLsyh'", LinearLayout.class);
    // rl_lsmm, rl_lskscs, rl_lsks, rl_lszz and rl_ksfs each follow the same pattern: fill the
    // field, remember the view, attach a debounced listener that calls onClick.
    view = Utils.findRequiredView(source, R.id.rl_lsmm, "field 'rlLsmm' and method 'onClick'");
    target.rlLsmm = Utils.castView(view, R.id.rl_lsmm, "field 'rlLsmm'", RelativeLayout.class);
    rlLsmmClickView = view;
    // DebouncingOnClickListener ignores a repeat click that arrives before the previous one has
    // been handled, so one tap cannot run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_lskscs, "field 'rlLskscs' and method 'onClick'");
    target.rlLskscs = Utils.castView(view, R.id.rl_lskscs, "field 'rlLskscs'", RelativeLayout.class);
    rlLskscsClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_lsks, "field 'rlLsks' and method 'onClick'");
    target.rlLsks = Utils.castView(view, R.id.rl_lsks, "field 'rlLsks'", RelativeLayout.class);
    rlLsksClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_lszz, "field 'rlLszz' and method 'onClick'");
    target.rlLszz = Utils.castView(view, R.id.rl_lszz, "field 'rlLszz'", RelativeLayout.class);
    rlLszzClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_ksfs, "field 'rlKsfs' and method 'onClick'");
    target.rlKsfs = Utils.castView(view, R.id.rl_ksfs, "field 'rlKsfs'", RelativeLayout.class);
    rlKsfsClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Refresh layout and user-number row are fields only. No click or refresh callback is attached
    // here.
    target.swr = Utils.findRequiredViewAsType(source, R.id.swr, "field 'swr'", SwipeRefreshLayout.class);
    target.rlUserbh = Utils.findRequiredViewAsType(source, R.id.rl_userbh, "field 'rlUserbh'", RelativeLayout.class);
    // A method-only binding: the view is found and given a listener, but no target field is set,
    // so the activity can reach this view only through onClick's argument.
    view = Utils.findRequiredView(source, R.id.bt_qd, "method 'onClick'");
    btQdClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Same method-only pattern for rl_yhqx. Its clicks reach onClick, where the activity tells
    // them apart by id.
    view = Utils.findRequiredView(source, R.id.rl_yhqx, "method 'onClick'");
    rlYhqxClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Same method-only pattern for rl_yszt, the last of the nine click targets.
    view = Utils.findRequiredView(source, R.id.rl_yszt, "method 'onClick'");
    rlYsztClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is cleared at the end of unbind, so a second call ends here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulls all seventeen view fields, so code that runs on the activity after unbind sees null
    // instead of detached views.
    target.ivBack = null;
    target.tvTitle = null;
    target.tvType = null;
    target.tvPermission = null;
    target.swichKeyStatus = null;
    target.tvKey = null;
    target.tvNumber = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.llLsyh = null;
    target.rlLsmm = null;
    target.rlLskscs = null;
    target.rlLsks = null;
    target.rlLszz = null;
    target.rlKsfs = null;
    target.swr = null;
    target.rlUserbh = null;

    // Each listener captures target. Clearing the listeners and the stored views drops those
    // references.
    ivBackClickView.setOnClickListener(null);
    ivBackClickView = null;
    rlLsmmClickView.setOnClickListener(null);
    rlLsmmClickView = null;
    rlLskscsClickView.setOnClickListener(null);
    rlLskscsClickView = null;
    rlLsksClickView.setOnClickListener(null);
    rlLsksClickView = null;
    rlLszzClickView.setOnClickListener(null);
    rlLszzClickView = null;
    rlKsfsClickView.setOnClickListener(null);
    rlKsfsClickView = null;
    btQdClickView.setOnClickListener(null);
    btQdClickView = null;
    rlYhqxClickView.setOnClickListener(null);
    rlYhqxClickView = null;
    rlYsztClickView.setOnClickListener(null);
    rlYsztClickView = null;

    this.target = null;
  }
}
