/*
 * Binds the room picker's back icon, title, list, add button and done button into
 * MoveRoomActivity. The back, add and done views get debouncing listeners that all call the
 * activity's onClick, and the title and list are bound as fields only. unbind nulls every field,
 * removes the three listeners and clears target. A repeated unbind throws IllegalStateException.
 */
package com.ixdelin.lianlianujia.uirebild.famliy.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdelin.lianlianujia.R;

public class MoveRoomActivity_ViewBinding<T extends MoveRoomActivity> implements Unbinder {
  /**
   * Null after unbind; the guard in unbind checks this.
   */
  protected T target;

  /**
   * These three references are kept only so unbind can remove their listeners.
   */
  private View ivBackView;

  private View tvAddView;

  private View tvWcView;

  public MoveRoomActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The view is looked up once and used both as the ivBack field and for its click listener; a
    // missing id throws.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The title and list have no click handling and are bound as fields only.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_add, "field 'tvAdd' and method 'onClick'");
    target.tvAdd = Utils.castView(view, R.id.tv_add, "field 'tvAdd'", TextView.class);
    tvAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wc, "field 'tvWc' and method 'onClick'");
    target.tvWc = Utils.castView(view, R.id.tv_wc, "field 'tvWc'", TextView.class);
    tvWcView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Prevents clearing bindings twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.tvTitle = null;
    target.recyclerview = null;
    target.tvAdd = null;
    target.tvWc = null;

    // Listeners are removed after the fields are nulled, and target is cleared last.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvAddView.setOnClickListener(null);
    tvAddView = null;
    tvWcView.setOnClickListener(null);
    tvWcView = null;

    this.target = null;
  }
}
