/*
 * Connects the hotspot screen's back, confirm and eye-icon views to its single onClick method.
 * These sit on top of the parent class's bindings, which the super constructor sets up first.
 */
package com.ixdelin.lianlianujia.uirebild.famliy.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdelin.lianlianujia.R;

public class SetHotApActivity_ViewBinding<T extends SetHotApActivity> extends GatwayChangeApAcitivy_ViewBinding<T> {
  private View ivBackView;

  private View tvNextView;

  private View ivPasswordDView;

  public SetHotApActivity_ViewBinding(T target, View source) {
    super(target, source);

    View view;
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onClick'");
    ivBackView = view;
    // DebouncingOnClickListener drops further clicks until the main thread has run once more, so a
    // fast double tap on confirm cannot open two binding screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next, "method 'onClick'");
    tvNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_password_d, "method 'onClick'");
    ivPasswordDView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The parent bindings are cleared first. The three views are then detached so they no longer
    // refer to the activity.
    super.unbind();
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvNextView.setOnClickListener(null);
    tvNextView = null;
    ivPasswordDView.setOnClickListener(null);
    ivPasswordDView = null;
  }
}
