/*
 * Fills the TfVideoPlayActivity's GL surface, pause button, record layout, back button and seek
 * bar from the inflated layout. Clicks on the surface, the pause button and the back button all go
 * to one onViewClicked, which tells them apart by view id. unbind nulls the five fields and
 * detaches the three listeners, and it may run only once.
 */
package com.ixdelin.lianlianujia.module.camera.activity;

import android.opengl.GLSurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdelin.lianlianujia.R;

public class TfVideoPlayActivity_ViewBinding<T extends TfVideoPlayActivity> implements Unbinder {
  protected T target;

  private View gls_viewView;

  private View pause_btnView;

  private View ivBackView;

  public TfVideoPlayActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A view that is both a field and a click target is looked up once; that same view is cast
    // into the field and given the listener.
    view = Utils.findRequiredView(source, R.id.gls_view, "field 'gls_view' and method 'onViewClicked'");
    // castView throws if the view found under gls_view is not a GLSurfaceView, so a layout change
    // fails at bind time.
    target.gls_view = Utils.castView(view, R.id.gls_view, "field 'gls_view'", GLSurfaceView.class);
    // The raw view is kept apart from the field so unbind can detach its listener after the field
    // is nulled.
    gls_viewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.pause_btn, "field 'pause_btn' and method 'onViewClicked'");
    target.pause_btn = Utils.castView(view, R.id.pause_btn, "field 'pause_btn'", ImageView.class);
    pause_btnView = view;
    // Debouncing drops quick repeat taps, so a double tap on pause calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.record_view = Utils.findRequiredViewAsType(source, R.id.record_view, "field 'record_view'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.play_record_seekbar = Utils.findRequiredViewAsType(source, R.id.play_record_seekbar, "field 'play_record_seekbar'", SeekBar.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is null only after an earlier unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.gls_view = null;
    target.pause_btn = null;
    target.record_view = null;
    target.ivBack = null;
    target.play_record_seekbar = null;

    // Each of the three listeners is removed, so the views no longer hold the activity through
    // them.
    gls_viewView.setOnClickListener(null);
    gls_viewView = null;
    pause_btnView.setOnClickListener(null);
    pause_btnView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;

    this.target = null;
  }
}
