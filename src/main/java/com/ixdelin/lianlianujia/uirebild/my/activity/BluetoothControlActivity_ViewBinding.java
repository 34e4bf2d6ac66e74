/*
 * Connects BluetoothControlActivity's layout to its fields and click handler. The constructor
 * finds each required view by id in the given root, casts it into the matching field on the
 * target, and for each clickable view keeps a private reference and attaches a listener that
 * forwards to the target's onClick. tv_gy and tv_ky get only a listener, since the activity has no
 * field for them. unbind reverses all of this and can run only once.
 */
package com.ixdelin.lianlianujia.uirebild.my.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdelin.lianlianujia.R;

public class BluetoothControlActivity_ViewBinding<T extends BluetoothControlActivity> implements Unbinder {
  /**
   * The bound activity; unbind sets it to null, which is how a second unbind is detected.
   */
  protected T target;

  /**
   * These View fields keep each clicked view so unbind can detach its listener even after the
   * target's fields are cleared.
   */
  private View viewIvBack;

  private View viewTvGuan;

  private View viewTv1;

  private View viewTv2;

  private View viewTv3;

  private View viewTvDy;

  private View viewTvDj;

  private View viewTvCd;

  private View viewTvCl;

  private View viewTvGy;

  private View viewTvKy;

  /**
   * Must run after the layout is inflated into source; each required lookup throws when its id is
   * absent, using the description string in the message.
   */
  public BluetoothControlActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView plus castView is used where a view needs both a field and a click listener;
    // the view is found once, stored, and then typed for the field.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks before forwarding them; every
    // clickable view here routes to the same onClick, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views that are only displayed get a single typed lookup and no stored reference, since there
    // is no listener to remove later.
    target.tvTt = Utils.findRequiredViewAsType(source, R.id.tv_tt, "field 'tvTt'", TextView.class);
    target.tvPower = Utils.findRequiredViewAsType(source, R.id.tv_power, "field 'tvPower'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_guan, "field 'tvGuan' and method 'onClick'");
    target.tvGuan = Utils.castView(view, R.id.tv_guan, "field 'tvGuan'", TextView.class);
    viewTvGuan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_1, "field 'tv1' and method 'onClick'");
    target.tv1 = Utils.castView(view, R.id.tv_1, "field 'tv1'", TextView.class);
    viewTv1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_2, "field 'tv2' and method 'onClick'");
    target.tv2 = Utils.castView(view, R.id.tv_2, "field 'tv2'", TextView.class);
    viewTv2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_3, "field 'tv3' and method 'onClick'");
    target.tv3 = Utils.castView(view, R.id.tv_3, "field 'tv3'", TextView.class);
    viewTv3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_dy, "field 'tvDy' and method 'onClick'");
    target.tvDy = Utils.castView(view, R.id.tv_dy, "field 'tvDy'", TextView.class);
    viewTvDy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_dj, "field 'tvDj' and method 'onClick'");
    target.tvDj = Utils.castView(view, R.id.tv_dj, "field 'tvDj'", TextView.class);
    viewTvDj = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cd, "field 'tvCd' and method 'onClick'");
    target.tvCd = Utils.castView(view, R.id.tv_cd, "field 'tvCd'", TextView.class);
    viewTvCd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ivBleStatus = Utils.findRequiredViewAsType(source, R.id.iv_ble_status, "field 'ivBleStatus'", ImageView.class);
    target.tvBluStatus = Utils.findRequiredViewAsType(source, R.id.tv_blu_status, "field 'tvBluStatus'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_cl, "field 'tvCl' and method 'onClick'");
    target.tvCl = Utils.castView(view, R.id.tv_cl, "field 'tvCl'", TextView.class);
    viewTvCl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The description names only the method, as this view is wired to onClick without a field on
    // the activity.
    view = Utils.findRequiredView(source, R.id.tv_gy, "method 'onClick'");
    viewTvGy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ky, "method 'onClick'");
    viewTvKy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Clears the activity's view fields, then every listener, so neither side keeps the other
   * reachable.
   */
  @Override
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and fails here instead of touching the cleared
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.tvTt = null;
    target.tvPower = null;
    target.tvGuan = null;
    target.tv1 = null;
    target.tv2 = null;
    target.tv3 = null;
    target.tvDy = null;
    target.tvDj = null;
    target.tvCd = null;
    target.ivBleStatus = null;
    target.tvBluStatus = null;
    target.tvStatus = null;
    target.tvCl = null;

    // Listener removal uses the stored views, because the target's fields were nulled just above.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvGuan.setOnClickListener(null);
    viewTvGuan = null;
    viewTv1.setOnClickListener(null);
    viewTv1 = null;
    viewTv2.setOnClickListener(null);
    viewTv2 = null;
    viewTv3.setOnClickListener(null);
    viewTv3 = null;
    viewTvDy.setOnClickListener(null);
    viewTvDy = null;
    viewTvDj.setOnClickListener(null);
    viewTvDj = null;
    viewTvCd.setOnClickListener(null);
    viewTvCd = null;
    viewTvCl.setOnClickListener(null);
    viewTvCl = null;
    viewTvGy.setOnClickListener(null);
    viewTvGy = null;
    viewTvKy.setOnClickListener(null);
    viewTvKy = null;

    this.target = null;
  }
}
