/*
 * Connects BindAccountActivity's view fields to the views with matching ids inside source, failing
 * at once through Utils if a required view is missing or of the wrong type. The back, auth,
 * password-eye and login views also get a DebouncingOnClickListener that forwards to
 * target.onClick, and those views are kept in fields so unbind can detach the listeners. unbind
 * reverses the setup: it nulls the activity's view fields, clears those listeners and drops
 * target, so a second call throws.
 */
package com.ixdelin.lianlianujia.module.login.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdelin.lianlianujia.R;

public class BindAccountActivity_ViewBinding<T extends BindAccountActivity> implements Unbinder {
  /**
   * Activity being bound; null after unbind, which is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * Back button view, kept only so unbind can remove its click listener; the next three view
   * fields serve the same purpose.
   */
  private View view2131296778;

  private View view2131297745;

  private View view2131296823;

  private View view2131296362;

  public BindAccountActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Clickable views are looked up with findRequiredView and then cast, so the same View both
    // fills the field and receives the listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131296778 = view;
    // The debouncing listener filters out taps that arrive too close together before forwarding to
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvBc = Utils.findRequiredViewAsType(source, R.id.tv_bc, "field 'tvBc'", TextView.class);
    target.editAccount = Utils.findRequiredViewAsType(source, R.id.edit_account, "field 'editAccount'", EditText.class);
    target.editAuth = Utils.findRequiredViewAsType(source, R.id.edit_auth, "field 'editAuth'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_auth, "field 'tvAuth' and method 'onClick'");
    target.tvAuth = Utils.castView(view, R.id.tv_auth, "field 'tvAuth'", TextView.class);
    view2131297745 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.editPassword = Utils.findRequiredViewAsType(source, R.id.edit_password, "field 'editPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_password_d, "field 'ivPasswordD' and method 'onClick'");
    target.ivPasswordD = Utils.castView(view, R.id.iv_password_d, "field 'ivPasswordD'", ImageView.class);
    view2131296823 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.editConfirmPassword = Utils.findRequiredViewAsType(source, R.id.confirm_password, "field 'editConfirmPassword'", EditText.class);
    // Looked up by type only; no click listener is attached to this view here.
    target.ivConfirmPasswordD = Utils.findRequiredViewAsType(source, R.id.confirm_password_d, "field 'ivConfirmPasswordD'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.bt_login, "field 'btLogin' and method 'onClick'");
    target.btLogin = Utils.castView(view, R.id.bt_login, "field 'btLogin'", Button.class);
    view2131296362 = view;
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
    // Guards against a second unbind after target was cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.tvTitle = null;
    target.tvBc = null;
    target.editAccount = null;
    target.editAuth = null;
    target.tvAuth = null;
    target.editPassword = null;
    target.ivPasswordD = null;
    target.editConfirmPassword = null;
    target.ivConfirmPasswordD = null;
    target.btLogin = null;

    // Listeners are removed so the views no longer hold references back to target.
    view2131296778.setOnClickListener(null);
    view2131296778 = null;
    view2131297745.setOnClickListener(null);
    view2131297745 = null;
    view2131296823.setOnClickListener(null);
    view2131296823 = null;
    view2131296362.setOnClickListener(null);
    view2131296362 = null;

    this.target = null;
  }
}
