/*
 * Connects MeshTestActivity's layout to its fields and click handler. The constructor looks up
 * each view by id, casts it and stores it on the target, and routes clicks on ivBack, bt_ss, bt_pw
 * and bt_lj to target.onClick through debouncing listeners. Those four views are also kept here so
 * unbind can detach their listeners; unbind clears the fields and can run only once.
 */
package com.ixdelin.lianlianujia.uirebild.mesh.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.uirebild.famliy.custom.MaxHeightRecyclerView;

import csy.menu.satellitemenulib.view.SatelliteMenu;

public class MeshTestActivity_ViewBinding<T extends MeshTestActivity> implements Unbinder {
  protected T target;

  /**
   * Clickable views kept only so unbind can remove their listeners.
   */
  private View view2131296678;

  private View view2131296369;

  private View view2131296364;

  private View view2131296361;

  @UiThread
  public MeshTestActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when the id is missing from the layout or has another type; the
    // string names the field in that error.
    target.rv5 = Utils.findRequiredViewAsType(source, R.id.rv_5, "field 'rv5'", MaxHeightRecyclerView.class);
    target.rv6 = Utils.findRequiredViewAsType(source, R.id.rv_6, "field 'rv6'", RecyclerView.class);
    target.llSssb = Utils.findRequiredViewAsType(source, R.id.ll_sssb, "field 'llSssb'", LinearLayout.class);
    target.llYtjsb = Utils.findRequiredViewAsType(source, R.id.ll_ytjsb, "field 'llYtjsb'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    view2131296678 = view;
    // DebouncingOnClickListener collapses rapid repeat clicks, so a double tap reaches onClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.satellite = Utils.findRequiredViewAsType(source, R.id.satellite, "field 'satellite'", SatelliteMenu.class);
    target.tvSslb = Utils.findRequiredViewAsType(source, R.id.tv_sslb, "field 'tvSslb'", TextView.class);
    target.tvTjlb = Utils.findRequiredViewAsType(source, R.id.tv_tjlb, "field 'tvTjlb'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_ss, "method 'onClick'");
    view2131296369 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_pw, "method 'onClick'");
    view2131296364 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_lj, "method 'onClick'");
    view2131296361 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target doubles as the bound flag, so a second unbind finds it null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rv5 = null;
    target.rv6 = null;
    target.llSssb = null;
    target.llYtjsb = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.satellite = null;
    target.tvSslb = null;
    target.tvTjlb = null;

    // Listeners are removed so the views no longer call into an activity whose fields have been
    // cleared.
    view2131296678.setOnClickListener(null);
    view2131296678 = null;
    view2131296369.setOnClickListener(null);
    view2131296369 = null;
    view2131296364.setOnClickListener(null);
    view2131296364 = null;
    view2131296361.setOnClickListener(null);
    view2131296361 = null;

    this.target = null;
  }
}
