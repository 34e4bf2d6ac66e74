/*
 * Finds each view of BluetoothActivity by id in the source view, casts it to its field's type and
 * assigns it. ivBack, bt_ss, bt_pw and bt_lj also get debounced click listeners that forward to
 * the activity's onClick. unbind reverses this by clearing every field, listener and the target,
 * so a second call throws IllegalStateException. The four clickable views are kept in their own
 * fields so that unbind can remove their listeners.
 */
package com.ixdelin.lianlianujia.uirebild.my.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.uirebild.famliy.custom.MaxHeightRecyclerView;

import csy.menu.satellitemenulib.view.SatelliteMenu;

public class BluetoothActivity_ViewBinding<T extends BluetoothActivity> implements Unbinder {
  /**
   * Bound activity, set to null by unbind to mark the binding as cleared.
   */
  protected T target;

  private View viewIvBack;

  private View viewBtSs;

  private View viewBtPw;

  private View viewBtLj;

  public BluetoothActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing, and the description string names the field
    // and method in that error. castView then checks the view's type.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // DebouncingOnClickListener drops repeat clicks that arrive in quick succession, then calls
    // doClick, which passes the clicked view to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Views without click handling are found and cast in one step by findRequiredViewAsType, which
    // also throws when the id is absent.
    target.tvQx = Utils.findRequiredViewAsType(source, R.id.tvQx, "field 'tvQx'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.ivAdd = Utils.findRequiredViewAsType(source, R.id.ivAdd, "field 'ivAdd'", ImageView.class);
    target.tvBc = Utils.findRequiredViewAsType(source, R.id.tvBc, "field 'tvBc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_ss, "field 'btSs' and method 'onClick'");
    target.btSs = Utils.castView(view, R.id.bt_ss, "field 'btSs'", Button.class);
    viewBtSs = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_pw, "field 'btPw' and method 'onClick'");
    target.btPw = Utils.castView(view, R.id.bt_pw, "field 'btPw'", Button.class);
    viewBtPw = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_lj, "field 'btLj' and method 'onClick'");
    target.btLj = Utils.castView(view, R.id.bt_lj, "field 'btLj'", Button.class);
    viewBtLj = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvSslb = Utils.findRequiredViewAsType(source, R.id.tv_sslb, "field 'tvSslb'", TextView.class);
    target.rv5 = Utils.findRequiredViewAsType(source, R.id.rv_5, "field 'rv5'", MaxHeightRecyclerView.class);
    target.llSssb = Utils.findRequiredViewAsType(source, R.id.ll_sssb, "field 'llSssb'", LinearLayout.class);
    target.tvTjlb = Utils.findRequiredViewAsType(source, R.id.tv_tjlb, "field 'tvTjlb'", TextView.class);
    target.rv6 = Utils.findRequiredViewAsType(source, R.id.rv_6, "field 'rv6'", RecyclerView.class);
    // llYtjsb is bound here like the others, though it has no click listener.
    target.llYtjsb = Utils.findRequiredViewAsType(source, R.id.ll_ytjsb, "field 'llYtjsb'", LinearLayout.class);
    target.satellite = Utils.findRequiredViewAsType(source, R.id.satellite, "field 'satellite'", SatelliteMenu.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means the bindings were already cleared, so unbind may run only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields drops the activity's references to its views.
    target.ivBack = null;
    target.tvQx = null;
    target.tvTitle = null;
    target.ivAdd = null;
    target.tvBc = null;
    target.btSs = null;
    target.btPw = null;
    target.btLj = null;
    target.tvSslb = null;
    target.rv5 = null;
    target.llSssb = null;
    target.tvTjlb = null;
    target.rv6 = null;
    target.llYtjsb = null;
    target.satellite = null;

    // Listeners are removed through the retained views because the target's fields are already
    // null at this point.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewBtSs.setOnClickListener(null);
    viewBtSs = null;
    viewBtPw.setOnClickListener(null);
    viewBtPw = null;
    viewBtLj.setOnClickListener(null);
    viewBtLj = null;

    // Clearing target makes any later unbind call throw.
    this.target = null;
  }
}
