/*
 * Connects AddHCCameraAcivity to its layout. The constructor finds each view by id, casts it to
 * the field's type and stores it in the activity, then gives the back and OK buttons click
 * listeners that call target.onClick. unbind undoes this by nulling the fields and listeners;
 * because target ends up null, a second unbind throws IllegalStateException.
 */
package com.ixdelin.lianlianujia.uirebild.hc_camera.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdelin.lianlianujia.R;

public class AddHCCameraAcivity_ViewBinding<T extends AddHCCameraAcivity> implements Unbinder {
  protected T target;

  private View viewIvBack;

  private View viewBtnOk;

  public AddHCCameraAcivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, so a layout
    // change fails here and not later.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.etCameraGid = Utils.findRequiredViewAsType(source, R.id.etCameraGid, "field 'etCameraGid'", EditText.class);
    target.etCameraPwd = Utils.findRequiredViewAsType(source, R.id.etCameraPwd, "field 'etCameraPwd'", TextView.class);
    target.etCameraName = Utils.findRequiredViewAsType(source, R.id.etCameraName, "field 'etCameraName'", EditText.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tvTips, "field 'tvTips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onClick'");
    viewIvBack = view;
    // DebouncingOnClickListener drops clicks that come in quick succession, which helps keep a
    // double tap on OK from starting two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnOk, "method 'onClick'");
    viewBtnOk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.etCameraGid = null;
    target.etCameraPwd = null;
    target.etCameraName = null;
    target.tvTips = null;

    // The button views are kept in their own fields because the activity has no field for them,
    // and unbind still needs them to detach the listeners.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewBtnOk.setOnClickListener(null);
    viewBtnOk = null;

    this.target = null;
  }
}
