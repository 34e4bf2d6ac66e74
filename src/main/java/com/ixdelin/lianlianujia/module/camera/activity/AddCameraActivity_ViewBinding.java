/*
 * Binds views for AddCameraActivity. The constructor finds the title, both sound-wave images and
 * the countdown text in the source view, assigns them to the activity's fields, and routes
 * back-button clicks to onClick. unbind clears those fields and the listener.
 */
package com.ixdelin.lianlianujia.module.camera.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdelin.lianlianujia.R;

public class AddCameraActivity_ViewBinding<T extends AddCameraActivity> implements Unbinder {
  protected T target;

  private View viewIvBack;

  public AddCameraActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.ivSoundWave = Utils.findRequiredViewAsType(source, R.id.iv_sound_wave, "field 'ivSoundWave'", ImageView.class);
    target.ivSoundWaveOut = Utils.findRequiredViewAsType(source, R.id.iv_sound_wave_out, "field 'ivSoundWaveOut'", ImageView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    // The back button is looked up without a cast because only its listener matters. viewIvBack
    // keeps it so unbind can detach that listener.
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onClick'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one clears target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.ivSoundWave = null;
    target.ivSoundWaveOut = null;
    target.tvTime = null;

    viewIvBack.setOnClickListener(null);
    viewIvBack = null;

    this.target = null;
  }
}
