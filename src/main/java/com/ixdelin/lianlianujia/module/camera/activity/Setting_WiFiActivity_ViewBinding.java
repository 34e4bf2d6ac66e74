/*
 * Fills the Setting_WiFiActivity's title, three status texts, network list and refresh layout from
 * the inflated layout, and sends clicks on the back button to onViewClicked. These fields must be
 * bound before initView uses them, and unbind nulls them and detaches the listener.
 */
package com.ixdelin.lianlianujia.module.camera.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdelin.lianlianujia.R;

public class Setting_WiFiActivity_ViewBinding<T extends Setting_WiFiActivity> implements Unbinder {
  protected T target;

  private View ivBackView;

  /**
   * A missing id or a view of the wrong type throws here, so the activity never runs with one of
   * these fields null.
   */
  public Setting_WiFiActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.cam_wifi_name_txt = Utils.findRequiredViewAsType(source, R.id.cam_wifi_name_txt, "field 'cam_wifi_name_txt'", TextView.class);
    target.cam_wifi_safe_txt = Utils.findRequiredViewAsType(source, R.id.cam_wifi_safe_txt, "field 'cam_wifi_safe_txt'", TextView.class);
    target.cam_wifi_channel_txt = Utils.findRequiredViewAsType(source, R.id.cam_wifi_channel_txt, "field 'cam_wifi_channel_txt'", TextView.class);
    target.setting_wifi_list_view = Utils.findRequiredViewAsType(source, R.id.setting_wifi_list_view, "field 'setting_wifi_list_view'", RecyclerView.class);
    target.swr = Utils.findRequiredViewAsType(source, R.id.swr, "field 'swr'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onViewClicked'");
    ivBackView = view;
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
    // Unbinding twice throws, since target is cleared at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.cam_wifi_name_txt = null;
    target.cam_wifi_safe_txt = null;
    target.cam_wifi_channel_txt = null;
    target.setting_wifi_list_view = null;
    target.swr = null;

    // Detaching the listener removes the view's reference to the anonymous listener, which holds
    // the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;

    this.target = null;
  }
}
