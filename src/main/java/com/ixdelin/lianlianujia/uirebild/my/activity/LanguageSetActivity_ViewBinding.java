/*
 * Assigns LanguageSetActivity's three view fields from a source view and sends back-button clicks,
 * debounced, to onViewClicked. unbind nulls those fields and detaches the listener.
 */
package com.ixdelin.lianlianujia.uirebild.my.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.view.SwitchViewSuper;

public class LanguageSetActivity_ViewBinding<T extends LanguageSetActivity> implements Unbinder {
  protected T target;

  private View ivBackView;

  public LanguageSetActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    // The view with this id must be a SwitchViewSuper, or binding throws.
    target.systemLanguageSwich = Utils.findRequiredViewAsType(source, R.id.systemLanguageSwich, "field 'systemLanguageSwich'", SwitchViewSuper.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onViewClicked'");
    // Kept so that unbind can remove the listener.
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.systemLanguageSwich = null;
    target.recyclerView = null;

    // Detaching the listener stops the back button from calling into the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
