/*
 * Connects LanSelectConditonDevActivity to its layout: the constructor looks up the title, swipe
 * layout and grid by id, stores them in the activity, and forwards ivBack clicks to onClick
 * through a DebouncingOnClickListener. unbind reverses every assignment.
 */
package com.ixdelin.lianlianujia.uirebild.new_scene.lan_scene.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdelin.lianlianujia.R;

public class LanSelectConditonDevActivity_ViewBinding<T extends LanSelectConditonDevActivity> implements Unbinder {
  protected T target;

  private View viewIvBack;

  /**
   * Each required lookup fails immediately if the id is absent from source, so the layout must
   * contain all four views.
   */
  @UiThread
  public LanSelectConditonDevActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.swr = Utils.findRequiredViewAsType(source, R.id.swr, "field 'swr'", SwipeRefreshLayout.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onClick'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind again throws, since target is nulled at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.swr = null;
    target.recyclerview = null;

    // Detaching the listener drops its reference to the activity.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;

    this.target = null;
  }
}
