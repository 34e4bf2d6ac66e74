/*
 * Fills UpdateAndInitActivity's package-visible view fields from the views with matching ids in
 * source, and routes back-button clicks through a debouncing listener to onViewClicked; unbind
 * undoes both.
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

public class UpdateAndInitActivity_ViewBinding<T extends UpdateAndInitActivity> implements Unbinder {
  protected T target;

  private View viewIvBack;

  public UpdateAndInitActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws at once when the id is missing or the view has another class, and the
    // string names the field in that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.swr = Utils.findRequiredViewAsType(source, R.id.swr, "field 'swr'", SwipeRefreshLayout.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onViewClicked'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.swr = null;
    target.recyclerview = null;

    // The back view is kept in a field so that its listener can be removed here.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;

    this.target = null;
  }
}
