/*
 * Connects HCCameraAddStyleActivity to its layout: the constructor looks up views in source and
 * fills the activity's tvTitle, rlVoice and rl4gConnect fields. It gives the back, voice, 4G and
 * manual views a debouncing click listener that calls target.onClick. The view references kept
 * here let unbind remove those listeners. unbind must run only once; afterwards the activity
 * fields are null, and a second call throws IllegalStateException.
 */
package com.ixdelin.lianlianujia.uirebild.hc_camera;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdelin.lianlianujia.R;

public class HCCameraAddStyleActivity_ViewBinding<T extends HCCameraAddStyleActivity> implements Unbinder {
  protected T target;

  private View ivBackView;

  private View rlVoiceView;

  private View rl4gConnectView;

  private View rlManualView;

  public HCCameraAddStyleActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The quoted description names the field or method in the error thrown when the id is missing
    // from the layout.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlVoice, "field 'rlVoice' and method 'onClick'");
    target.rlVoice = Utils.castView(view, R.id.rlVoice, "field 'rlVoice'", RelativeLayout.class);
    rlVoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl4gConnect, "field 'rl4gConnect' and method 'onClick'");
    target.rl4gConnect = Utils.castView(view, R.id.rl4gConnect, "field 'rl4gConnect'", RelativeLayout.class);
    rl4gConnectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // ivBack and rlManual get only a listener, as the activity has no field for them.
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlManual, "method 'onClick'");
    rlManualView = view;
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
    // target is cleared last, so a null target means unbinding has already happened.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.rlVoice = null;
    target.rl4gConnect = null;

    rlVoiceView.setOnClickListener(null);
    rlVoiceView = null;
    rl4gConnectView.setOnClickListener(null);
    rl4gConnectView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    rlManualView.setOnClickListener(null);
    rlManualView = null;

    this.target = null;
  }
}
