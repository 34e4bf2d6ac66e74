/*
 * Binds CreateFamilyActivity's title, name field, tips text and save button from the given root
 * view into the activity's fields, and sends clicks on the save button and the back icon to its
 * onViewClicked. Construct it after the layout is set. unbind undoes every binding and forgets the
 * target, so the activity must not use these fields afterwards.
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

public class CreateFamilyActivity_ViewBinding<T extends CreateFamilyActivity> implements Unbinder {
  protected T target;

  private View btnSaveView;

  private View ivBackView;

  public CreateFamilyActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", EditText.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnSave, "field 'btnSave' and method 'onViewClicked'");
    target.btnSave = Utils.castView(view, R.id.btnSave, "field 'btnSave'", Button.class);
    // Kept so unbind can detach the click listener later.
    btnSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The back icon is bound for its click only, so no activity field is set for it.
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind fails here, because the target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.etName = null;
    target.tvTips = null;
    target.btnSave = null;

    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;

    this.target = null;
  }
}
