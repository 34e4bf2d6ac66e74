/*
 * Wires the third-party login screen's views from a root view into the activity's fields. Clicks
 * on the back icon, the WeChat action label and the QQ action label all go to target.onClick,
 * which switches on the view id. unbind reverses this, and may be called only once.
 */
package com.ixdelin.lianlianujia.module.mian.my.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdelin.lianlianujia.R;

public class SetThirdPartyLoginActivity_ViewBinding<T extends SetThirdPartyLoginActivity> implements Unbinder {
  /**
   * Held until unbind; a null value marks the bindings as already cleared.
   */
  protected T target;

  /**
   * The clickable views are kept so that unbind can remove their listeners.
   */
  private View ivBackClickView;
  private View tvSetWeixloginClickView;
  private View tvSetQqloginClickView;

  public SetThirdPartyLoginActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Fails with the given description if the id is missing from the layout; the view is then cast
    // to the field type.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackClickView = view;
    // ButterKnife's debouncing listener drops repeat clicks that arrive in quick succession before
    // it forwards the click to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // Views with no click handler are looked up and cast in a single call.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.btWeixlogin = Utils.findRequiredViewAsType(source, R.id.bt_weixlogin, "field 'btWeixlogin'", RelativeLayout.class);
    target.tvWeixlogin = Utils.findRequiredViewAsType(source, R.id.tv_weixlogin, "field 'tvWeixlogin'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_set_weixlogin, "field 'tvSetWeixlogin' and method 'onClick'");
    target.tvSetWeixlogin = Utils.castView(view, R.id.tv_set_weixlogin, "field 'tvSetWeixlogin'", TextView.class);
    tvSetWeixloginClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.bt_qqlogin = Utils.findRequiredViewAsType(source, R.id.bt_qqlogin, "field 'bt_qqlogin'", RelativeLayout.class);
    target.tv_qqlogin = Utils.findRequiredViewAsType(source, R.id.tv_qqlogin, "field 'tv_qqlogin'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_set_qqlogin, "field 'tvSetQqlogin' and method 'onClick'");
    target.tvSetQqlogin = Utils.castView(view, R.id.tv_set_qqlogin, "field 'tvSetQqlogin'", TextView.class);
    tvSetQqloginClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.tvTitle = null;
    target.btWeixlogin = null;
    target.tvWeixlogin = null;
    target.tvSetWeixlogin = null;
    target.bt_qqlogin = null;
    target.tv_qqlogin = null;
    target.tvSetQqlogin = null;

    // Removing the listeners stops the views from keeping a reference to the target after
    // unbinding.
    ivBackClickView.setOnClickListener(null);
    ivBackClickView = null;
    tvSetWeixloginClickView.setOnClickListener(null);
    tvSetWeixloginClickView = null;
    tvSetQqloginClickView.setOnClickListener(null);
    tvSetQqloginClickView = null;

    this.target = null;
  }
}
