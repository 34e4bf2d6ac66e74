/*
 * Connects HealthWeightBindActivity's fields to its layout and sends taps on the retry text and
 * the back icon to the activity's onClick through debounced listeners. unbind clears the fields
 * and listeners, and it may be called only once.
 */
package com.ixdelin.lianlianujia.uirebild.daily.health.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdelin.lianlianujia.R;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class HealthWeightBindActivity_ViewBinding<T extends HealthWeightBindActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the retry view for unbind, which nulls the activity's tvBc before detaching this
   * listener.
   */
  private View view2131297519;

  private View view2131296678;

  public HealthWeightBindActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    // The retry view is both a field and a click target, so it is looked up once, then cast and
    // stored.
    view = Utils.findRequiredView(source, R.id.tvBc, "field 'tvBc' and method 'onClick'");
    target.tvBc = Utils.castView(view, R.id.tvBc, "field 'tvBc'", TextView.class);
    view2131297519 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rv5 = Utils.findRequiredViewAsType(source, R.id.rv_5, "field 'rv5'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", TwinklingRefreshLayout.class);
    // The back icon has no field on the activity; only its click is wired, and a missing id throws
    // at binding time.
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onClick'");
    view2131296678 = view;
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
    // A second call throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.tvBc = null;
    target.rv5 = null;
    target.refreshLayout = null;

    view2131297519.setOnClickListener(null);
    view2131297519 = null;
    view2131296678.setOnClickListener(null);
    view2131296678 = null;

    // Clearing the target last marks the binding as spent, which the null check above relies on.
    this.target = null;
  }
}
