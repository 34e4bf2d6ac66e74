/*
 * Wires BindMobilePhoneActivity to its layout. The constructor finds each required view by id,
 * then casts and stores six of them in the activity's package-private fields. It gives tvGetCode,
 * btnMobile, ivBack and llPrivacyRegulations debouncing click listeners that all call
 * onViewClicked, which switches on the view id. unbind nulls those fields, removes the four
 * listeners and throws if called again.
 */
package com.ixdelin.lianlianujia.uirebild.my.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdelin.lianlianujia.R;

public class BindMobilePhoneActivity_ViewBinding<T extends BindMobilePhoneActivity> implements Unbinder {
  protected T target;

  /**
   * Clickable views kept only so unbind can detach their listeners.
   */
  private View tvGetCodeView;

  private View btnMobileView;

  private View ivBackView;

  private View llPrivacyRegulationsView;

  public BindMobilePhoneActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has the wrong class. The
    // quoted text names the field in that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.etMobile = Utils.findRequiredViewAsType(source, R.id.etMobile, "field 'etMobile'", EditText.class);
    target.tvMobileError = Utils.findRequiredViewAsType(source, R.id.tvMobileError, "field 'tvMobileError'", TextView.class);
    target.etGetCode = Utils.findRequiredViewAsType(source, R.id.etGetCode, "field 'etGetCode'", EditText.class);
    // A view that is both a field and a click target is looked up once, then cast, stored and
    // given its listener.
    view = Utils.findRequiredView(source, R.id.tvGetCode, "field 'tvGetCode' and method 'onViewClicked'");
    target.tvGetCode = Utils.castView(view, R.id.tvGetCode, "field 'tvGetCode'", TextView.class);
    tvGetCodeView = view;
    // The debouncing listener ignores repeat clicks in quick succession, so a double tap reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnMobile, "field 'btnMobile' and method 'onViewClicked'");
    target.btnMobile = Utils.castView(view, R.id.btnMobile, "field 'btnMobile'", Button.class);
    btnMobileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ivBack and llPrivacyRegulations exist on the activity only as click sources, with no field.
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llPrivacyRegulations, "method 'onViewClicked'");
    llPrivacyRegulationsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is set to null at the end, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.etMobile = null;
    target.tvMobileError = null;
    target.etGetCode = null;
    target.tvGetCode = null;
    target.btnMobile = null;

    // Listeners are removed before references are dropped, so the views stop calling into the
    // activity.
    tvGetCodeView.setOnClickListener(null);
    tvGetCodeView = null;
    btnMobileView.setOnClickListener(null);
    btnMobileView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    llPrivacyRegulationsView.setOnClickListener(null);
    llPrivacyRegulationsView = null;

    this.target = null;
  }
}
