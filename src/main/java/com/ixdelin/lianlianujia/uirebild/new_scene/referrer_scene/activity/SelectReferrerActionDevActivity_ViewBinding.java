/*
 * Binds the device selection screen's title, refresh layout, grid and edit label to its fields,
 * and routes taps on the edit label and the back icon to the activity's onClick. The constructor
 * looks up each view by id in the given root, and ButterKnife throws if a required one is missing.
 * unbind clears the fields and listeners and may run only once.
 */
package com.ixdelin.lianlianujia.uirebild.new_scene.referrer_scene.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdelin.lianlianujia.R;

public class SelectReferrerActionDevActivity_ViewBinding<T extends SelectReferrerActionDevActivity> implements Unbinder {
  protected T target;

  private View tvBcView;

  private View ivBackView;

  public SelectReferrerActionDevActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.swr = Utils.findRequiredViewAsType(source, R.id.swr, "field 'swr'", SwipeRefreshLayout.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    // tvBc is both a field and a click target, so it is looked up once, cast for the field and
    // kept in tvBcView for unbind.
    view = Utils.findRequiredView(source, R.id.tvBc, "field 'tvBc' and method 'onClick'");
    target.tvBc = Utils.castView(view, R.id.tvBc, "field 'tvBc'", TextView.class);
    tvBcView = view;
    // ButterKnife's debouncing listener filters rapid repeat clicks before calling onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back icon has no field; its View is kept only so unbind can detach the listener.
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws here, because the first one nulls target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.swr = null;
    target.recyclerview = null;
    target.tvBc = null;

    tvBcView.setOnClickListener(null);
    tvBcView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;

    this.target = null;
  }
}
