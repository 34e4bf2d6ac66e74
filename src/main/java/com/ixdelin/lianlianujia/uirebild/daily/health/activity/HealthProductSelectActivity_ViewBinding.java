/*
 * Attaches HealthProductSelectActivity to its layout by filling tvTitle, rv5 and swr from source
 * and sending back-arrow clicks to the activity's onClick. unbind clears those fields and the
 * listener, so the views are no longer reachable through this binding.
 */
package com.ixdelin.lianlianujia.uirebild.daily.health.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdelin.lianlianujia.R;

public class HealthProductSelectActivity_ViewBinding<T extends HealthProductSelectActivity> implements Unbinder {
  protected T target;

  private View ivBackView;

  public HealthProductSelectActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    // The layout id is rv_5 while the field is rv5; a missing or wrongly typed view makes this
    // lookup throw.
    target.rv5 = Utils.findRequiredViewAsType(source, R.id.rv_5, "field 'rv5'", RecyclerView.class);
    target.swr = Utils.findRequiredViewAsType(source, R.id.swr, "field 'swr'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws here, because target was nulled at the end of the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.rv5 = null;
    target.swr = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;

    this.target = null;
  }
}
