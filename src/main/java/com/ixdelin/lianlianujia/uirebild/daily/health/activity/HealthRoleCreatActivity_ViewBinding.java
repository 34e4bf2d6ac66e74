/*
 * Wires HealthRoleCreatActivity to its inflated form. The constructor fills every view field from
 * source, including both radio groups and their buttons. It attaches a debounced listener to the
 * submit button and another to the back arrow, and both call the activity's onClick. unbind nulls
 * the same fields, detaches both listeners and can run only once per binding.
 */
package com.ixdelin.lianlianujia.uirebild.daily.health.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdelin.lianlianujia.R;

public class HealthRoleCreatActivity_ViewBinding<T extends HealthRoleCreatActivity> implements Unbinder {
  protected T target;

  /**
   * Kept apart from the btnDy field so unbind can still remove the listener after that field is
   * cleared.
   */
  private View btnDyView;

  private View ivBackView;

  public HealthRoleCreatActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", RelativeLayout.class);
    target.editName = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'editName'", EditText.class);
    target.editAge = Utils.findRequiredViewAsType(source, R.id.edit_age, "field 'editAge'", EditText.class);
    target.sexRg = Utils.findRequiredViewAsType(source, R.id.sexRg, "field 'sexRg'", RadioGroup.class);
    target.rbNa = Utils.findRequiredViewAsType(source, R.id.rbNa, "field 'rbNa'", RadioButton.class);
    target.rbNv = Utils.findRequiredViewAsType(source, R.id.rbNv, "field 'rbNv'", RadioButton.class);
    target.editWeight = Utils.findRequiredViewAsType(source, R.id.edit_weight, "field 'editWeight'", EditText.class);
    // btn_dy is looked up once as a plain View for the click listener, then cast to Button for the
    // btnDy field. The cast throws if the layout's view is not a Button.
    view = Utils.findRequiredView(source, R.id.btn_dy, "field 'btnDy' and method 'onClick'");
    target.btnDy = Utils.castView(view, R.id.btn_dy, "field 'btnDy'", Button.class);
    btnDyView = view;
    // DebouncingOnClickListener drops a click that comes before the previous one has been handled,
    // so a fast double tap on submit does not call saveData twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.editHig = Utils.findRequiredViewAsType(source, R.id.edit_hig, "field 'editHig'", EditText.class);
    target.motionRg = Utils.findRequiredViewAsType(source, R.id.motionRg, "field 'motionRg'", RadioGroup.class);
    target.rbYes = Utils.findRequiredViewAsType(source, R.id.rbYes, "field 'rbYes'", RadioButton.class);
    target.rbNo = Utils.findRequiredViewAsType(source, R.id.rbNo, "field 'rbNo'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onClick'");
    ivBackView = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.llTop = null;
    target.editName = null;
    target.editAge = null;
    target.sexRg = null;
    target.rbNa = null;
    target.rbNv = null;
    target.editWeight = null;
    target.btnDy = null;
    target.editHig = null;
    target.motionRg = null;
    target.rbYes = null;
    target.rbNo = null;

    // The listeners are removed through the kept views because the target fields were already
    // nulled above.
    btnDyView.setOnClickListener(null);
    btnDyView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;

    this.target = null;
  }
}
