/*
 * Wires the SetImgReversalActivity layout to the activity. The constructor looks up the title view
 * and both flip switches and assigns them to the activity fields. It also routes clicks on the
 * back and save buttons to onViewClicked through debouncing listeners. unbind reverses this once,
 * clearing the fields and listeners, and a second call throws IllegalStateException.
 */
package com.ixdelin.lianlianujia.uirebild.hc_camera.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.view.SwitchViewSuper;

public class SetImgReversalActivity_ViewBinding<T extends SetImgReversalActivity> implements Unbinder {
  protected T target;

  /**
   * Back button view, kept so unbind can remove its click listener.
   */
  private View view2131296678;

  /**
   * Save button view, kept for the same reason.
   */
  private View view2131296387;

  public SetImgReversalActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type, so the
    // layout must contain all three views.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.swichHorizontal = Utils.findRequiredViewAsType(source, R.id.swichHorizontal, "field 'swichHorizontal'", SwitchViewSuper.class);
    target.swichVertical = Utils.findRequiredViewAsType(source, R.id.swichVertical, "field 'swichVertical'", SwitchViewSuper.class);
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onViewClicked'");
    view2131296678 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSave, "method 'onViewClicked'");
    view2131296387 = view;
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
    target.swichHorizontal = null;
    target.swichVertical = null;

    view2131296678.setOnClickListener(null);
    view2131296678 = null;
    view2131296387.setOnClickListener(null);
    view2131296387 = null;

    this.target = null;
  }
}
