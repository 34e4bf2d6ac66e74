/*
 * ButterKnife binding for EmailRegistActivity. The constructor finds each view by id under the
 * given root, checks its type and stores it in the activity's field. For six views it also routes
 * clicks to target.onClick through a debouncing listener and keeps the view so the listener can be
 * removed later. unbind reverses this: it nulls the activity's fields, detaches the listeners and
 * drops the target, and it can run only once.
 */
package com.ixdelin.lianlianujia.module.login.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdelin.lianlianujia.R;

public class EmailRegistActivity_ViewBinding<T extends EmailRegistActivity> implements Unbinder {
  /**
   * Non-null while bindings are active; unbind uses null to detect a second call.
   */
  protected T target;

  /**
   * The clickable views are kept only so unbind can remove their listeners.
   */
  private View ivBackClick;
  private View tvBcClick;
  private View ivPasswordDClick;
  private View ivPasswordD2Click;
  private View btLoginClick;
  private View tvAuthClick;

  /**
   * findRequiredView throws when an id is missing under source; the description string names the
   * field and method for that error. For each clickable view the order is find, cast and assign,
   * remember, then attach the listener.
   */
  public EmailRegistActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackClick = view;
    // ButterKnife's DebouncingOnClickListener drops clicks that arrive before its post-frame
    // reset, so a quick double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views without click handling are found and type-checked in a single call.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_bc, "field 'tvBc' and method 'onClick'");
    target.tvBc = Utils.castView(view, R.id.tv_bc, "field 'tvBc'", TextView.class);
    tvBcClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", RelativeLayout.class);
    target.editPhone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'editPhone'", EditText.class);
    target.ivPhoneD = Utils.findRequiredViewAsType(source, R.id.iv_phone_d, "field 'ivPhoneD'", ImageView.class);
    target.llLoginPhone = Utils.findRequiredViewAsType(source, R.id.ll_login_phone, "field 'llLoginPhone'", LinearLayout.class);
    target.editPassword = Utils.findRequiredViewAsType(source, R.id.edit_password, "field 'editPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_password_d, "field 'ivPasswordD' and method 'onClick'");
    target.ivPasswordD = Utils.castView(view, R.id.iv_password_d, "field 'ivPasswordD'", ImageView.class);
    ivPasswordDClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llLoginPassword = Utils.findRequiredViewAsType(source, R.id.ll_login_password, "field 'llLoginPassword'", LinearLayout.class);
    target.llPw = Utils.findRequiredViewAsType(source, R.id.ll_pw, "field 'llPw'", LinearLayout.class);
    target.editPassword2 = Utils.findRequiredViewAsType(source, R.id.edit_password2, "field 'editPassword2'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_password_d2, "field 'ivPasswordD2' and method 'onClick'");
    target.ivPasswordD2 = Utils.castView(view, R.id.iv_password_d2, "field 'ivPasswordD2'", ImageView.class);
    ivPasswordD2Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llLoginPassword2 = Utils.findRequiredViewAsType(source, R.id.ll_login_password2, "field 'llLoginPassword2'", LinearLayout.class);
    target.llPw2 = Utils.findRequiredViewAsType(source, R.id.ll_pw2, "field 'llPw2'", LinearLayout.class);
    target.cbIsgareed = Utils.findRequiredViewAsType(source, R.id.cb_isgareed, "field 'cbIsgareed'", CheckBox.class);
    target.tvClause = Utils.findRequiredViewAsType(source, R.id.tv_clause, "field 'tvClause'", TextView.class);
    target.llCheck = Utils.findRequiredViewAsType(source, R.id.ll_check, "field 'llCheck'", LinearLayout.class);
    // Submit button; its clicks reach the validation chain in onClick.
    view = Utils.findRequiredView(source, R.id.bt_login, "field 'btLogin' and method 'onClick'");
    target.btLogin = Utils.castView(view, R.id.bt_login, "field 'btLogin'", Button.class);
    btLoginClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.editAuth = Utils.findRequiredViewAsType(source, R.id.edit_auth, "field 'editAuth'", EditText.class);
    // tv_auth is both the code-request trigger and the label the countdown rewrites.
    view = Utils.findRequiredView(source, R.id.tv_auth, "field 'tvAuth' and method 'onClick'");
    target.tvAuth = Utils.castView(view, R.id.tv_auth, "field 'tvAuth'", TextView.class);
    tvAuthClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llLoginAuth = Utils.findRequiredViewAsType(source, R.id.ll_login_auth, "field 'llLoginAuth'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // After the first unbind the target is null, so any later call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields releases the activity's references to the view tree.
    target.ivBack = null;
    target.tvTitle = null;
    target.tvBc = null;
    target.llTop = null;
    target.editPhone = null;
    target.ivPhoneD = null;
    target.llLoginPhone = null;
    target.editPassword = null;
    target.ivPasswordD = null;
    target.llLoginPassword = null;
    target.llPw = null;
    target.editPassword2 = null;
    target.ivPasswordD2 = null;
    target.llLoginPassword2 = null;
    target.llPw2 = null;
    target.cbIsgareed = null;
    target.tvClause = null;
    target.llCheck = null;
    target.btLogin = null;
    target.editAuth = null;
    target.tvAuth = null;
    target.llLoginAuth = null;

    // Listeners are removed from the saved views before those references are dropped, so the views
    // no longer point back to the activity.
    ivBackClick.setOnClickListener(null);
    ivBackClick = null;
    tvBcClick.setOnClickListener(null);
    tvBcClick = null;
    ivPasswordDClick.setOnClickListener(null);
    ivPasswordDClick = null;
    ivPasswordD2Click.setOnClickListener(null);
    ivPasswordD2Click = null;
    btLoginClick.setOnClickListener(null);
    btLoginClick = null;
    tvAuthClick.setOnClickListener(null);
    tvAuthClick = null;

    this.target = null;
  }
}
