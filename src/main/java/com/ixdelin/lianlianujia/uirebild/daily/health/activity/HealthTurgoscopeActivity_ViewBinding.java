/*
 * Connects a HealthTurgoscopeActivity's view fields and click handling to its layout. The
 * constructor looks up each required view in the source hierarchy, stores it on the target, and
 * sends clicks on the back icon and the save text to the target's onClick through debounced
 * listeners. unbind reverses this by nulling the target's fields and detaching both listeners, and
 * it can run only once per binding.
 */
package com.ixdelin.lianlianujia.uirebild.daily.health.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdelin.lianlianujia.R;

public class HealthTurgoscopeActivity_ViewBinding<T extends HealthTurgoscopeActivity> implements Unbinder {
  protected T target;

  /**
   * Keeps the back view so unbind can still remove its listener after the activity's ivBack field
   * has been nulled.
   */
  private View view2131296778;

  private View view2131297657;

  public HealthTurgoscopeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, so a layout missing any of these views fails
    // here rather than later with a null field.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131296778 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.ivBlu = Utils.findRequiredViewAsType(source, R.id.iv_blu, "field 'ivBlu'", ImageView.class);
    target.tvSsy = Utils.findRequiredViewAsType(source, R.id.tv_ssy, "field 'tvSsy'", TextView.class);
    target.tvSzy = Utils.findRequiredViewAsType(source, R.id.tv_szy, "field 'tvSzy'", TextView.class);
    target.tvMb = Utils.findRequiredViewAsType(source, R.id.tv_mb, "field 'tvMb'", TextView.class);
    // The save view has no field on the activity, so its reference lives only in view2131297657.
    view = Utils.findRequiredView(source, R.id.tvSave, "method 'onClick'");
    view2131297657 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.tvTime = null;
    target.ivBlu = null;
    target.tvSsy = null;
    target.tvSzy = null;
    target.tvMb = null;

    // The anonymous listeners capture the target, so detaching them stops these views from keeping
    // the activity reachable.
    view2131296778.setOnClickListener(null);
    view2131296778 = null;
    view2131297657.setOnClickListener(null);
    view2131297657 = null;

    this.target = null;
  }
}
