/*
 * Binds views for CamareAddActivity. The constructor assigns the back button, both sound-wave
 * images and the countdown text to the activity's fields and sends back-button clicks to onClick.
 * unbind nulls those fields, detaches the listener, and clears the target.
 */
package com.ixdelin.lianlianujia.module.camera.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdelin.lianlianujia.R;

public class CamareAddActivity_ViewBinding<T extends CamareAddActivity> implements Unbinder {
  protected T target;

  private View viewIvBack;

  public CamareAddActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A single lookup serves both the ivBack field and the click listener; viewIvBack keeps the
    // view so unbind can detach that listener.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivSoundWave = Utils.findRequiredViewAsType(source, R.id.iv_sound_wave, "field 'ivSoundWave'", ImageView.class);
    target.ivSoundWaveOut = Utils.findRequiredViewAsType(source, R.id.iv_sound_wave_out, "field 'ivSoundWaveOut'", ImageView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, because target is set to null at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.ivSoundWave = null;
    target.ivSoundWaveOut = null;
    target.tvTime = null;

    viewIvBack.setOnClickListener(null);
    viewIvBack = null;

    this.target = null;
  }
}
