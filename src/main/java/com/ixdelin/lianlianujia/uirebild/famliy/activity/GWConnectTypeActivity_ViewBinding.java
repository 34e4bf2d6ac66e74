/*
 * Binds GWConnectTypeActivity's back image, title and two buttons with ButterKnife. Each of the
 * three clickable views gets a debouncing listener that calls target.onClick, and is kept in a
 * field so unbind can detach it; unbind then clears target so it cannot run twice.
 */
package com.ixdelin.lianlianujia.uirebild.famliy.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdelin.lianlianujia.R;

public class GWConnectTypeActivity_ViewBinding<T extends GWConnectTypeActivity> implements Unbinder {
  protected T target;

  /**
   * These three fields hold the views given listeners; unbind uses them because the target's own
   * fields are nulled before the listeners are removed.
   */
  private View backView;

  private View wifiButtonView;

  private View wriedButtonView;

  public GWConnectTypeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The view is looked up once, stored in the field after a type check by castView, and reused
    // for the listener.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    backView = view;
    // The debouncing listener filters rapid repeated taps before calling onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_wifi, "field 'btWifi' and method 'onClick'");
    target.btWifi = Utils.castView(view, R.id.bt_wifi, "field 'btWifi'", Button.class);
    wifiButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_wried, "field 'btWried' and method 'onClick'");
    target.btWried = Utils.castView(view, R.id.bt_wried, "field 'btWried'", Button.class);
    wriedButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Throws on a second call because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.tvTitle = null;
    target.btWifi = null;
    target.btWried = null;

    // Listeners are removed so the views no longer call into the released activity.
    backView.setOnClickListener(null);
    backView = null;
    wifiButtonView.setOnClickListener(null);
    wifiButtonView = null;
    wriedButtonView.setOnClickListener(null);
    wriedButtonView = null;

    this.target = null;
  }
}
