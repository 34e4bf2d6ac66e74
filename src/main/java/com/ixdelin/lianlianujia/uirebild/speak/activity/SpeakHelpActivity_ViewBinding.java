/*
 * Binds SpeakHelpActivity's view fields to views in the given source and sends clicks on the back
 * icon and the selector row to the activity's onClick. The constructor fills the fields and sets
 * the listeners. unbind clears both and can succeed only once per binding.
 */
package com.ixdelin.lianlianujia.uirebild.speak.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdelin.lianlianujia.R;

public class SpeakHelpActivity_ViewBinding<T extends SpeakHelpActivity> implements Unbinder {
  protected T target;

  private View ivBackView;

  private View rlSelectView;

  public SpeakHelpActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source, and this description string names
    // the field in that error.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener drops clicks that arrive right after an accepted one, so a quick
    // double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvBc = Utils.findRequiredViewAsType(source, R.id.tv_bc, "field 'tvBc'", TextView.class);
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", RelativeLayout.class);
    target.rv5 = Utils.findRequiredViewAsType(source, R.id.rv_5, "field 'rv5'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.rl_select, "field 'rlSelect' and method 'onClick'");
    target.rlSelect = Utils.castView(view, R.id.rl_select, "field 'rlSelect'", RelativeLayout.class);
    rlSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call fails here instead of doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.tvTitle = null;
    target.tvBc = null;
    target.llTop = null;
    target.rv5 = null;
    target.rlSelect = null;

    // Removing the listeners stops the views from holding the activity through the anonymous click
    // classes.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    rlSelectView.setOnClickListener(null);
    rlSelectView = null;

    this.target = null;
  }
}
