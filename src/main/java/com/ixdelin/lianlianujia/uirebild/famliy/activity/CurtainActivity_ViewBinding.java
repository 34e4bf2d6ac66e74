/*
 * Binds CurtainActivity's back icon and RecyclerView fields from the inflated layout, throwing an
 * exception if either id is missing or has the wrong type, and unbind clears both fields. A second
 * unbind throws IllegalStateException because the first call clears the target reference.
 */
package com.ixdelin.lianlianujia.uirebild.famliy.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdelin.lianlianujia.R;

public class CurtainActivity_ViewBinding<T extends CurtainActivity> implements Unbinder {
  protected T target;

  public CurtainActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.rv5 = Utils.findRequiredViewAsType(source, R.id.rv_5, "field 'rv5'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.rv5 = null;

    this.target = null;
  }
}
