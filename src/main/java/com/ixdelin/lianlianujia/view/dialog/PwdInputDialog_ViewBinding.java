/*
 * ButterKnife binding for PwdInputDialog. The constructor looks up the title, the input field and
 * both buttons in the source view, throwing if any is missing or of the wrong type. Both button
 * clicks go to the dialog's onClick through debouncing listeners. unbind clears the fields,
 * detaches the click listeners and can succeed only once.
 */
package com.ixdelin.lianlianujia.view.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdelin.lianlianujia.R;

public class PwdInputDialog_ViewBinding<T extends PwdInputDialog> implements Unbinder {
  protected T target;

  /**
   * The button views are kept so unbind can remove their click listeners.
   */
  private View view2131296406;

  private View view2131296405;

  public PwdInputDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvOld = Utils.findRequiredViewAsType(source, R.id.tv_old, "field 'tvOld'", TextView.class);
    target.editPwd = Utils.findRequiredViewAsType(source, R.id.edit, "field 'editPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_qx, "field 'btnQx' and method 'onClick'");
    target.btnQx = Utils.castView(view, R.id.btn_qx, "field 'btnQx'", Button.class);
    view2131296406 = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a quick double tap calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_qd, "field 'btnQd' and method 'onClick'");
    target.btnQd = Utils.castView(view, R.id.btn_qd, "field 'btnQd'", Button.class);
    view2131296405 = view;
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
    // A second call throws, because target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvOld = null;
    target.editPwd = null;
    target.btnQx = null;
    target.btnQd = null;

    // Removing the listeners drops their references to the dialog.
    view2131296406.setOnClickListener(null);
    view2131296406 = null;
    view2131296405.setOnClickListener(null);
    view2131296405 = null;

    this.target = null;
  }
}
