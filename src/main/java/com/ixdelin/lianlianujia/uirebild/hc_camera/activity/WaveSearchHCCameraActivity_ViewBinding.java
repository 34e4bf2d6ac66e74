/*
 * Fills WaveSearchHCCameraActivity's title, two sound-wave images and countdown text from the
 * views with matching ids in source, and sends back-button clicks through a debouncing listener to
 * onClick. unbind clears those fields and that listener, and a second call throws.
 */
package com.ixdelin.lianlianujia.uirebild.hc_camera.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdelin.lianlianujia.R;

public class WaveSearchHCCameraActivity_ViewBinding<T extends WaveSearchHCCameraActivity> implements Unbinder {
  protected T target;

  private View viewIvBack;

  public WaveSearchHCCameraActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws at once when the id is missing or the view has another class; the string
    // names the field in that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.ivSoundWave = Utils.findRequiredViewAsType(source, R.id.iv_sound_wave, "field 'ivSoundWave'", ImageView.class);
    target.ivSoundWaveOut = Utils.findRequiredViewAsType(source, R.id.iv_sound_wave_out, "field 'ivSoundWaveOut'", ImageView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onClick'");
    viewIvBack = view;
    // The debouncing listener filters rapid repeat clicks, so one tap leads to a single onClick
    // call.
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.ivSoundWave = null;
    target.ivSoundWaveOut = null;
    target.tvTime = null;

    // Removing the listener also drops its captured reference to target.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;

    this.target = null;
  }
}
