/*
 * The constructor looks up each view in source and stores the six display views in the activity's
 * fields. It also gives three views a debouncing listener that calls target.onViewClicked. unbind
 * undoes all of this, and a second unbind throws.
 */
package com.ixdelin.lianlianujia.uirebild.hc_camera.activity;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdelin.lianlianujia.R;

/**
 * Binds HCLocalStoraceActivity's views by id; the clickable ones route to target.onViewClicked.
 */
public class HCLocalStoraceActivity_ViewBinding<T extends HCLocalStoraceActivity> implements Unbinder {
  protected T target;

  /**
   * The clickable views are kept only so unbind can remove their listeners.
   */
  private View ivBackView;

  private View btFormatSDCarView;

  private View tvBcView;

  public HCLocalStoraceActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type, so a layout change shows up as a crash when the screen opens.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvBc = Utils.findRequiredViewAsType(source, R.id.tvBc, "field 'tvBc'", TextView.class);
    target.tvFreeSpace = Utils.findRequiredViewAsType(source, R.id.tvFreeSpace, "field 'tvFreeSpace'", TextView.class);
    target.tvUsedSpace = Utils.findRequiredViewAsType(source, R.id.tvUsedSpace, "field 'tvUsedSpace'", TextView.class);
    target.tvTotalSpace = Utils.findRequiredViewAsType(source, R.id.tvTotalSpace, "field 'tvTotalSpace'", TextView.class);
    target.progress_bar_h = Utils.findRequiredViewAsType(source, R.id.progress_bar_h, "field 'progress_bar_h'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onViewClicked'");
    ivBackView = view;
    // Butter Knife's debouncing listener drops further clicks until the main thread's queue has
    // run, across all such listeners, so a quick double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btFormatSDCar, "method 'onViewClicked'");
    btFormatSDCarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // tvBc is both a field and a click target, so it is looked up twice by the same id.
    view = Utils.findRequiredView(source, R.id.tvBc, "method 'onViewClicked'");
    tvBcView = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.tvTitle = null;
    target.tvBc = null;
    target.tvFreeSpace = null;
    target.tvUsedSpace = null;
    target.tvTotalSpace = null;
    target.progress_bar_h = null;

    // Removing the listeners drops their reference to target, so a view that outlives the activity
    // does not keep it alive.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    btFormatSDCarView.setOnClickListener(null);
    btFormatSDCarView = null;
    tvBcView.setOnClickListener(null);
    tvBcView = null;

    this.target = null;
  }
}
