/*
 * Binds the six view fields of AddDeviceGuideActivity from a root view and clears them again on
 * unbind; the constructor does the lookups and unbind undoes them.
 */
package com.ixdelin.lianlianujia.uirebild.famliy.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdelin.lianlianujia.R;

public class AddDeviceGuideActivity_ViewBinding<T extends AddDeviceGuideActivity> implements Unbinder {
  protected T target;

  public AddDeviceGuideActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails at once if the id is missing from the layout or the view is not of the
    // given type, so a layout change is caught when the views are bound.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    target.tvSet = Utils.findRequiredViewAsType(source, R.id.tv_set, "field 'tvSet'", TextView.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    target.check = Utils.findRequiredViewAsType(source, R.id.check, "field 'check'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The target is nulled at the end, so a second unbind call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.tvTitle = null;
    target.ivBg = null;
    target.tvSet = null;
    target.tvTips = null;
    target.check = null;

    this.target = null;
  }
}
