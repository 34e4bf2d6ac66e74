/*
 * Binds DelayedSwitchActivity's seven view fields from the inflated layout and routes clicks on
 * the back icon, the tv_bc text and the confirm button to the activity's onClick. Each required
 * view must exist with the expected type, otherwise findRequiredView or castView throws an
 * exception naming the field. The three clickable views are also kept in their own fields, so
 * unbind can detach their listeners after the target's view fields are nulled. A second unbind
 * throws IllegalStateException.
 */
package com.ixdelin.lianlianujia.uirebild.famliy.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdelin.lianlianujia.R;

public class DelayedSwitchActivity_ViewBinding<T extends DelayedSwitchActivity> implements Unbinder {
  protected T target;

  private View viewIvBack;

  private View viewTvBc;

  private View viewBtQd;

  public DelayedSwitchActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click listener; castView checks that the found view
    // is an ImageView before it is assigned.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_bc, "field 'tvBc' and method 'onClick'");
    target.tvBc = Utils.castView(view, R.id.tv_bc, "field 'tvBc'", TextView.class);
    viewTvBc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", RelativeLayout.class);
    target.rvTimeSelect = Utils.findRequiredViewAsType(source, R.id.rv_time_select, "field 'rvTimeSelect'", RelativeLayout.class);
    target.swich = Utils.findRequiredViewAsType(source, R.id.swich, "field 'swich'", Switch.class);
    view = Utils.findRequiredView(source, R.id.bt_qd, "field 'btQd' and method 'onClick'");
    target.btQd = Utils.castView(view, R.id.bt_qd, "field 'btQd'", Button.class);
    viewBtQd = view;
    // The confirm button also uses a debouncing listener, so a click arriving while a previous
    // click is still being dispatched is dropped rather than sent to onClick again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.tvTitle = null;
    target.tvBc = null;
    target.llTop = null;
    target.rvTimeSelect = null;
    target.swich = null;
    target.btQd = null;

    // The listeners are detached after the target fields are nulled; that still works because the
    // binding holds its own references to the three clickable views.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvBc.setOnClickListener(null);
    viewTvBc = null;
    viewBtQd.setOnClickListener(null);
    viewBtQd = null;

    // Clearing target last marks the binding as released, and the null check at the top of unbind
    // relies on this.
    this.target = null;
  }
}
