/*
 * Connects HealthRoleSelectActivity to its layout. The constructor looks up the title, refresh
 * layout and list by id in the source view and assigns them to the target's fields. It routes
 * clicks on the back icon and the add row to target.onClick through debouncing listeners. unbind
 * clears those fields and listeners and throws if the binding was already cleared.
 */
package com.ixdelin.lianlianujia.uirebild.daily.health;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdelin.lianlianujia.R;

public class HealthRoleSelectActivity_ViewBinding<T extends HealthRoleSelectActivity> implements Unbinder {
  protected T target;

  /**
   * Click views are kept so unbind can remove their listeners.
   */
  private View viewIvBack;

  private View viewRlAdd;

  public HealthRoleSelectActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has another type; the
    // quoted text names the field in that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.swr = Utils.findRequiredViewAsType(source, R.id.swr, "field 'swr'", SwipeRefreshLayout.class);
    // The recyclerview field is bound to the view with id rv_5.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.rv_5, "field 'recyclerview'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onClick'");
    viewIvBack = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap on back or add acts once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlAdd, "method 'onClick'");
    viewRlAdd = view;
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
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.tvTitle = null;
    target.swr = null;
    target.recyclerview = null;

    // Removing the listeners drops their references to the activity.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewRlAdd.setOnClickListener(null);
    viewRlAdd = null;

    this.target = null;
  }
}
