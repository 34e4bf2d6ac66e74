/*
 * Connects the login screen's views to fields on a LoginActivity2 and routes their taps to its
 * onClick. The constructor looks up every view by id under the given source root and casts the
 * ones the activity keeps as fields. Ten views also get a debounced click listener, and each of
 * those views is remembered here. unbind undoes this work: it nulls the activity's fields,
 * detaches the listeners, drops the kept views and then clears target, so a second call fails.
 */
package com.ixdelin.lianlianujia.module.login.activity;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdelin.lianlianujia.R;

/**
 * The type parameter lets a subclass of LoginActivity2 use this binding, because all fields are
 * assigned through T.
 */
public class LoginActivity2_ViewBinding<T extends LoginActivity2> implements Unbinder {
  /**
   * Set in the constructor and nulled only at the end of unbind; unbind treats a null value as
   * already cleared.
   */
  protected T target;

  /**
   * Each of these fields holds a view that got a click listener, so unbind can remove it later,
   * including the two views that have no field on the activity.
   */
  private View tvZcView;

  private View ivPasswordDView;

  private View tvWjmmView;

  private View btLoginView;

  private View qqView;

  private View wxView;

  private View wbView;

  private View actvPhoneView;

  private View tvUserAgreementView;

  private View tvPrivacyPolicyView;

  /**
   * source is the root searched for every id; for each clickable view the steps are look up, cast
   * into the activity field, remember the view here, then attach the listener.
   */
  public LoginActivity2_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string names the field and the handler only for the lookup's error text when
    // the id is absent from source.
    view = Utils.findRequiredView(source, R.id.tv_zc, "field 'tvZc' and method 'onClick'");
    target.tvZc = Utils.castView(view, R.id.tv_zc, "field 'tvZc'", TextView.class);
    tvZcView = view;
    // The debouncing base class filters rapid repeat taps before doClick runs, so a double tap on
    // a button does not reach onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All ten listeners call the same target.onClick, so the activity must branch on the
        // view's id to tell the taps apart.
        target.onClick(p0);
      }
    });
    // Views without a click handler are found and cast in one call and are not remembered here,
    // because they have no listener to remove.
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
    target.ivPhoneD = Utils.findRequiredViewAsType(source, R.id.iv_phone_d, "field 'ivPhoneD'", ImageView.class);
    target.llLoginPhone = Utils.findRequiredViewAsType(source, R.id.ll_login_phone, "field 'llLoginPhone'", LinearLayout.class);
    target.editPassword = Utils.findRequiredViewAsType(source, R.id.edit_password, "field 'editPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_password_d, "field 'ivPasswordD' and method 'onClick'");
    target.ivPasswordD = Utils.castView(view, R.id.iv_password_d, "field 'ivPasswordD'", ImageView.class);
    ivPasswordDView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llLoginPassword = Utils.findRequiredViewAsType(source, R.id.ll_login_password, "field 'llLoginPassword'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_wjmm, "field 'tvWjmm' and method 'onClick'");
    target.tvWjmm = Utils.castView(view, R.id.tv_wjmm, "field 'tvWjmm'", TextView.class);
    tvWjmmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_login, "field 'btLogin' and method 'onClick'");
    target.btLogin = Utils.castView(view, R.id.bt_login, "field 'btLogin'", Button.class);
    btLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvSd = Utils.findRequiredViewAsType(source, R.id.tv_sd, "field 'tvSd'", TextView.class);
    view = Utils.findRequiredView(source, R.id.qq, "field 'qq' and method 'onClick'");
    target.qq = Utils.castView(view, R.id.qq, "field 'qq'", ImageView.class);
    qqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wx, "field 'wx' and method 'onClick'");
    target.wx = Utils.castView(view, R.id.wx, "field 'wx'", ImageView.class);
    wxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wb, "field 'wb' and method 'onClick'");
    target.wb = Utils.castView(view, R.id.wb, "field 'wb'", ImageView.class);
    wbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The phone field is both kept on the activity and clickable; its taps also go through
    // onClick.
    view = Utils.findRequiredView(source, R.id.actv_phone, "field 'actvPhone' and method 'onClick'");
    target.actvPhone = Utils.castView(view, R.id.actv_phone, "field 'actvPhone'", AutoCompleteTextView.class);
    actvPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The checkbox is only looked up; the activity reads its checked state itself.
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
    // The user agreement link gets a listener but no activity field, so this class holds the only
    // reference that unbind uses.
    view = Utils.findRequiredView(source, R.id.tvUserAgreement, "method 'onClick'");
    tvUserAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvPrivacyPolicy, "method 'onClick'");
    tvPrivacyPolicyView = view;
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
    // After a first unbind target is null, so a second call throws instead of touching views that
    // were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The activity's fields are cleared first so that it no longer holds views from this
    // hierarchy.
    target.tvZc = null;
    target.ivLogo = null;
    target.ivPhoneD = null;
    target.llLoginPhone = null;
    target.editPassword = null;
    target.ivPasswordD = null;
    target.llLoginPassword = null;
    target.tvWjmm = null;
    target.btLogin = null;
    target.tvSd = null;
    target.qq = null;
    target.wx = null;
    target.wb = null;
    target.actvPhone = null;
    target.checkbox = null;

    // Removing each listener breaks the link from the view to the anonymous listener, which
    // captures target.
    tvZcView.setOnClickListener(null);
    tvZcView = null;
    ivPasswordDView.setOnClickListener(null);
    ivPasswordDView = null;
    tvWjmmView.setOnClickListener(null);
    tvWjmmView = null;
    btLoginView.setOnClickListener(null);
    btLoginView = null;
    qqView.setOnClickListener(null);
    qqView = null;
    wxView.setOnClickListener(null);
    wxView = null;
    wbView.setOnClickListener(null);
    wbView = null;
    actvPhoneView.setOnClickListener(null);
    actvPhoneView = null;
    tvUserAgreementView.setOnClickListener(null);
    tvUserAgreementView = null;
    tvPrivacyPolicyView.setOnClickListener(null);
    tvPrivacyPolicyView = null;

    // This is cleared last so the null check at the top of unbind rejects only a call that comes
    // after a complete unbind.
    this.target = null;
  }
}
