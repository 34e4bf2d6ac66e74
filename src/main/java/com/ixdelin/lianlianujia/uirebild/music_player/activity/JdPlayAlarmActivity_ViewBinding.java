/*
 * Connects JdPlayAlarmActivity's fields to views in its layout and sends clicks on tvBc and ivBack
 * to the activity's onClick. unbind undoes both, and a second unbind call throws
 * IllegalStateException.
 */
package com.ixdelin.lianlianujia.uirebild.music_player.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdelin.lianlianujia.R;

import hlq.com.slidedeletelistview.SlideDeleteListView;

public class JdPlayAlarmActivity_ViewBinding<T extends JdPlayAlarmActivity> implements Unbinder {
  protected T target;

  /**
   * These views are kept only so unbind can remove their click listeners; ivBack has no field on
   * the activity.
   */
  private View tvBcView;

  private View ivBackView;

  public JdPlayAlarmActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvBc, "field 'tvBc' and method 'onClick'");
    target.tvBc = Utils.castView(view, R.id.tvBc, "field 'tvBc'", TextView.class);
    tvBcView = view;
    // DebouncingOnClickListener ignores clicks that arrive while a previous one is still being
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mSlideDeleteListView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'mSlideDeleteListView'", SlideDeleteListView.class);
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
    // A null target means the bindings are already released, so a second call fails here instead
    // of clearing them again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.tvBc = null;
    target.mSlideDeleteListView = null;

    tvBcView.setOnClickListener(null);
    tvBcView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;

    this.target = null;
  }
}
