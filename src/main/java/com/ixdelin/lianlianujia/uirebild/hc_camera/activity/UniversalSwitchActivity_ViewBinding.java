/*
 * Connects UniversalSwitchActivity to its layout. The constructor assigns the title, label and
 * switch views to the activity fields and routes back-button clicks to onViewClicked through a
 * debouncing listener. unbind clears those fields and the listener once; calling it again throws
 * IllegalStateException.
 */
package com.ixdelin.lianlianujia.uirebild.hc_camera.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.view.SwitchViewSuper;

public class UniversalSwitchActivity_ViewBinding<T extends UniversalSwitchActivity> implements Unbinder {
  protected T target;

  /**
   * Back button view, kept so unbind can detach its click listener.
   */
  private View view2131296678;

  public UniversalSwitchActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view has another type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.swich1 = Utils.findRequiredViewAsType(source, R.id.swich1, "field 'swich1'", SwitchViewSuper.class);
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onViewClicked'");
    view2131296678 = view;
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
    target.tv1 = null;
    target.swich1 = null;

    view2131296678.setOnClickListener(null);
    view2131296678 = null;

    this.target = null;
  }
}
