/*
 * Wires MessageCenterActivity to its layout. The constructor fills the four view fields from
 * source and sends clicks on ivAdd and ivBack to onViewClicked, where the view id decides what
 * happens. unbind clears those fields and listeners and may run only once. A missing id makes the
 * lookup throw, using the quoted description in its message.
 */
package com.ixdelin.lianlianujia.uirebild.my.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdelin.lianlianujia.R;

public class MessageCenterActivity_ViewBinding<T extends MessageCenterActivity> implements Unbinder {
  protected T target;

  private View viewIvAdd;

  private View viewIvBack;

  public MessageCenterActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    // ivAdd is both a field and a click target. It is found once as a plain View, kept for unbind
    // and cast to ImageView for the field.
    view = Utils.findRequiredView(source, R.id.ivAdd, "field 'ivAdd' and method 'onViewClicked'");
    target.ivAdd = Utils.castView(view, R.id.ivAdd, "field 'ivAdd'", ImageView.class);
    viewIvAdd = view;
    // Debouncing drops rapid repeat taps, so onViewClicked is not entered twice for one gesture.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.swr = Utils.findRequiredViewAsType(source, R.id.swr, "field 'swr'", SwipeRefreshLayout.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onViewClicked'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Throws on a second call, since target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.ivAdd = null;
    target.swr = null;
    target.recyclerview = null;

    // Listeners are removed from the kept views so these views no longer call into the activity.
    viewIvAdd.setOnClickListener(null);
    viewIvAdd = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;

    this.target = null;
  }
}
