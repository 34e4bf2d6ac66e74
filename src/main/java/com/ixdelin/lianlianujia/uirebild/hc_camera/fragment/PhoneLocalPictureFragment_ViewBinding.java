/*
 * Assigns the fragment's five view fields from the views with matching ids under source. Butter
 * Knife's findRequiredViewAsType fails if a view is missing or of another type. unbind sets those
 * fields back to null.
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

public class PhoneLocalPictureFragment_ViewBinding<T extends PhoneLocalPictureFragment> implements Unbinder {
  protected T target;

  public PhoneLocalPictureFragment_ViewBinding(T target, View source) {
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
    // A second unbind throws here, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.swr = null;
    target.recyclerview = null;
    target.llPopup = null;
    target.tv1 = null;
    target.tv2 = null;

    // Dropping target releases the fragment reference and marks the binding as spent.
    this.target = null;
  }
}
