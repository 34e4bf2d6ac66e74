/*
 * Connects SelectRemoteListActivity's fields to views found in the source view. Clicks on the back
 * image and on the floating button go to the activity's onClick, which branches on view id.
 * unbind() reverses all of this, and a second call throws.
 */
package com.ixdelin.lianlianujia.uirebild.infrared_housekeeper;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdelin.lianlianujia.R;

public class SelectRemoteListActivity_ViewBinding<T extends SelectRemoteListActivity> implements Unbinder {
  protected T target;

  /**
   * Views kept only so unbind can remove the listeners set on them.
   */
  private View ivBackClickView;

  private View fabClickView;

  /**
   * findRequiredView throws if the layout lacks an id, so a missing view fails here rather than
   * later in initView. DebouncingOnClickListener drops rapid repeat clicks before they reach
   * onClick.
   */
  @UiThread
  public SelectRemoteListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    ivBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewP = Utils.findRequiredViewAsType(source, R.id.view_p, "field 'viewP'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.fab, "field 'fab' and method 'onClick'");
    target.fab = Utils.castView(view, R.id.fab, "field 'fab'", FloatingActionButton.class);
    fabClickView = view;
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
    // Guards against a second unbind, since target is cleared at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.tvTitle = null;
    target.tabLayout = null;
    target.viewP = null;
    target.fab = null;

    // Removing the listeners stops the views from holding a reference to the activity through the
    // anonymous listeners.
    ivBackClickView.setOnClickListener(null);
    ivBackClickView = null;
    fabClickView.setOnClickListener(null);
    fabClickView = null;

    this.target = null;
  }
}
