/*
 * Connects AddDelayedActionActivity to its layout. The constructor finds each required view in the
 * source view by id and stores it in the activity's fields. It also routes clicks on tvBc, ivBack
 * and tvAddAction to the activity's onClick through debouncing listeners. unbind reverses this by
 * clearing those fields and listeners, and it may be called only once.
 */
package com.ixdelin.lianlianujia.uirebild.new_scene.custom_scene.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.jeesoft.widget.pickerview.CharacterPickerView;

import com.ixdelin.lianlianujia.R;

public class AddDelayedActionActivity_ViewBinding<T extends AddDelayedActionActivity> implements Unbinder {
  protected T target;

  /**
   * Clickable views are kept here so unbind can detach their listeners; ivBack and tvAddAction
   * have no field on the activity.
   */
  private View viewIvBack;

  private View viewTvBc;

  private View viewTvAddAction;

  public AddDelayedActionActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    View view;
    // tvBc is both a field and a click target, so it is found once, cast to TextView and stored in
    // both places.
    view = Utils.findRequiredView(source, R.id.tvBc, "field 'tvBc' and method 'onClick'");
    target.tvBc = Utils.castView(view, R.id.tvBc, "field 'tvBc'", TextView.class);
    viewTvBc = view;
    // After one click is handled, the debouncing listener briefly ignores further clicks; onClick
    // adds its own fast-click check on top.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.pickerView = Utils.findRequiredViewAsType(source, R.id.pickerView, "field 'pickerView'", CharacterPickerView.class);
    target.tvDelayTime = Utils.findRequiredViewAsType(source, R.id.tvDelayTime, "field 'tvDelayTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onClick'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvAddAction, "method 'onClick'");
    viewTvAddAction = view;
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
    // A second call throws, because the first call nulls target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.tvBc = null;
    target.recyclerview = null;
    target.pickerView = null;
    target.tvDelayTime = null;

    // Removing the listeners stops the views from keeping a reference to the activity.
    viewTvBc.setOnClickListener(null);
    viewTvBc = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvAddAction.setOnClickListener(null);
    viewTvAddAction = null;

    this.target = null;
  }
}
