/*
 * Attaches the condition screen's views to its activity. The constructor looks up nine views into
 * the target's fields and gives each of the eight ids in CLICKS a debouncing listener that
 * forwards to target.onClick. unbind nulls those fields, detaches the listeners and marks the
 * binding used. Both steps walk the same arrays, so they stay in step when an id is added.
 */
package com.ixdelin.lianlianujia.uirebild.new_scene.custom_scene.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdelin.lianlianujia.R;

/**
 * Binds the condition screen's nine view fields, and sends the clicks of its eight controls to
 * onClick.
 */
public class SetDevConditionStateActivity_ViewBinding<T extends SetDevConditionStateActivity> implements Unbinder {
  protected T target;

  /**
   * Order ties each id to the slot of clickViews at the same index. Every id listed must exist in
   * the layout, or the constructor throws.
   */
  private static final int[] CLICKS = {R.id.ivBack, R.id.btnOk, R.id.rlFunction, R.id.rlSymbol, R.id.rlState,
      R.id.rlMultipleSelect, R.id.rlMultipleSymbol, R.id.rlMultipleState};

  /**
   * Sized from CLICKS, so unbind reaches every listener the constructor set.
   */
  private final View[] clickViews = new View[CLICKS.length];

  public SetDevConditionStateActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvFunctionName = Utils.findRequiredViewAsType(source, R.id.tvFunctionName, "field 'tvFunctionName'", TextView.class);
    target.tvSymbol = Utils.findRequiredViewAsType(source, R.id.tvSymbol, "field 'tvSymbol'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tvState, "field 'tvState'", TextView.class);
    target.llMultiple = Utils.findRequiredViewAsType(source, R.id.llMultiple, "field 'llMultiple'", LinearLayout.class);
    target.tvMultiple = Utils.findRequiredViewAsType(source, R.id.tvMultiple, "field 'tvMultiple'", TextView.class);
    target.llMultipleParameters = Utils.findRequiredViewAsType(source, R.id.llMultipleParameters, "field 'llMultipleParameters'", LinearLayout.class);
    target.tvMultipleSymbol = Utils.findRequiredViewAsType(source, R.id.tvMultipleSymbol, "field 'tvMultipleSymbol'", TextView.class);
    target.tvMultipleState = Utils.findRequiredViewAsType(source, R.id.tvMultipleState, "field 'tvMultipleState'", TextView.class);
    for (int i = 0; i < CLICKS.length; i++) {
      View view = Utils.findRequiredView(source, CLICKS[i], "method 'onClick'");
      clickViews[i] = view;
      // The anonymous listener captures target, which is why unbind detaches it rather than only
      // emptying the array slot.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target doubles as the bound flag: it is null after the first unbind, so a second call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.tvFunctionName = null;
    target.tvSymbol = null;
    target.tvState = null;
    target.llMultiple = null;
    target.tvMultiple = null;
    target.llMultipleParameters = null;
    target.tvMultipleSymbol = null;
    target.tvMultipleState = null;
    for (int i = 0; i < clickViews.length; i++) {
      clickViews[i].setOnClickListener(null);
      clickViews[i] = null;
    }
    this.target = null;
  }
}
