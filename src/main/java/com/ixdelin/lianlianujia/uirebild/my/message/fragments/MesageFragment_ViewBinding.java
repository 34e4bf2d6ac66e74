/*
 * Wires MesageFragment's view fields and click handler: the constructor looks up seven views by id
 * in the source view and stores them on the target. tv_fast_read, iv_sx and iv_xx each get a
 * debounced listener that calls onClik. unbind clears those fields and listeners, and throws if
 * called a second time.
 */
package com.ixdelin.lianlianujia.uirebild.my.message.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdelin.lianlianujia.R;

// Generated code from Butter Knife. Do not modify!
public class MesageFragment_ViewBinding<T extends MesageFragment> implements Unbinder {
  /**
   * Held until unbind. A null value marks the bindings as cleared.
   */
  protected T target;

  /**
   * The three clickable views are kept only so unbind can remove their listeners.
   */
  private View viewTvFastRead;

  private View viewIvSx;

  private View viewIvXx;

  @UiThread
  public MesageFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // Butter Knife's findRequired methods throw IllegalStateException when the layout lacks the id
    // or the view has another type.
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.srfl = Utils.findRequiredViewAsType(source, R.id.srfl, "field 'srfl'", SwipeRefreshLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_fast_read, "field 'tvFastRead' and method 'onClik'");
    target.tvFastRead = Utils.castView(view, R.id.tv_fast_read, "field 'tvFastRead'", TextView.class);
    viewTvFastRead = view;
    // Butter Knife's debouncing listener ignores a click that arrives before the previous one's
    // reset has run on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClik(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_sx, "field 'ivSx' and method 'onClik'");
    target.ivSx = Utils.castView(view, R.id.iv_sx, "field 'ivSx'", ImageView.class);
    viewIvSx = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClik(v);
      }
    });
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_xx, "field 'ivXx' and method 'onClik'");
    target.ivXx = Utils.castView(view, R.id.iv_xx, "field 'ivXx'", ImageView.class);
    viewIvXx = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClik(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recycler = null;
    target.srfl = null;
    target.tvFastRead = null;
    target.ivSx = null;
    target.rlTop = null;
    target.tvTime = null;
    target.ivXx = null;

    // Removing the listeners drops the views' references to the fragment through onClik.
    viewTvFastRead.setOnClickListener(null);
    viewTvFastRead = null;
    viewIvSx.setOnClickListener(null);
    viewIvSx = null;
    viewIvXx.setOnClickListener(null);
    viewIvXx = null;
    this.target = null;
  }
}
