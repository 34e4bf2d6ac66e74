/*
 * Binds SetDevExecuteStateActivity's fields and click handlers to its layout. The constructor
 * looks up four text views into the activity's fields. It routes clicks on the back, OK, function
 * and state views to the activity's single onClick, keeping each clicked view so unbind can detach
 * it. unbind is called once, after the constructor; it clears the fields and listeners and drops
 * the target.
 */
package com.ixdelin.lianlianujia.uirebild.new_scene.custom_scene.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdelin.lianlianujia.R;

public class SetDevExecuteStateActivity_ViewBinding<T extends SetDevExecuteStateActivity> implements Unbinder {
  protected T target;

  private View ivBackView;

  private View btnOkView;

  private View rlFunctionView;

  private View rlStateView;

  public SetDevExecuteStateActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent from source or the view is not a
    // TextView; the quoted text names the field in that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvFunctionName = Utils.findRequiredViewAsType(source, R.id.tvFunctionName, "field 'tvFunctionName'", TextView.class);
    target.tvSymbol = Utils.findRequiredViewAsType(source, R.id.tvSymbol, "field 'tvSymbol'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tvState, "field 'tvState'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onClick'");
    ivBackView = view;
    // ButterKnife's debouncing listener drops a second click that arrives before the first has
    // been handled, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnOk, "method 'onClick'");
    btnOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlFunction, "method 'onClick'");
    rlFunctionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlState, "method 'onClick'");
    rlStateView = view;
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
    // target is nulled at the end of unbind, so a second call fails here instead of touching
    // already cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.tvFunctionName = null;
    target.tvSymbol = null;
    target.tvState = null;

    // Each listener is removed from the exact view it was set on, which is why those views were
    // kept in fields.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    btnOkView.setOnClickListener(null);
    btnOkView = null;
    rlFunctionView.setOnClickListener(null);
    rlFunctionView = null;
    rlStateView.setOnClickListener(null);
    rlStateView = null;

    this.target = null;
  }
}
