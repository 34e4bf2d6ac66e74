/*
 * Binds RSceneDActivity's views from the inflated layout. Each required view is looked up by id
 * and cast into the matching activity field, and the six clickable views get a
 * DebouncingOnClickListener that forwards to the activity's onClick. The constructor does all
 * binding at once, and unbind undoes it by nulling the fields and removing the listeners. ivBack
 * and tvOk are wired for clicks only and get no field.
 */
package com.ixdelin.lianlianujia.uirebild.new_scene.referrer_scene.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdelin.lianlianujia.R;

public class RSceneDActivity_ViewBinding<T extends RSceneDActivity> implements Unbinder {
  /**
   * The bound activity; set to null by unbind, which marks the bindings as cleared.
   */
  protected T target;

  /**
   * Each clickable view is kept here so unbind can remove its listener after the activity's fields
   * are nulled.
   */
  private View viewNatgasEx;

  private View viewRoboticEx;

  private View viewClkgEx;

  private View viewEnable;

  private View viewBack;

  private View viewOk;

  public RSceneDActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from source or the view has another type,
    // so a layout that drops one of these ids fails at bind time.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvSceneName = Utils.findRequiredViewAsType(source, R.id.tvSceneName, "field 'tvSceneName'", TextView.class);
    // The description names both the field and onClick, so an error for a missing view says what
    // depends on it.
    view = Utils.findRequiredView(source, R.id.tvNatgasEx, "field 'tvNatgasEx' and method 'onClick'");
    target.tvNatgasEx = Utils.castView(view, R.id.tvNatgasEx, "field 'tvNatgasEx'", TextView.class);
    viewNatgasEx = view;
    // DebouncingOnClickListener drops a click that arrives right after another; every listener
    // here passes the clicked view on, so onClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvRoboticEx, "field 'tvRoboticEx' and method 'onClick'");
    target.tvRoboticEx = Utils.castView(view, R.id.tvRoboticEx, "field 'tvRoboticEx'", TextView.class);
    viewRoboticEx = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvClkgEx, "field 'tvClkgEx' and method 'onClick'");
    target.tvClkgEx = Utils.castView(view, R.id.tvClkgEx, "field 'tvClkgEx'", TextView.class);
    viewClkgEx = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvEnable, "field 'tvEnable' and method 'onClick'");
    target.tvEnable = Utils.castView(view, R.id.tvEnable, "field 'tvEnable'", TextView.class);
    viewEnable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    target.llBot = Utils.findRequiredViewAsType(source, R.id.ll_bot, "field 'llBot'", LinearLayout.class);
    // ivBack has no field and is looked up only to attach the click listener.
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvOk, "method 'onClick'");
    viewOk = view;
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
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvSceneName = null;
    target.tvNatgasEx = null;
    target.tvRoboticEx = null;
    target.tvClkgEx = null;
    target.tvEnable = null;
    target.tvTips = null;
    target.llBot = null;

    // Removing each listener drops its reference to target, so the views no longer keep the
    // activity reachable.
    viewNatgasEx.setOnClickListener(null);
    viewNatgasEx = null;
    viewRoboticEx.setOnClickListener(null);
    viewRoboticEx = null;
    viewClkgEx.setOnClickListener(null);
    viewClkgEx = null;
    viewEnable.setOnClickListener(null);
    viewEnable = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewOk.setOnClickListener(null);
    viewOk = null;
  }
}
