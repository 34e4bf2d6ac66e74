/*
 * Connects SelectConditionDevActivity to its layout. The constructor looks up the title, the
 * refresh layout and the recycler view and stores them in the activity's fields. It also sends
 * back-arrow clicks to onClick through a debouncing listener. unbind undoes all of this and may
 * run only once.
 */
package com.ixdelin.lianlianujia.uirebild.new_scene.custom_scene.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdelin.lianlianujia.R;

public class SelectConditionDevActivity_ViewBinding<T extends SelectConditionDevActivity> implements Unbinder {
  protected T target;

  private View ivBackView;

  public SelectConditionDevActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from source, naming the field in the message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.swr = Utils.findRequiredViewAsType(source, R.id.swr, "field 'swr'", SwipeRefreshLayout.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onClick'");
    ivBackView = view;
    // The debouncing listener drops rapid repeat taps, so the back handler fires once per burst.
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
    // A second unbind fails here, because target is cleared at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.swr = null;
    target.recyclerview = null;

    // The listener is detached so the view no longer refers back to the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;

    this.target = null;
  }
}
