/*
 * Binds an HCVideoPlaybackActivity to its layout: the constructor finds thirteen views by id into
 * the activity's fields and sends clicks on the video window, time picker, sound, snapshot and
 * back views to a single onClick. Each view that gets a listener is also kept in a private field
 * so unbind can detach it. unbind nulls the activity's fields, removes the five listeners and then
 * clears target, so a repeat call throws.
 */
package com.ixdelin.lianlianujia.uirebild.hc_camera.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdelin.lianlianujia.R;

public class HCVideoPlaybackActivity_ViewBinding<T extends HCVideoPlaybackActivity> implements Unbinder {
  protected T target;

  /**
   * These private references exist only for unbind; they hold the same views whose listeners the
   * constructor sets, including ivBack, which has no activity field.
   */
  private View viewRlVideoWindow;

  private View viewIvSelectTime;

  private View viewIvShengyin;

  private View viewIvZhaoxiang;

  private View viewIvBack;

  public HCVideoPlaybackActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.flProgressIndicator = Utils.findRequiredViewAsType(source, R.id.flProgressIndicator, "field 'flProgressIndicator'", FrameLayout.class);
    target.pbGestureProgress = Utils.findRequiredViewAsType(source, R.id.pbGestureProgress, "field 'pbGestureProgress'", ProgressBar.class);
    target.tvVideoInfo = Utils.findRequiredViewAsType(source, R.id.tvVideoInfo, "field 'tvVideoInfo'", TextView.class);
    // Views that are both fields and click sources are fetched once with findRequiredView, cast
    // for the field, then given a listener that forwards to target.onClick.
    view = Utils.findRequiredView(source, R.id.rlVideoWindow, "field 'rlVideoWindow' and method 'onClick'");
    target.rlVideoWindow = Utils.castView(view, R.id.rlVideoWindow, "field 'rlVideoWindow'", RelativeLayout.class);
    viewRlVideoWindow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvSeek = Utils.findRequiredViewAsType(source, R.id.tvSeek, "field 'tvSeek'", TextView.class);
    target.llController = Utils.findRequiredViewAsType(source, R.id.llController, "field 'llController'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ivSelectTime, "field 'ivSelectTime' and method 'onClick'");
    target.ivSelectTime = Utils.castView(view, R.id.ivSelectTime, "field 'ivSelectTime'", ImageView.class);
    viewIvSelectTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivShengyin, "field 'ivShengyin' and method 'onClick'");
    target.ivShengyin = Utils.castView(view, R.id.ivShengyin, "field 'ivShengyin'", ImageView.class);
    viewIvShengyin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivZhaoxiang, "field 'ivZhaoxiang' and method 'onClick'");
    target.ivZhaoxiang = Utils.castView(view, R.id.ivZhaoxiang, "field 'ivZhaoxiang'", ImageView.class);
    viewIvZhaoxiang = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // ivLuxiang, cloudScollLayout, ivRefresh and rlView are bound as fields only; no click
    // listener is set on them here.
    target.ivLuxiang = Utils.findRequiredViewAsType(source, R.id.ivLuxiang, "field 'ivLuxiang'", ImageView.class);
    target.cloudScollLayout = Utils.findRequiredViewAsType(source, R.id.cloudScollLayout, "field 'cloudScollLayout'", LinearLayout.class);
    target.ivRefresh = Utils.findRequiredViewAsType(source, R.id.ivRefresh, "field 'ivRefresh'", ImageView.class);
    target.rlView = Utils.findRequiredViewAsType(source, R.id.rlView, "field 'rlView'", RelativeLayout.class);
    // The back view has no field on the activity, so the message names only the method, and it
    // shares onClick with the other views.
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onClick'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call fails instead of touching cleared
    // references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.flProgressIndicator = null;
    target.pbGestureProgress = null;
    target.tvVideoInfo = null;
    target.rlVideoWindow = null;
    target.tvSeek = null;
    target.llController = null;
    target.ivSelectTime = null;
    target.ivShengyin = null;
    target.ivZhaoxiang = null;
    target.ivLuxiang = null;
    target.cloudScollLayout = null;
    target.ivRefresh = null;
    target.rlView = null;

    // Detaching each listener matters because every one captures target and would keep the
    // activity reachable through its view.
    viewRlVideoWindow.setOnClickListener(null);
    viewRlVideoWindow = null;
    viewIvSelectTime.setOnClickListener(null);
    viewIvSelectTime = null;
    viewIvShengyin.setOnClickListener(null);
    viewIvShengyin = null;
    viewIvZhaoxiang.setOnClickListener(null);
    viewIvZhaoxiang = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;

    this.target = null;
  }
}
