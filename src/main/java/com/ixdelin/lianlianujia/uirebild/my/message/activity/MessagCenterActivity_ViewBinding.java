/*
 * Connects MessagCenterActivity's view fields to the inflated layout by resource id and routes
 * clicks on the back icon and the floating button to the activity's onClick. unbind clears every
 * field and both listeners, and may only be called once.
 */
package com.ixdelin.lianlianujia.uirebild.my.message.activity;

import android.support.design.widget.AppBarLayout;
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

public class MessagCenterActivity_ViewBinding<T extends MessagCenterActivity> implements Unbinder {
  protected T target;

  private View ivBackView;

  private View fabView;

  public MessagCenterActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id isn't in the layout; the debouncing listener drops taps
    // that come too fast after one another.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvQx = Utils.findRequiredViewAsType(source, R.id.tvQx, "field 'tvQx'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.ivAdd = Utils.findRequiredViewAsType(source, R.id.ivAdd, "field 'ivAdd'", ImageView.class);
    target.tvBc = Utils.findRequiredViewAsType(source, R.id.tvBc, "field 'tvBc'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.mainAppbar = Utils.findRequiredViewAsType(source, R.id.mainAppbar, "field 'mainAppbar'", AppBarLayout.class);
    view = Utils.findRequiredView(source, R.id.fab, "field 'fab' and method 'onClick'");
    target.fab = Utils.castView(view, R.id.fab, "field 'fab'", FloatingActionButton.class);
    fabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.viewP = Utils.findRequiredViewAsType(source, R.id.view_p, "field 'viewP'", ViewPager.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.tvQx = null;
    target.tvTitle = null;
    target.ivAdd = null;
    target.tvBc = null;
    target.tabLayout = null;
    target.mainAppbar = null;
    target.fab = null;
    target.viewP = null;

    // Removing the listeners stops the views from holding the activity after unbind.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    fabView.setOnClickListener(null);
    fabView = null;

    this.target = null;
  }
}
