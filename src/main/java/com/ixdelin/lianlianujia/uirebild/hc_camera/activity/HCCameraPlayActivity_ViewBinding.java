/*
 * Binds HCCameraPlayActivity's views by id. Twelve activity fields are set, and twelve clickable
 * views get debounced listeners that all call the same target.onClick, which has to tell them
 * apart by view id. Seven views are both a field and a click target, and five are only fields. The
 * other five, back and the four direction arrows, are only click targets and are held here so
 * unbind can detach them. unbind nulls every field, then every listener, then target, so a second
 * call throws IllegalStateException.
 */
package com.ixdelin.lianlianujia.uirebild.hc_camera.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdelin.lianlianujia.R;

public class HCCameraPlayActivity_ViewBinding<T extends HCCameraPlayActivity> implements Unbinder {
  protected T target;

  /**
   * One field per clickable view, kept so unbind can detach its listener even where the activity
   * has no field for that view.
   */
  private View viewRlVideoWindow;

  private View viewIvShengyin;

  private View viewIvZhaoxiang;

  private View viewIvLuxiang;

  private View viewIvDengpao;

  private View viewIvBitstream;

  private View viewIvShezhi;

  private View viewIvBack;

  private View viewIvVideoLeft;

  private View viewIvVideoRight;

  private View viewIvVideoUp;

  private View viewIvVideoDown;

  public HCCameraPlayActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and castView then checks that the view is a
    // RelativeLayout before it is stored.
    view = Utils.findRequiredView(source, R.id.rlVideoWindow, "field 'rlVideoWindow' and method 'onClick'");
    target.rlVideoWindow = Utils.castView(view, R.id.rlVideoWindow, "field 'rlVideoWindow'", RelativeLayout.class);
    viewRlVideoWindow = view;
    // Taps on the video area itself reach onClick too, along with the buttons.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // rlControl is a field only; no listener is attached here, so its taps don't reach onClick
    // through this class.
    target.rlControl = Utils.findRequiredViewAsType(source, R.id.rlControl, "field 'rlControl'", RelativeLayout.class);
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
    view = Utils.findRequiredView(source, R.id.ivLuxiang, "field 'ivLuxiang' and method 'onClick'");
    target.ivLuxiang = Utils.castView(view, R.id.ivLuxiang, "field 'ivLuxiang'", ImageView.class);
    viewIvLuxiang = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivDengpao, "field 'ivDengpao' and method 'onClick'");
    target.ivDengpao = Utils.castView(view, R.id.ivDengpao, "field 'ivDengpao'", ImageView.class);
    viewIvDengpao = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // ivDuijiang gets no click listener from this class, unlike the buttons around it.
    target.ivDuijiang = Utils.findRequiredViewAsType(source, R.id.ivDuijiang, "field 'ivDuijiang'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ivBitstream, "field 'ivBitstream' and method 'onClick'");
    target.ivBitstream = Utils.castView(view, R.id.ivBitstream, "field 'ivBitstream'", ImageView.class);
    viewIvBitstream = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivShezhi, "field 'ivShezhi' and method 'onClick'");
    target.ivShezhi = Utils.castView(view, R.id.ivShezhi, "field 'ivShezhi'", ImageView.class);
    viewIvShezhi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // ivRefresh, ivRound and rlView are looked up as fields only, with no listeners.
    target.ivRefresh = Utils.findRequiredViewAsType(source, R.id.ivRefresh, "field 'ivRefresh'", ImageView.class);
    target.ivRound = Utils.findRequiredViewAsType(source, R.id.ivRound, "field 'ivRound'", ImageView.class);
    target.rlView = Utils.findRequiredViewAsType(source, R.id.rlView, "field 'rlView'", RelativeLayout.class);
    // Back and the four direction arrows are click targets without activity fields; their views
    // are kept only in this class.
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onClick'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The four arrows share onClick, so the activity must switch on R.id.ivVideoLeft,
    // ivVideoRight, ivVideoUp and ivVideoDown to tell the direction.
    view = Utils.findRequiredView(source, R.id.ivVideoLeft, "method 'onClick'");
    viewIvVideoLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivVideoRight, "method 'onClick'");
    viewIvVideoRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivVideoUp, "method 'onClick'");
    viewIvVideoUp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivVideoDown, "method 'onClick'");
    viewIvVideoDown = view;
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
    // target is nulled at the end of unbind, so this check catches a second call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Fields are cleared before listeners, so the activity holds no bound view once unbind
    // returns.
    target.rlVideoWindow = null;
    target.rlControl = null;
    target.ivShengyin = null;
    target.ivZhaoxiang = null;
    target.ivLuxiang = null;
    target.ivDengpao = null;
    target.ivDuijiang = null;
    target.ivBitstream = null;
    target.ivShezhi = null;
    target.ivRefresh = null;
    target.ivRound = null;
    target.rlView = null;

    // Removing each listener drops the reference to target that it holds.
    viewRlVideoWindow.setOnClickListener(null);
    viewRlVideoWindow = null;
    viewIvShengyin.setOnClickListener(null);
    viewIvShengyin = null;
    viewIvZhaoxiang.setOnClickListener(null);
    viewIvZhaoxiang = null;
    viewIvLuxiang.setOnClickListener(null);
    viewIvLuxiang = null;
    viewIvDengpao.setOnClickListener(null);
    viewIvDengpao = null;
    viewIvBitstream.setOnClickListener(null);
    viewIvBitstream = null;
    viewIvShezhi.setOnClickListener(null);
    viewIvShezhi = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewIvVideoLeft.setOnClickListener(null);
    viewIvVideoLeft = null;
    viewIvVideoRight.setOnClickListener(null);
    viewIvVideoRight = null;
    viewIvVideoUp.setOnClickListener(null);
    viewIvVideoUp = null;
    viewIvVideoDown.setOnClickListener(null);
    viewIvVideoDown = null;

    this.target = null;
  }
}
