/*
 * Binds BodyFatRecordActivity's views by id, routes the back button to its onClick, and undoes all
 * of this in unbind. The constructor writes straight into the activity's package-private fields,
 * and each lookup fails if the id is missing from the layout. The back click goes through
 * DebouncingOnClickListener. unbind must be called at most once: it throws if target is already
 * cleared, and otherwise nulls each field, removes the back listener and clears target last.
 */
package com.ixdelin.lianlianujia.uirebild.daily.health.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdelin.lianlianujia.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class BodyFatRecordActivity_ViewBinding<T extends BodyFatRecordActivity> implements Unbinder {
  protected T target;

  private View ivBackView;

  public BodyFatRecordActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvBc = Utils.findRequiredViewAsType(source, R.id.tvBc, "field 'tvBc'", TextView.class);
    target.swr = Utils.findRequiredViewAsType(source, R.id.swr, "field 'swr'", SwipeRefreshLayout.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", SwipeMenuRecyclerView.class);
    target.ivEmtity = Utils.findRequiredViewAsType(source, R.id.ivEmtity, "field 'ivEmtity'", ImageView.class);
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
    // A second unbind ends up here, because target is set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.tvBc = null;
    target.swr = null;
    target.recyclerview = null;
    target.ivEmtity = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;

    this.target = null;
  }
}
