/*
 * Connects FamilyShareManageActivity to its layout with ButterKnife: the constructor fills the
 * title, list, refresh layout and empty-image fields from source and sends ivBack taps to
 * onViewClicked, while unbind reverses each step.
 */
package com.ixdelin.lianlianujia.uirebild.famliy.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdelin.lianlianujia.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class FamilyShareManageActivity_ViewBinding<T extends FamilyShareManageActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can detach the click listener set on it.
   */
  private View backView;

  public FamilyShareManageActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", SwipeMenuRecyclerView.class);
    target.swr = Utils.findRequiredViewAsType(source, R.id.swr, "field 'swr'", SwipeRefreshLayout.class);
    target.ivEmtity = Utils.findRequiredViewAsType(source, R.id.ivEmtity, "field 'ivEmtity'", ImageView.class);
    // The quoted text names the bound method in the error raised when the id is missing from
    // source.
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onViewClicked'");
    backView = view;
    // Debouncing listener, so rapid repeated taps on back are filtered before reaching
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind fails here because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.recyclerview = null;
    target.swr = null;
    target.ivEmtity = null;

    backView.setOnClickListener(null);
    backView = null;

    this.target = null;
  }
}
