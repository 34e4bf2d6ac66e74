/*
 * Binds a LocalVideoPlayActivity to its layout: the constructor finds the back button, video view,
 * container and controller by id into the activity's fields and sends back-button clicks to
 * onViewClicked. unbind nulls those fields, removes the listener and clears target, so a repeat
 * call throws.
 */
package com.ixdelin.lianlianujia.uirebild.hc_camera.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.uirebild.hc_camera.presenter.VideoController;
import com.ixdelin.lianlianujia.view.IVideoView;

public class LocalVideoPlayActivity_ViewBinding<T extends LocalVideoPlayActivity> implements Unbinder {
  protected T target;

  private View viewIvBack;

  public LocalVideoPlayActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // ivBack is both a field and a click source, so one lookup provides the cast field and the
    // listener.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The video view and controller bound here are what VideoBusiness receives in initVideo.
    target.videoView = Utils.findRequiredViewAsType(source, R.id.videoView, "field 'videoView'", IVideoView.class);
    target.rlVideo = Utils.findRequiredViewAsType(source, R.id.rlVideo, "field 'rlVideo'", RelativeLayout.class);
    target.videoController = Utils.findRequiredViewAsType(source, R.id.videoController, "field 'videoController'", VideoController.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.videoView = null;
    target.rlVideo = null;
    target.videoController = null;

    // Removing the listener drops its captured target reference before the binding lets go of the
    // view.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;

    this.target = null;
  }
}
