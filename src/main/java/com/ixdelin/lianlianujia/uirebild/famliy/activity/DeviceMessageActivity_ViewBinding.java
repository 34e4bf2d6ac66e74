/*
 * Binds DeviceMessageActivity's view fields to views found by id in the inflated layout, and sends
 * clicks on ivBack and ll_sx to the activity's onClick. The constructor fails at once if a
 * required view is missing or has the wrong type. unbind undoes every assignment and listener, and
 * it may run only once.
 */
package com.ixdelin.lianlianujia.uirebild.famliy.activity;

import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdelin.lianlianujia.R;

public class DeviceMessageActivity_ViewBinding<T extends DeviceMessageActivity> implements Unbinder {
  /**
   * The bound activity, kept until unbind clears it.
   */
  protected T target;

  /**
   * Kept so that unbind can remove the click listener from this view.
   */
  private View ivBackClickView;

  private View llSxClickView;

  public DeviceMessageActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException if the id is missing, and the description
    // string is used in that message. The same view is then cast and kept for its listener.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    ivBackClickView = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks before it forwards a click to
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // findRequiredViewAsType does the lookup and the cast in one call, and it throws if the view
    // is missing or has the wrong type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_sx, "field 'llSx' and method 'onClick'");
    target.llSx = Utils.castView(view, R.id.ll_sx, "field 'llSx'", LinearLayout.class);
    llSxClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    target.rv5 = Utils.findRequiredViewAsType(source, R.id.rv_5, "field 'rv5'", RecyclerView.class);
    target.swr = Utils.findRequiredViewAsType(source, R.id.swr, "field 'swr'", SwipeRefreshLayout.class);
    target.mainAppbar = Utils.findRequiredViewAsType(source, R.id.mainAppbar, "field 'mainAppbar'", AppBarLayout.class);
  }

  @Override
  public void unbind() {
    // A second call finds target null and throws IllegalStateException.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.tvTitle = null;
    target.llSx = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.rv5 = null;
    target.swr = null;
    target.mainAppbar = null;

    // Removing the listeners stops the views from holding a reference to the activity through the
    // anonymous listener classes.
    ivBackClickView.setOnClickListener(null);
    ivBackClickView = null;
    llSxClickView.setOnClickListener(null);
    llSxClickView = null;

    this.target = null;
  }
}
