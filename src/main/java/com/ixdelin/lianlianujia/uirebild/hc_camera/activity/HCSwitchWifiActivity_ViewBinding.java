/*
 * Binds an HCSwitchWifiActivity to its layout: the constructor finds the title, refresh button,
 * swipe layout and list by id and routes clicks on the refresh and back buttons to onViewClicked.
 * The two clickable views are kept so unbind can remove their listeners. unbind clears everything
 * and throws if called a second time.
 */
package com.ixdelin.lianlianujia.uirebild.hc_camera.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdelin.lianlianujia.R;

public class HCSwitchWifiActivity_ViewBinding<T extends HCSwitchWifiActivity> implements Unbinder {
  protected T target;

  private View viewTvBc;

  private View viewIvBack;

  public HCSwitchWifiActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    // tvBc is both a field and the refresh click source, so one lookup serves the cast field and
    // the listener.
    view = Utils.findRequiredView(source, R.id.tvBc, "field 'tvBc' and method 'onViewClicked'");
    target.tvBc = Utils.castView(view, R.id.tvBc, "field 'tvBc'", TextView.class);
    viewTvBc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The swipe layout is bound here although the activity disables it in initView.
    target.swr = Utils.findRequiredViewAsType(source, R.id.swr, "field 'swr'", SwipeRefreshLayout.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onViewClicked'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.tvBc = null;
    target.swr = null;
    target.recyclerview = null;

    // Clearing the listeners drops their captured target reference along with this binding's own
    // views.
    viewTvBc.setOnClickListener(null);
    viewTvBc = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;

    this.target = null;
  }
}
