/*
 * Binds nine text and layout fields of the condition state screen and sends taps on eight views to
 * the activity's single onClick, which tells them apart by view id. The constructor fills the
 * fields first and then attaches a listener to each click target, keeping each target View in a
 * private field. ButterKnife throws if a required view is missing from the layout. unbind reverses
 * all of this, nulls target and may run only once.
 */
package com.ixdelin.lianlianujia.uirebild.new_scene.referrer_scene.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdelin.lianlianujia.R;

public class SetDevConditionStateActivity_ViewBinding<T extends SetDevConditionStateActivity> implements Unbinder {
  /**
   * The activity whose fields are filled; it is null once unbind has run.
   */
  protected T target;

  /**
   * Each of the eight target Views below is kept only so unbind can detach its listener, since
   * none of them has a field on the activity.
   */
  private View ivBackView;

  private View btnOkView;

  private View rlFunctionView;

  private View rlSymbolView;

  private View rlStateView;

  private View rlMultipleSelectView;

  private View rlMultipleSymbolView;

  private View rlMultipleStateView;

  /**
   * Every lookup searches source, the root view passed in, so all ids must be present in the
   * layout given to the activity.
   */
  public SetDevConditionStateActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvFunctionName = Utils.findRequiredViewAsType(source, R.id.tvFunctionName, "field 'tvFunctionName'", TextView.class);
    target.tvSymbol = Utils.findRequiredViewAsType(source, R.id.tvSymbol, "field 'tvSymbol'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tvState, "field 'tvState'", TextView.class);
    // llMultiple and llMultipleParameters are bound as LinearLayout containers; the other seven
    // fields are TextViews.
    target.llMultiple = Utils.findRequiredViewAsType(source, R.id.llMultiple, "field 'llMultiple'", LinearLayout.class);
    target.tvMultiple = Utils.findRequiredViewAsType(source, R.id.tvMultiple, "field 'tvMultiple'", TextView.class);
    target.llMultipleParameters = Utils.findRequiredViewAsType(source, R.id.llMultipleParameters, "field 'llMultipleParameters'", LinearLayout.class);
    target.tvMultipleSymbol = Utils.findRequiredViewAsType(source, R.id.tvMultipleSymbol, "field 'tvMultipleSymbol'", TextView.class);
    target.tvMultipleState = Utils.findRequiredViewAsType(source, R.id.tvMultipleState, "field 'tvMultipleState'", TextView.class);
    // From here on, views are bound only as click targets, each with its own debouncing listener.
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onClick'");
    ivBackView = view;
    // ButterKnife's debouncing listener filters rapid repeat clicks, so a double tap calls onClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // btnOk shares onClick with the back icon and the row views.
    view = Utils.findRequiredView(source, R.id.btnOk, "method 'onClick'");
    btnOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlFunction, "method 'onClick'");
    rlFunctionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlSymbol, "method 'onClick'");
    rlSymbolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlState, "method 'onClick'");
    rlStateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The three "Multiple" rows are bound even if their containers are hidden, so the layout must
    // still contain them.
    view = Utils.findRequiredView(source, R.id.rlMultipleSelect, "method 'onClick'");
    rlMultipleSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlMultipleSymbol, "method 'onClick'");
    rlMultipleSymbolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlMultipleState, "method 'onClick'");
    rlMultipleStateView = view;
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
    // A second unbind throws here, because the first one nulls target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fields drops the activity's references to the views.
    target.tvTitle = null;
    target.tvFunctionName = null;
    target.tvSymbol = null;
    target.tvState = null;
    target.llMultiple = null;
    target.tvMultiple = null;
    target.llMultipleParameters = null;
    target.tvMultipleSymbol = null;
    target.tvMultipleState = null;

    // Listeners are removed before the references are nulled, so a late tap cannot reach onClick.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    btnOkView.setOnClickListener(null);
    btnOkView = null;
    rlFunctionView.setOnClickListener(null);
    rlFunctionView = null;
    rlSymbolView.setOnClickListener(null);
    rlSymbolView = null;
    rlStateView.setOnClickListener(null);
    rlStateView = null;
    rlMultipleSelectView.setOnClickListener(null);
    rlMultipleSelectView = null;
    rlMultipleSymbolView.setOnClickListener(null);
    rlMultipleSymbolView = null;
    rlMultipleStateView.setOnClickListener(null);
    rlMultipleStateView = null;

    this.target = null;
  }
}
