/*
 * Fills the Setting_UserActivity's title view and four EditText fields from an inflated layout,
 * and sends clicks on the back and done buttons to its onViewClicked. The constructor must run
 * once the layout exists, and unbind reverses every step.
 */
package com.ixdelin.lianlianujia.module.camera.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdelin.lianlianujia.R;

public class Setting_UserActivity_ViewBinding<T extends Setting_UserActivity> implements Unbinder {
  protected T target;

  private View ivBackView;

  private View done_btnView;

  /**
   * Every lookup is required: a missing id or a view of the wrong type throws at bind time rather
   * than leaving a null field.
   */
  public Setting_UserActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.admin_username_et = Utils.findRequiredViewAsType(source, R.id.admin_username_et, "field 'admin_username_et'", EditText.class);
    target.admin_passswd_et = Utils.findRequiredViewAsType(source, R.id.admin_passswd_et, "field 'admin_passswd_et'", EditText.class);
    target.optusername_et = Utils.findRequiredViewAsType(source, R.id.optusername_et, "field 'optusername_et'", EditText.class);
    target.opt_passswd_et = Utils.findRequiredViewAsType(source, R.id.opt_passswd_et, "field 'opt_passswd_et'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onViewClicked'");
    ivBackView = view;
    // The debouncing listener drops repeat clicks that arrive in quick succession, so a double tap
    // on done reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.done_btn, "method 'onViewClicked'");
    done_btnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.admin_username_et = null;
    target.admin_passswd_et = null;
    target.optusername_et = null;
    target.opt_passswd_et = null;

    // Clearing the listeners drops the views' references to the anonymous listeners, which hold
    // the target activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    done_btnView.setOnClickListener(null);
    done_btnView = null;

    this.target = null;
  }
}
