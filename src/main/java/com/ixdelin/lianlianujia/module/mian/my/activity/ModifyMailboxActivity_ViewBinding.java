/*
 * Wires the email-change layout into ModifyMailboxActivity's fields. Clicks on the back image, the
 * code label and the submit button all go to the activity's single onClick through debouncing
 * listeners. Every lookup is required and fails at once if its id is missing from the layout.
 * unbind nulls the six fields, removes the three listeners and clears the target, so the binding
 * can be undone only once.
 */
package com.ixdelin.lianlianujia.module.mian.my.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdelin.lianlianujia.R;

public class ModifyMailboxActivity_ViewBinding<T extends ModifyMailboxActivity> implements Unbinder {
  protected T target;

  /**
   * backView, authView and loginView hold the three clickable views so unbind can remove their
   * listeners after the activity fields are nulled.
   */
  private View backView;

  private View authView;

  private View loginView;

  public ModifyMailboxActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // The same local is reused for each clickable lookup: it is cast into the activity field,
    // stored for unbind and given the listener before the next lookup overwrites it.
    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.editPhone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'editPhone'", EditText.class);
    target.editAuth = Utils.findRequiredViewAsType(source, R.id.edit_auth, "field 'editAuth'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_auth, "field 'tvAuth' and method 'onClick'");
    target.tvAuth = Utils.castView(view, R.id.tv_auth, "field 'tvAuth'", TextView.class);
    authView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_login, "field 'btLogin' and method 'onClick'");
    target.btLogin = Utils.castView(view, R.id.bt_login, "field 'btLogin'", Button.class);
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A repeated unbind finds the target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.tvTitle = null;
    target.editPhone = null;
    target.editAuth = null;
    target.tvAuth = null;
    target.btLogin = null;

    // Listeners are removed one by one so the views no longer hold the activity through the
    // anonymous listeners.
    backView.setOnClickListener(null);
    backView = null;
    authView.setOnClickListener(null);
    authView = null;
    loginView.setOnClickListener(null);
    loginView = null;

    this.target = null;
  }
}
