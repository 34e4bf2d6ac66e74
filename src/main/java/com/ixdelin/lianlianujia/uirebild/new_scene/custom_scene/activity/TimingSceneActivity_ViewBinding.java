/*
 * Connects TimingSceneActivity to its layout: it looks up the required views, stores them in the
 * activity's fields, and routes clicks on six views to the activity's onClick through debouncing
 * listeners. The constructor does all the binding, and unbind reverses it by nulling the fields
 * and detaching each listener.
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

public class TimingSceneActivity_ViewBinding<T extends TimingSceneActivity> implements Unbinder {
  /**
   * Nulled by unbind; a null target marks the bindings as already cleared.
   */
  protected T target;

  /**
   * The click views are kept here so unbind can detach their listeners, including the views that
   * have no activity field.
   */
  private View tvEnableView;

  private View tvAddConditionView;

  private View ivBackView;

  private View tvOkView;

  private View tvAddActionView;

  private View tvAddDelayedActionView;

  public TimingSceneActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the layout lacks the id or the view has another type, so
    // every id bound here must exist in activity_timing_scene.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.etSceneName = Utils.findRequiredViewAsType(source, R.id.etSceneName, "field 'etSceneName'", EditText.class);
    // tvEnable is both a field and a click source, so it is looked up once, cast for the field and
    // kept for the listener.
    view = Utils.findRequiredView(source, R.id.tvEnable, "field 'tvEnable' and method 'onClick'");
    target.tvEnable = Utils.castView(view, R.id.tvEnable, "field 'tvEnable'", TextView.class);
    tvEnableView = view;
    // Forwards the clicked view to onClick, where its id selects the branch.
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
    target.tvCaution = Utils.findRequiredViewAsType(source, R.id.tvCaution, "field 'tvCaution'", TextView.class);
    // ivBack, tvOk, tvAddAction and tvAddDelayedAction are only wired for clicks and get no field.
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvOk, "method 'onClick'");
    tvOkView = view;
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
    // A second unbind throws instead of silently running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.etSceneName = null;
    target.tvEnable = null;
    target.recyclerview = null;
    target.tvAddCondition = null;
    target.recyclerview1 = null;
    target.recyclerview2 = null;
    target.tvCaution = null;

    // Each listener is cleared before its reference is dropped, so the views stop calling into the
    // activity.
    tvEnableView.setOnClickListener(null);
    tvEnableView = null;
    tvAddConditionView.setOnClickListener(null);
    tvAddConditionView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvOkView.setOnClickListener(null);
    tvOkView = null;
    tvAddActionView.setOnClickListener(null);
    tvAddActionView = null;
    tvAddDelayedActionView.setOnClickListener(null);
    tvAddDelayedActionView = null;

    // Clearing the target makes any later unbind throw.
    this.target = null;
  }
}
