/*
 * Binds AddLockAppointUserActivity's views after its layout is inflated and removes those bindings
 * again on unbind. The constructor looks up each required view by id, stores it in the activity's
 * fields, and routes clicks on the save and back views to the activity's onClick through debounced
 * listeners. unbind clears the fields and both listeners, and a second call throws.
 */
package com.ixdelin.lianlianujia.uirebild.new_scene.lan_scene.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdelin.lianlianujia.R;

public class AddLockAppointUserActivity_ViewBinding<T extends AddLockAppointUserActivity> implements Unbinder {
  protected T target;

  /**
   * The back view has no field in the activity, so it is kept here only so that unbind can remove
   * its listener.
   */
  private View ivBackView;

  private View tvBcView;

  /**
   * A required view missing from source makes the Utils lookup throw, and the quoted description
   * is used in that error.
   */
  public AddLockAppointUserActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    // One lookup serves both the tvBc field and its click listener.
    view = Utils.findRequiredView(source, R.id.tvBc, "field 'tvBc' and method 'onClick'");
    target.tvBc = Utils.castView(view, R.id.tvBc, "field 'tvBc'", TextView.class);
    tvBcView = view;
    // DebouncingOnClickListener drops extra clicks that come right after one it has just handled,
    // which keeps a quick double tap from posting twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.swr = Utils.findRequiredViewAsType(source, R.id.swr, "field 'swr'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onClick'");
    ivBackView = view;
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
    // Because target is set to null at the end, a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.tvTitle = null;
    target.tvBc = null;
    target.recyclerview = null;
    target.swr = null;

    // Listeners are removed before the references are dropped, so the detached views no longer
    // call into the activity.
    tvBcView.setOnClickListener(null);
    tvBcView = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;

    this.target = null;
  }
}
