/*
 * Binds ModifyUserNameActivity's title, name field and tip views from the inflated layout, and
 * routes ivBack and btnSave taps into its onViewClicked. The activity's fields stay null until
 * this constructor has run. unbind() reverses the work once, nulling those fields and detaching
 * both click listeners.
 */
package com.ixdelin.lianlianujia.uirebild.my.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdelin.lianlianujia.R;

public class ModifyUserNameActivity_ViewBinding<T extends ModifyUserNameActivity> implements Unbinder {
  protected T target;

  private View viewIvBack;

  private View viewBtnSave;

  public ModifyUserNameActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", EditText.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tvTips, "field 'tvTips'", TextView.class);
    // findRequiredView throws if the id is absent from the bound layout, so each referenced id
    // must exist there.
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onViewClicked'");
    viewIvBack = view;
    // DebouncingOnClickListener ignores further clicks that arrive before the next frame.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSave, "method 'onViewClicked'");
    viewBtnSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind() throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.etName = null;
    target.tvTips = null;

    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewBtnSave.setOnClickListener(null);
    viewBtnSave = null;

    this.target = null;
  }
}
