/*
 * Connects AvatarPreviewActivity to its layout. The constructor finds ivImg and llBg in the source
 * view and stores ivImg on the activity. It sends clicks on both views to onViewClicked through
 * debouncing listeners. unbind reverses this and may run only once.
 */
package com.ixdelin.lianlianujia.uirebild.my.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdelin.lianlianujia.R;

public class AvatarPreviewActivity_ViewBinding<T extends AvatarPreviewActivity> implements Unbinder {
  protected T target;

  private View ivImgView;

  private View llBgView;

  public AvatarPreviewActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from source, and the quoted text names what
    // needed the view.
    view = Utils.findRequiredView(source, R.id.ivImg, "field 'ivImg' and method 'onViewClicked'");
    target.ivImg = Utils.castView(view, R.id.ivImg, "field 'ivImg'", ImageView.class);
    ivImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // llBg has no field on the activity. It is kept here only so unbind can detach its click
    // listener.
    view = Utils.findRequiredView(source, R.id.llBg, "method 'onViewClicked'");
    llBgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is cleared at the end of unbind, so a second call throws here instead of touching
    // views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivImg = null;

    ivImgView.setOnClickListener(null);
    ivImgView = null;
    llBgView.setOnClickListener(null);
    llBgView = null;

    this.target = null;
  }
}
