/*
 * Finds the views of EditReferrerAutoSceneActivity in its layout, assigns them to the activity's
 * fields and sends clicks on six views to the activity's onClick. It keeps its own references to
 * the clickable views so unbind can detach their listeners after clearing the activity's fields.
 */
package com.ixdelin.lianlianujia.uirebild.new_scene.referrer_scene.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdelin.lianlianujia.R;

public class EditReferrerAutoSceneActivity_ViewBinding<T extends EditReferrerAutoSceneActivity> implements Unbinder {
  /**
   * Set to null by unbind, which also marks the bindings as cleared.
   */
  protected T target;

  private View viewTvAddCondition;

  private View viewTvAddAction;

  private View viewTvAddDelayedAction;

  private View viewTvBc;

  private View viewTvConditionalRelation;

  private View viewIvBack;

  /**
   * Each required lookup throws if the id is missing from the layout, and the description string
   * names the field or method in that error. tvBc and tvConditionalRelation are both fields and
   * click targets, so they are found, cast, stored and given listeners; ivBack and the three add
   * buttons are only click targets.
   */
  public EditReferrerAutoSceneActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvBc, "field 'tvBc' and method 'onClick'");
    target.tvBc = Utils.castView(view, R.id.tvBc, "field 'tvBc'", TextView.class);
    viewTvBc = view;
    // ButterKnife's debouncing listener ignores rapid repeat clicks before handing the view to
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvConditionalRelation, "field 'tvConditionalRelation' and method 'onClick'");
    target.tvConditionalRelation = Utils.castView(view, R.id.tvConditionalRelation, "field 'tvConditionalRelation'", TextView.class);
    viewTvConditionalRelation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.recyclerview1 = Utils.findRequiredViewAsType(source, R.id.recyclerview1, "field 'recyclerview1'", RecyclerView.class);
    target.recyclerview2 = Utils.findRequiredViewAsType(source, R.id.recyclerview2, "field 'recyclerview2'", RecyclerView.class);
    // The chained assignment keeps the view for unbind and reuses the local for setting the
    // listener.
    viewIvBack = view = Utils.findRequiredView(source, R.id.ivBack, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    viewTvAddCondition = view = Utils.findRequiredView(source, R.id.tvAddCondition, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    viewTvAddAction = view = Utils.findRequiredView(source, R.id.tvAddAction, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    viewTvAddDelayedAction = view = Utils.findRequiredView(source, R.id.tvAddDelayedAction, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  /**
   * A second call throws IllegalStateException because target is already null. Clearing the fields
   * stops the activity from holding views, and removing listeners stops the views from calling
   * back into it.
   */
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvBc = null;
    target.tvConditionalRelation = null;
    target.recyclerview = null;
    target.recyclerview1 = null;
    target.recyclerview2 = null;

    viewTvBc.setOnClickListener(null);
    viewTvBc = null;
    viewTvConditionalRelation.setOnClickListener(null);
    viewTvConditionalRelation = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvAddCondition.setOnClickListener(null);
    viewTvAddCondition = null;
    viewTvAddAction.setOnClickListener(null);
    viewTvAddAction = null;
    viewTvAddDelayedAction.setOnClickListener(null);
    viewTvAddDelayedAction = null;
  }
}
