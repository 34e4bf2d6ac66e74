/*
 * Binds the layout's views into ManualSceneActivity's fields, and routes taps on five views to the
 * activity's onClick through ButterKnife's DebouncingOnClickListener. Each clickable view is also
 * stored here so unbind can remove its listener. unbind then sets the activity's fields to null
 * and throws if it is called a second time.
 */
package com.ixdelin.lianlianujia.uirebild.new_scene.custom_scene.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdelin.lianlianujia.R;

public class ManualSceneActivity_ViewBinding<T extends ManualSceneActivity> implements Unbinder {
  protected T target;

  private View tvEnableView;

  private View ivBackView;

  private View tvOkView;

  private View tvAddActionView;

  private View tvAddDelayedActionView;

  /**
   * Utils.findRequiredView throws when an id is missing from source, so every view looked up here
   * must exist in the layout. tvEnable is both a field and a click target.
   */
  public ManualSceneActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.etSceneName = Utils.findRequiredViewAsType(source, R.id.etSceneName, "field 'etSceneName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvEnable, "field 'tvEnable' and method 'onClick'");
    target.tvEnable = Utils.castView(view, R.id.tvEnable, "field 'tvEnable'", TextView.class);
    tvEnableView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before they reach onClick, and onClick
    // adds its own isFastClick2 check on top.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.recyclerview1 = Utils.findRequiredViewAsType(source, R.id.recyclerview1, "field 'recyclerview1'", RecyclerView.class);
    target.recyclerview2 = Utils.findRequiredViewAsType(source, R.id.recyclerview2, "field 'recyclerview2'", RecyclerView.class);
    target.tvCaution = Utils.findRequiredViewAsType(source, R.id.tvCaution, "field 'tvCaution'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvOk, "method 'onClick'");
    tvOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvAddAction, "method 'onClick'");
    tvAddActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvAddDelayedAction, "method 'onClick'");
    tvAddDelayedActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Reading target into a local first lets the null check reject a second unbind.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.etSceneName = null;
    target.tvEnable = null;
    target.recyclerview1 = null;
    target.recyclerview2 = null;
    target.tvCaution = null;

    // Each listener holds a reference to target, so removing them stops the views from keeping the
    // activity reachable.
    tvEnableView.setOnClickListener(null);
    tvEnableView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvOkView.setOnClickListener(null);
    tvOkView = null;
    tvAddActionView.setOnClickListener(null);
    tvAddActionView = null;
    tvAddDelayedActionView.setOnClickListener(null);
    tvAddDelayedActionView = null;

    this.target = null;
  }
}
