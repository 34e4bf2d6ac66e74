/*
 * Connects the back arrow, confirm button and password eye icon of GatwayChangeApAcitivy to its
 * onClick, after the parent binding has bound the shared fields. unbind detaches those listeners
 * and drops the references again. DebouncingOnClickListener filters out repeated clicks that come
 * in quick succession, and findRequiredView throws if an id is missing from the layout.
 */
package com.ixdelin.lianlianujia.uirebild.famliy.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdelin.lianlianujia.R;

public class GatwayChangeApAcitivy_ViewBinding<T extends GatwayChangeApAcitivy> extends FanInWifiActivity_ViewBinding<T> {
  /**
   * The three views are held so that unbind can detach their listeners.
   */
  private View ivBackView;

  private View tvNextView;

  private View ivPasswordDView;

  public GatwayChangeApAcitivy_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next, "method 'onClick'");
    tvNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_password_d, "method 'onClick'");
    ivPasswordDView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // super.unbind clears the parent's bindings first; the three views kept here are then
    // detached.
    super.unbind();
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvNextView.setOnClickListener(null);
    tvNextView = null;
    ivPasswordDView.setOnClickListener(null);
    ivPasswordDView = null;
  }
}
