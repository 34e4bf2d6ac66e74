/*
 * Connects AboutActivity's layout to the activity. It looks up tvTitle, ivLogo and tvVersion into
 * the activity's fields, and it routes clicks on ivBack, btnUpdate and btnEvaluate to
 * onViewClicked. Each lookup fails if its id is missing from the layout or has another view type.
 * unbind reverses every assignment and listener and then clears target, so the instance cannot be
 * used again.
 */
package com.ixdelin.lianlianujia.uirebild.my.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdelin.lianlianujia.R;

public class AboutActivity_ViewBinding<T extends AboutActivity> implements Unbinder {
  /**
   * Set to null by unbind. A null value here marks the bindings as already cleared.
   */
  protected T target;

  /**
   * The clickable views are kept so that unbind can remove their listeners.
   */
  private View ivBackView;

  private View btnUpdateView;

  private View btnEvaluateView;

  public AboutActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.ivLogo, "field 'ivLogo'", ImageView.class);
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tvVersion, "field 'tvVersion'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onViewClicked'");
    ivBackView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession. It forwards the
    // clicked view, so the id switch in onViewClicked chooses the action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnUpdate, "method 'onViewClicked'");
    btnUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnEvaluate, "method 'onViewClicked'");
    btnEvaluateView = view;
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
    // A second unbind throws instead of silently clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.ivLogo = null;
    target.tvVersion = null;

    // Each listener captures target, so removing the listeners releases the activity from these
    // views.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    btnUpdateView.setOnClickListener(null);
    btnUpdateView = null;
    btnEvaluateView.setOnClickListener(null);
    btnEvaluateView = null;

    this.target = null;
  }
}
