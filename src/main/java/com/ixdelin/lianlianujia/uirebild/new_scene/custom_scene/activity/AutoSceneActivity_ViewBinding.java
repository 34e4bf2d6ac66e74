/*
 * Connects the views of AutoSceneActivity's layout to the activity's fields through ButterKnife,
 * and sends clicks on seven views to the activity's single onClick(View) method. The constructor
 * looks up each view in source by resource id. It stores the view on target or in a private field,
 * and clickable views also get a debouncing listener. unbind reverses all of this. It may run only
 * once after construction, because it clears target and a second call throws.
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

/**
 * target is the activity that receives the fields. The seven private View fields keep the
 * clickable views so unbind can detach their listeners; ivBack, tvOk and the three add buttons
 * have no field on target and are reachable only here.
 */
public class AutoSceneActivity_ViewBinding<T extends AutoSceneActivity> implements Unbinder {
  protected T target;

  private View viewTvEnable;

  private View viewTvConditionalRelation;

  private View viewIvBack;

  private View viewTvOk;

  private View viewTvAddCondition;

  private View viewTvAddAction;

  private View viewTvAddDelayedAction;

  /**
   * findRequiredView and castView throw when an id is missing from source or the view has another
   * type, and the quoted description names the field or method in that message. The one local view
   * variable is reused for each clickable lookup.
   */
  public AutoSceneActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.etSceneName = Utils.findRequiredViewAsType(source, R.id.etSceneName, "field 'etSceneName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvEnable, "field 'tvEnable' and method 'onClick'");
    target.tvEnable = Utils.castView(view, R.id.tvEnable, "field 'tvEnable'", TextView.class);
    viewTvEnable = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // current one, so a quick double tap reaches target.onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvConditionalRelation, "field 'tvConditionalRelation' and method 'onClick'");
    target.tvConditionalRelation = Utils.castView(view, R.id.tvConditionalRelation, "field 'tvConditionalRelation'", TextView.class);
    viewTvConditionalRelation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.recyclerview1 = Utils.findRequiredViewAsType(source, R.id.recyclerview1, "field 'recyclerview1'", RecyclerView.class);
    target.recyclerview2 = Utils.findRequiredViewAsType(source, R.id.recyclerview2, "field 'recyclerview2'", RecyclerView.class);
    target.tvCaution = Utils.findRequiredViewAsType(source, R.id.tvCaution, "field 'tvCaution'", TextView.class);
    // From here on, views are bound only for their click, so each is kept solely in its private
    // field for unbind.
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onClick'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvOk, "method 'onClick'");
    viewTvOk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvAddCondition, "method 'onClick'");
    viewTvAddCondition = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvAddAction, "method 'onClick'");
    viewTvAddAction = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvAddDelayedAction, "method 'onClick'");
    viewTvAddDelayedAction = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Copying target to a local and checking it for null makes a second unbind fail at once with
    // IllegalStateException, before any field is touched.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.etSceneName = null;
    target.tvEnable = null;
    target.tvConditionalRelation = null;
    target.recyclerview = null;
    target.recyclerview1 = null;
    target.recyclerview2 = null;
    target.tvCaution = null;

    // Listeners are detached before the references are dropped, so the views stop holding the
    // anonymous listeners that capture target.
    viewTvEnable.setOnClickListener(null);
    viewTvEnable = null;
    viewTvConditionalRelation.setOnClickListener(null);
    viewTvConditionalRelation = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvOk.setOnClickListener(null);
    viewTvOk = null;
    viewTvAddCondition.setOnClickListener(null);
    viewTvAddCondition = null;
    viewTvAddAction.setOnClickListener(null);
    viewTvAddAction = null;
    viewTvAddDelayedAction.setOnClickListener(null);
    viewTvAddDelayedAction = null;

    // Clearing target last marks this binding as released.
    this.target = null;
  }
}
