/*
 * Finds the share screen's title, input, tip and save views by id, stores them in the activity's
 * fields, and routes save and back clicks to onViewClicked. unbind clears those fields and
 * listeners, and calling it a second time throws because target is already null.
 */
package com.ixdelin.lianlianujia.uirebild.famliy.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdelin.lianlianujia.R;

public class ShareFamliyActivity_ViewBinding<T extends ShareFamliyActivity> implements Unbinder {
  protected T target;

  private View btnSaveView;

  private View ivBackView;

  public ShareFamliyActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", EditText.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tvTips, "field 'tvTips'", TextView.class);
    // btnSave is both a field and a click source, so one lookup serves both and the raw view is
    // kept for unbind.
    view = Utils.findRequiredView(source, R.id.btnSave, "field 'btnSave' and method 'onViewClicked'");
    target.btnSave = Utils.castView(view, R.id.btnSave, "field 'btnSave'", Button.class);
    btnSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back view has no field on the activity, so only its listener is bound.
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onViewClicked'");
    ivBackView = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    target.tvTitle = null;
    target.etName = null;
    target.tvTips = null;
    target.btnSave = null;

    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;

    // Cleared last, so the null check at the top catches a repeated unbind.
    this.target = null;
  }
}
