/*
 * Binds FanInWifiActivity's ten view fields from source with ButterKnife and clears them again in
 * unbind. It sets no click listeners; the activity registers itself as the listener in initView.
 */
package com.ixdelin.lianlianujia.uirebild.famliy.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdelin.lianlianujia.R;

public class FanInWifiActivity_ViewBinding<T extends FanInWifiActivity> implements Unbinder {
  protected T target;

  public FanInWifiActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup checks the view's type and fails, naming the quoted field, when the id is absent
    // or the view is of another type.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvWifiName = Utils.findRequiredViewAsType(source, R.id.tv_wifi_name, "field 'tvWifiName'", TextView.class);
    target.ivSelect = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'ivSelect'", ImageView.class);
    target.etWifiPass = Utils.findRequiredViewAsType(source, R.id.et_wifi_pass, "field 'etWifiPass'", EditText.class);
    target.tvNext = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tvNext'", TextView.class);
    target.ivPasswordD = Utils.findRequiredViewAsType(source, R.id.iv_password_d, "field 'ivPasswordD'", ImageView.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tv2'", TextView.class);
    target.etWifiAp = Utils.findRequiredViewAsType(source, R.id.et_wifi_ap, "field 'etWifiAp'", EditText.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind once target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields drops the binding's hold on the screen's views.
    target.ivBack = null;
    target.tvTitle = null;
    target.tvWifiName = null;
    target.ivSelect = null;
    target.etWifiPass = null;
    target.tvNext = null;
    target.ivPasswordD = null;
    target.tv1 = null;
    target.tv2 = null;
    target.etWifiAp = null;

    this.target = null;
  }
}
