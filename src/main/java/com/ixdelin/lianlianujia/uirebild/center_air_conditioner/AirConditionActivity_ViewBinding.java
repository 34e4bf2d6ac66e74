/*
 * Connects AirConditionActivity's view fields and click handlers to its inflated layout, and
 * disconnects them again. The constructor looks up the title, add button, refresh layout and list
 * by id. It routes debounced clicks on the add and back buttons to the activity's onViewClicked.
 * unbind sets the fields to null and removes the listeners.
 */
package com.ixdelin.lianlianujia.uirebild.center_air_conditioner;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdelin.lianlianujia.R;

public class AirConditionActivity_ViewBinding<T extends AirConditionActivity> implements Unbinder {
  protected T target;

  private View ivAddView;

  private View ivBackView;

  public AirConditionActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    // Required lookups fail with the given field description when the id is not in the layout.
    view = Utils.findRequiredView(source, R.id.ivAdd, "field 'ivAdd' and method 'onViewClicked'");
    target.ivAdd = Utils.castView(view, R.id.ivAdd, "field 'ivAdd'", ImageView.class);
    ivAddView = view;
    // DebouncingOnClickListener drops clicks that arrive too close to the previous one before
    // calling onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.swr = Utils.findRequiredViewAsType(source, R.id.swr, "field 'swr'", SwipeRefreshLayout.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is set to null at the end of the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.ivAdd = null;
    target.swr = null;
    target.recyclerview = null;

    ivAddView.setOnClickListener(null);
    ivAddView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;

    this.target = null;
  }
}
