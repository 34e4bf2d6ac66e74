/*
 * Wires BindMailboxActivity to its layout. The constructor finds each required view by id, then
 * casts and stores six of them in the activity's package-private fields. It attaches debouncing
 * click listeners to tvGetCode, btnBindMailbox, ivBack and llPrivacyRegulations, all calling the
 * one onViewClicked, which tells them apart by id. unbind nulls the activity fields, detaches the
 * four listeners and may run only once.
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

public class BindMailboxActivity_ViewBinding<T extends BindMailboxActivity> implements Unbinder {
  protected T target;

  /**
   * References to the four clickable views, kept only so unbind can remove their listeners.
   */
  private View tvGetCodeView;

  private View btnBindMailboxView;

  private View ivBackView;

  private View llPrivacyRegulationsView;

  public BindMailboxActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not of the given class.
    // The quoted text names the field in that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.etMailbox = Utils.findRequiredViewAsType(source, R.id.etMailbox, "field 'etMailbox'", EditText.class);
    target.tvMailboxError = Utils.findRequiredViewAsType(source, R.id.tvMailboxError, "field 'tvMailboxError'", TextView.class);
    target.etGetCode = Utils.findRequiredViewAsType(source, R.id.etGetCode, "field 'etGetCode'", EditText.class);
    // A view that is both a field and a click target is found once, then cast, stored and given a
    // listener, so one object serves both roles.
    view = Utils.findRequiredView(source, R.id.tvGetCode, "field 'tvGetCode' and method 'onViewClicked'");
    target.tvGetCode = Utils.castView(view, R.id.tvGetCode, "field 'tvGetCode'", TextView.class);
    tvGetCodeView = view;
    // The debouncing listener ignores repeat clicks that arrive in quick succession, so a fast
    // double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnBindMailbox, "field 'btnBindMailbox' and method 'onViewClicked'");
    target.btnBindMailbox = Utils.castView(view, R.id.btnBindMailbox, "field 'btnBindMailbox'", Button.class);
    btnBindMailboxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ivBack and llPrivacyRegulations have no field on the activity and are bound only for clicks.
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
    // target is cleared at the end of unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.etMailbox = null;
    target.tvMailboxError = null;
    target.etGetCode = null;
    target.tvGetCode = null;
    target.btnBindMailbox = null;

    // Each listener is removed before its reference is dropped, so the views no longer call back
    // into the activity.
    tvGetCodeView.setOnClickListener(null);
    tvGetCodeView = null;
    btnBindMailboxView.setOnClickListener(null);
    btnBindMailboxView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    llPrivacyRegulationsView.setOnClickListener(null);
    llPrivacyRegulationsView = null;

    this.target = null;
  }
}
