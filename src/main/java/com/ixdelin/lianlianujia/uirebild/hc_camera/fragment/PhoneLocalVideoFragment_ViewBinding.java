/*
 * Binds the fragment's five views by id when it is constructed and clears them again in unbind, in
 * the way ButterKnife binders do.
 */
package com.ixdelin.lianlianujia.uirebild.hc_camera.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdelin.lianlianujia.R;

public class PhoneLocalVideoFragment_ViewBinding<T extends PhoneLocalVideoFragment> implements Unbinder {
  protected T target;

  /**
   * findRequiredViewAsType throws if an id is missing from source or its view has another type, so
   * the layout must hold all five ids.
   */
  public PhoneLocalVideoFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.swr = Utils.findRequiredViewAsType(source, R.id.swr, "field 'swr'", SwipeRefreshLayout.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.llPopup = Utils.findRequiredViewAsType(source, R.id.llPopup, "field 'llPopup'", LinearLayout.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is set to null at the end, so a second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.swr = null;
    target.recyclerview = null;
    target.llPopup = null;
    target.tv1 = null;
    target.tv2 = null;

    this.target = null;
  }
}
