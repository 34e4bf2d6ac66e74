/*
 * Connects TemperatureThresholdActivity to its inflated layout. The constructor stores each
 * required view in the activity's fields. It also gives the back button and both threshold rows
 * debouncing click listeners, all of which forward to onViewClicked, which dispatches on the view
 * id. unbind undoes this: it nulls the fields, removes the three listeners and drops its own
 * references. It may be called only once.
 */
package com.ixdelin.lianlianujia.uirebild.humiture.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.view.SwitchViewSuper;

public class TemperatureThresholdActivity_ViewBinding<T extends TemperatureThresholdActivity> implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; null means the binding is already released.
   */
  protected T target;

  /**
   * Kept only so unbind can detach this view's listener, because the activity has no field for it.
   */
  private View ivBackView;

  private View rlHighThresholdView;

  private View rlLowThresholdView;

  /**
   * Must run on the UI thread with source already inflated. A missing id or a view of another
   * class makes the lookup fail immediately.
   */
  @UiThread
  public TemperatureThresholdActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvHighThreshold = Utils.findRequiredViewAsType(source, R.id.tvHighThreshold, "field 'tvHighThreshold'", TextView.class);
    target.ivIcon1 = Utils.findRequiredViewAsType(source, R.id.ivIcon1, "field 'ivIcon1'", ImageView.class);
    target.swichHighThreshold = Utils.findRequiredViewAsType(source, R.id.swichHighThreshold, "field 'swichHighThreshold'", SwitchViewSuper.class);
    target.tvLowThreshold = Utils.findRequiredViewAsType(source, R.id.tvLowThreshold, "field 'tvLowThreshold'", TextView.class);
    target.ivIcon2 = Utils.findRequiredViewAsType(source, R.id.ivIcon2, "field 'ivIcon2'", ImageView.class);
    target.swichLowThreshold = Utils.findRequiredViewAsType(source, R.id.swichLowThreshold, "field 'swichLowThreshold'", SwitchViewSuper.class);
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onViewClicked'");
    ivBackView = view;
    // Debouncing collapses a quick double tap into one call, so the popup is not shown twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clickedView
      ) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlHighThreshold, "method 'onViewClicked'");
    rlHighThresholdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clickedView
      ) {
        target.onViewClicked(clickedView);
      }
    });
    // The low row gets its own listener, but it shares the same handler, which tells the rows
    // apart by id.
    view = Utils.findRequiredView(source, R.id.rlLowThreshold, "method 'onViewClicked'");
    rlLowThresholdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clickedView
      ) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws before touching any view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.tvHighThreshold = null;
    target.ivIcon1 = null;
    target.swichHighThreshold = null;
    target.tvLowThreshold = null;
    target.ivIcon2 = null;
    target.swichLowThreshold = null;

    // Listeners are cleared before the references are dropped, so the views stop calling back into
    // the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    rlHighThresholdView.setOnClickListener(null);
    rlHighThresholdView = null;
    rlLowThresholdView.setOnClickListener(null);
    rlLowThresholdView = null;

    this.target = null;
  }
}
