/*
 * Generated ButterKnife binding for EditTimingSceneActivity. The constructor finds each required
 * view by id in source and writes six of them into the activity's fields. It also gives five
 * clickable views a debouncing listener that forwards the click to target.onClick. Those clickable
 * views are kept here so unbind can remove their listeners; unbind then nulls the activity's
 * fields and drops the target, and a second unbind throws IllegalStateException.
 */
package com.ixdelin.lianlianujia.uirebild.new_scene.custom_scene.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdelin.lianlianujia.R;

public class EditTimingSceneActivity_ViewBinding<T extends EditTimingSceneActivity> implements Unbinder {
  /**
   * Null after unbind; unbind checks it to reject a repeated call.
   */
  protected T target;

  private View tvBcView;

  private View tvAddConditionView;

  private View ivBackView;

  private View tvAddActionView;

  private View tvAddDelayedActionView;

  public EditTimingSceneActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    // One lookup serves both the field and the click listener; the description string is what the
    // error names if the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.tvBc, "field 'tvBc' and method 'onClick'");
    target.tvBc = Utils.castView(view, R.id.tvBc, "field 'tvBc'", TextView.class);
    tvBcView = view;
    // DebouncingOnClickListener drops a click that comes too soon after another, in addition to
    // the isFastClick2 check that onClick applies to the add buttons.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tvAddCondition, "field 'tvAddCondition' and method 'onClick'");
    target.tvAddCondition = Utils.castView(view, R.id.tvAddCondition, "field 'tvAddCondition'", TextView.class);
    tvAddConditionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.recyclerview1 = Utils.findRequiredViewAsType(source, R.id.recyclerview1, "field 'recyclerview1'", RecyclerView.class);
    target.recyclerview2 = Utils.findRequiredViewAsType(source, R.id.recyclerview2, "field 'recyclerview2'", RecyclerView.class);
    // ivBack, tvAddAction and tvAddDelayedAction have no field in the activity, so only the
    // listener is bound and the view is kept for unbind.
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvAddAction, "method 'onClick'");
    tvAddActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvAddDelayedAction, "method 'onClick'");
    tvAddDelayedActionView = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.tvBc = null;
    target.recyclerview = null;
    target.tvAddCondition = null;
    target.recyclerview1 = null;
    target.recyclerview2 = null;

    // Listeners are removed before the kept view references are dropped, so the views no longer
    // call into the activity.
    tvBcView.setOnClickListener(null);
    tvBcView = null;
    tvAddConditionView.setOnClickListener(null);
    tvAddConditionView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvAddActionView.setOnClickListener(null);
    tvAddActionView = null;
    tvAddDelayedActionView.setOnClickListener(null);
    tvAddDelayedActionView = null;
    this.target = null;
  }
}
