/*
 * Binds and unbinds the fragment's swr and recyclerview fields: the constructor looks each up by
 * id in the source view and assigns it to the target, and unbind sets both to null and drops the
 * target.
 */
package com.ixdelin.lianlianujia.uirebild.new_scene.lan_scene;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdelin.lianlianujia.R;

public class LanSceneFragment_ViewBinding<T extends LanSceneFragment> implements Unbinder {
  protected T target;

  public LanSceneFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.swr = Utils.findRequiredViewAsType(source, R.id.swr, "field 'swr'", SwipeRefreshLayout.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds no target and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.swr = null;
    target.recyclerview = null;

    this.target = null;
  }
}
