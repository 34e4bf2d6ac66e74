/*
 * Wires the lock settings screen's views into LockSuperSUProActivity's fields, through
 * ButterKnife's Unbinder contract. The constructor looks up each view by id and casts it to the
 * field's type. It routes the back and save clicks to the activity's single onClick. unbind()
 * undoes all of this once.
 */
package com.ixdelin.lianlianujia.uirebild.lock.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdelin.lianlianujia.R;

public class LockSuperSUProActivity_ViewBinding<T extends LockSuperSUProActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind() can detach the back button's listener; the activity field alone is
   * nulled there.
   */
  private View ivBackView;

  private View tvBcView;

  public LockSuperSUProActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout, so every id here must exist in
    // the inflated layout.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive in quick succession. Both
    // clickable views call the same target.onClick, which must tell them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.swichZhqx = Utils.findRequiredViewAsType(source, R.id.swich_zhqx, "field 'swichZhqx'", Switch.class);
    target.swichKsqx = Utils.findRequiredViewAsType(source, R.id.swich_ksqx, "field 'swichKsqx'", Switch.class);
    view = Utils.findRequiredView(source, R.id.tv_bc, "field 'tvBc' and method 'onClick'");
    target.tvBc = Utils.castView(view, R.id.tv_bc, "field 'tvBc'", TextView.class);
    tvBcView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tv2'", TextView.class);
    target.swr = Utils.findRequiredViewAsType(source, R.id.swr, "field 'swr'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind() call fails fast rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.tvTitle = null;
    target.swichZhqx = null;
    target.swichKsqx = null;
    target.tvBc = null;
    target.tv1 = null;
    target.tv2 = null;
    target.swr = null;

    // Listeners are cleared before the view references are dropped, because those references are
    // the only handle on them.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvBcView.setOnClickListener(null);
    tvBcView = null;

    this.target = null;
  }
}
