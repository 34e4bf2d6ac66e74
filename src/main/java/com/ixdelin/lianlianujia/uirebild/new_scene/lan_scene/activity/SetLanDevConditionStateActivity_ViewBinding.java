/*
 * Connects SetLanDevConditionStateActivity to its layout: the constructor finds six views by id
 * and assigns them to the activity's fields, then attaches click listeners to five views that all
 * forward to the activity's onClick. The five clickable views are also kept in this object, so
 * unbind can remove their listeners and then null every field it set. unbind may be called only
 * once per binding.
 */
package com.ixdelin.lianlianujia.uirebild.new_scene.lan_scene.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdelin.lianlianujia.R;

public class SetLanDevConditionStateActivity_ViewBinding<T extends SetLanDevConditionStateActivity> implements Unbinder {
  /**
   * Set in the constructor and cleared in unbind; a null value marks this binding as already
   * unbound.
   */
  protected T target;

  private View ivBackView;

  private View btnOkView;

  private View rlFunctionView;

  private View rlSymbolView;

  private View rlStateView;

  public SetLanDevConditionStateActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails at bind time if the layout lacks the id; the string names the
    // field in that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvFunctionName = Utils.findRequiredViewAsType(source, R.id.tvFunctionName, "field 'tvFunctionName'", TextView.class);
    target.tvSymbol = Utils.findRequiredViewAsType(source, R.id.tvSymbol, "field 'tvSymbol'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tvState, "field 'tvState'", TextView.class);
    target.ll_specific_user = Utils.findRequiredViewAsType(source, R.id.ll_specific_user, "field 'll_specific_user'", LinearLayout.class);
    target.tv_specific_user = Utils.findRequiredViewAsType(source, R.id.tv_specific_user, "field 'tv_specific_user'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onClick'");
    ivBackView = view;
    // Each listener only forwards the tapped view to onClick, which switches on its id;
    // DebouncingOnClickListener suppresses rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnOk, "method 'onClick'");
    btnOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlFunction, "method 'onClick'");
    rlFunctionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlSymbol, "method 'onClick'");
    rlSymbolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlState, "method 'onClick'");
    rlStateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws, which keeps the views from being cleared
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.tvFunctionName = null;
    target.tvSymbol = null;
    target.tvState = null;
    target.ll_specific_user = null;
    target.tv_specific_user = null;

    // Listeners are removed before the references are dropped, so the views stop calling into the
    // activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    btnOkView.setOnClickListener(null);
    btnOkView = null;
    rlFunctionView.setOnClickListener(null);
    rlFunctionView = null;
    rlSymbolView.setOnClickListener(null);
    rlSymbolView = null;
    rlStateView.setOnClickListener(null);
    rlStateView = null;

    this.target = null;
  }
}
