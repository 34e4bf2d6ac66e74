/*
 * Connects the activity's view fields and click handler to the inflated layout. The constructor
 * looks up each required view by id, casts it to the field's type and assigns it to the activity.
 * It also gives the four clickable views a debouncing listener that forwards to the activity's
 * onClick. Those clickable views are kept here so unbind can detach their listeners; unbind may
 * run only once, and it nulls every field it set.
 */
package com.ixdelin.lianlianujia.uirebild.daily.health.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.uirebild.daily.health.widget.DashboardView4;

public class HealthWeightDisplayActivity_ViewBinding<T extends HealthWeightDisplayActivity> implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, and that null then marks the binding as
   * already cleared.
   */
  protected T target;

  /**
   * Clickable views are kept only so unbind can remove their listeners. The iv_back view has no
   * activity field, so its entry here is the only reference to it.
   */
  private View viewTvSave;

  private View viewIvBlu;

  private View viewTvQbd;

  private View viewIvBack;

  public HealthWeightDisplayActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The string is the description ButterKnife puts in its error when a required id is missing
    // from the layout, so binding fails at construction instead of leaving a null field.
    target.dash = Utils.findRequiredViewAsType(source, R.id.dash, "field 'dash'", DashboardView4.class);
    target.tvStdf = Utils.findRequiredViewAsType(source, R.id.tv_stdf, "field 'tvStdf'", TextView.class);
    target.tvXl = Utils.findRequiredViewAsType(source, R.id.tv_xl, "field 'tvXl'", TextView.class);
    target.tvStnl = Utils.findRequiredViewAsType(source, R.id.tv_stnl, "field 'tvStnl'", TextView.class);
    target.tvTz = Utils.findRequiredViewAsType(source, R.id.tv_tz, "field 'tvTz'", TextView.class);
    target.tvZfl = Utils.findRequiredViewAsType(source, R.id.tv_zfl, "field 'tvZfl'", TextView.class);
    target.tvBmi = Utils.findRequiredViewAsType(source, R.id.tv_bmi, "field 'tvBmi'", TextView.class);
    target.tvJcdx = Utils.findRequiredViewAsType(source, R.id.tv_jcdx, "field 'tvJcdx'", TextView.class);
    target.tvJrl = Utils.findRequiredViewAsType(source, R.id.tv_jrl, "field 'tvJrl'", TextView.class);
    target.tvNzzf = Utils.findRequiredViewAsType(source, R.id.tv_nzzf, "field 'tvNzzf'", TextView.class);
    target.tvGyl = Utils.findRequiredViewAsType(source, R.id.tv_gyl, "field 'tvGyl'", TextView.class);
    target.tvDbz = Utils.findRequiredViewAsType(source, R.id.tv_dbz, "field 'tvDbz'", TextView.class);
    target.tvSfl = Utils.findRequiredViewAsType(source, R.id.tv_sfl, "field 'tvSfl'", TextView.class);
    target.tvGgj = Utils.findRequiredViewAsType(source, R.id.tv_ggj, "field 'tvGgj'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    // The view is found as a plain View first, so the same reference can be cast into the field
    // and also given the click listener.
    view = Utils.findRequiredView(source, R.id.iv_blu, "field 'ivBlu' and method 'onClick'");
    target.ivBlu = Utils.castView(view, R.id.iv_blu, "field 'ivBlu'", ImageView.class);
    viewIvBlu = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_qbd, "field 'tvQbd' and method 'onClick'");
    // tv_qbd is cast to ImageView to match the activity's declared field type.
    target.tvQbd = Utils.castView(view, R.id.tv_qbd, "field 'tvQbd'", ImageView.class);
    viewTvQbd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSave, "field 'tvSave' and method 'onClick'");
    target.tvSave = Utils.castView(view, R.id.tvSave, "field 'tvSave'", TextView.class);
    viewTvSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvWarning = Utils.findRequiredViewAsType(source, R.id.tvWarning, "field 'tvWarning'", TextView.class);
    // The back icon binds only the click method, so no activity field is assigned.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    viewIvBack = view;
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
    // A second call throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dash = null;
    target.tvStdf = null;
    target.tvXl = null;
    target.tvStnl = null;
    target.tvTz = null;
    target.tvZfl = null;
    target.tvBmi = null;
    target.tvJcdx = null;
    target.tvJrl = null;
    target.tvNzzf = null;
    target.tvGyl = null;
    target.tvDbz = null;
    target.tvSfl = null;
    target.tvGgj = null;
    target.tvTime = null;
    target.ivBlu = null;
    target.tvQbd = null;
    target.tvSave = null;
    target.tvWarning = null;

    // Listeners are removed so the views no longer reach the activity through the forwarding
    // callbacks.
    viewIvBlu.setOnClickListener(null);
    viewIvBlu = null;
    viewTvQbd.setOnClickListener(null);
    viewTvQbd = null;
    viewTvSave.setOnClickListener(null);
    viewTvSave = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
