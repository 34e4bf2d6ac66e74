/*
 * Binds ModifyLoginPwdActivity to its layout. The constructor finds the title, the three password
 * fields, the two eye icons and the error text. It sends clicks on the eye icons, ivBack and btnOk
 * to onViewClicked, where the view id picks the action. Each clickable view is kept in its own
 * field so unbind can remove its listener later. unbind nulls every bound field and listener, and
 * may run only once.
 */
package com.ixdelin.lianlianujia.uirebild.my.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdelin.lianlianujia.R;

public class ModifyLoginPwdActivity_ViewBinding<T extends ModifyLoginPwdActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can detach the listener from the first eye icon. The next three fields do
   * the same for their views.
   */
  private View viewPasswordD1;

  private View viewPasswordD2;

  private View viewIvBack;

  private View viewBtnOk;

  public ModifyLoginPwdActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.etOldPwd = Utils.findRequiredViewAsType(source, R.id.etOldPwd, "field 'etOldPwd'", EditText.class);
    target.etNewPwd = Utils.findRequiredViewAsType(source, R.id.etNewPwd, "field 'etNewPwd'", EditText.class);
    // The eye icon is both a field and a click target. The View is found once, cast to ImageView
    // for the field and kept for unbind.
    view = Utils.findRequiredView(source, R.id.iv_password_d1, "field 'iv_password_d1' and method 'onViewClicked'");
    target.iv_password_d1 = Utils.castView(view, R.id.iv_password_d1, "field 'iv_password_d1'", ImageView.class);
    viewPasswordD1 = view;
    // Debouncing drops a repeated tap that arrives before the previous one is handled, so one
    // gesture toggles the field only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etAgainNewPwd = Utils.findRequiredViewAsType(source, R.id.etAgainNewPwd, "field 'etAgainNewPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_password_d2, "field 'iv_password_d2' and method 'onViewClicked'");
    target.iv_password_d2 = Utils.castView(view, R.id.iv_password_d2, "field 'iv_password_d2'", ImageView.class);
    viewPasswordD2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // A required lookup throws if the layout lacks the id, and the quoted description goes into
    // the message.
    target.tvCodeError = Utils.findRequiredViewAsType(source, R.id.tvCodeError, "field 'tvCodeError'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onViewClicked'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The confirm button is not stored in the activity; only its click is bound.
    view = Utils.findRequiredView(source, R.id.btnOk, "method 'onViewClicked'");
    viewBtnOk = view;
    // Debouncing here keeps a quick double tap from starting two password-change requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Throws on a second call, since target is nulled at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.etOldPwd = null;
    target.etNewPwd = null;
    target.iv_password_d1 = null;
    target.etAgainNewPwd = null;
    target.iv_password_d2 = null;
    target.tvCodeError = null;

    // Detaching the listeners stops these views from calling back into the activity after unbind.
    viewPasswordD1.setOnClickListener(null);
    viewPasswordD1 = null;
    viewPasswordD2.setOnClickListener(null);
    viewPasswordD2 = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewBtnOk.setOnClickListener(null);
    viewBtnOk = null;

    this.target = null;
  }
}
