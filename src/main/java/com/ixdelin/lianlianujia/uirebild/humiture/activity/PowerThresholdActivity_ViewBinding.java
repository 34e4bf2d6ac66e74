/*
 * Connects PowerThresholdActivity to its inflated layout. The constructor assigns the activity's
 * five view fields by id, and gives the back button and the high-threshold row debouncing
 * listeners that both call onViewClicked. The low row is bound only as a field, with no listener,
 * because the activity hides it. unbind clears the fields, detaches both listeners, and may run
 * once per binding.
 */
package com.ixdelin.lianlianujia.uirebild.humiture.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.view.SwitchViewSuper;

public class PowerThresholdActivity_ViewBinding<T extends PowerThresholdActivity> implements Unbinder {
  /**
   * Non-null until unbind; the null check in unbind relies on this.
   */
  protected T target;

  /**
   * Held only so unbind can remove this view's listener, because the activity has no field for it.
   */
  private View ivBackView;

  private View rlHighThresholdView;

  /**
   * Must run on the UI thread. Each required lookup fails at once if its id is absent or the
   * view's class differs.
   */
  @UiThread
  public PowerThresholdActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvHighThreshold = Utils.findRequiredViewAsType(source, R.id.tvHighThreshold, "field 'tvHighThreshold'", TextView.class);
    target.ivIcon1 = Utils.findRequiredViewAsType(source, R.id.ivIcon1, "field 'ivIcon1'", ImageView.class);
    target.swichHighThreshold = Utils.findRequiredViewAsType(source, R.id.swichHighThreshold, "field 'swichHighThreshold'", SwitchViewSuper.class);
    target.rlLowThreshold = Utils.findRequiredViewAsType(source, R.id.rlLowThreshold, "field 'rlLowThreshold'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onViewClicked'");
    ivBackView = view;
    // Debouncing collapses a quick repeat tap into a single onViewClicked call.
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
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is null only after an earlier unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.tvHighThreshold = null;
    target.ivIcon1 = null;
    target.swichHighThreshold = null;
    target.rlLowThreshold = null;

    // Listeners are removed before the references are dropped, so these views stop calling back
    // into the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    rlHighThresholdView.setOnClickListener(null);
    rlHighThresholdView = null;

    this.target = null;
  }
}
