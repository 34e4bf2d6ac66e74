/*
 * Connects SpeakDiscernActivity's view fields to the layout with butterknife and routes clicks on
 * rl_select, fab and ivBack to the activity's onClick. The constructor looks up each view by id;
 * butterknife's findRequired methods throw if an id is missing or has the wrong type. The three
 * clickable views are kept so unbind can remove their listeners.
 */
package com.ixdelin.lianlianujia.uirebild.speak;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdelin.lianlianujia.R;

public class SpeakDiscernActivity_ViewBinding<T extends SpeakDiscernActivity> implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as already released.
   */
  protected T target;

  private View rlSelectView;

  private View fabView;

  private View ivBackView;

  public SpeakDiscernActivity_ViewBinding(T target, View source) {
    this.target = target;

    // tvTitle, recyclerview, ivSpeak and tvBc are only assigned, and get no listener.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.ivSpeak = Utils.findRequiredViewAsType(source, R.id.ivSpeak, "field 'ivSpeak'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.rl_select, "field 'rlSelect' and method 'onClick'");
    target.rlSelect = Utils.castView(view, R.id.rl_select, "field 'rlSelect'", RelativeLayout.class);
    rlSelectView = view;
    // DebouncingOnClickListener lets only one click through at a time across the bound views, so a
    // rapid double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvBc = Utils.findRequiredViewAsType(source, R.id.tvBc, "field 'tvBc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fab, "field 'fab' and method 'onClick'");
    target.fab = Utils.castView(view, R.id.fab, "field 'fab'", TextView.class);
    fabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // ivBack has no field in the activity; the view is kept here only so its listener can be
    // cleared.
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onClick'");
    ivBackView = view;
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
    // Calling unbind a second time throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.recyclerview = null;
    target.ivSpeak = null;
    target.rlSelect = null;
    target.tvBc = null;
    target.fab = null;

    // Listeners are removed so the views no longer hold references to the activity through the
    // click callbacks.
    rlSelectView.setOnClickListener(null);
    rlSelectView = null;
    fabView.setOnClickListener(null);
    fabView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;

    this.target = null;
  }
}
