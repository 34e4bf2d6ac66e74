/*
 * Binds HumitureActivity's views: the constructor looks up six TextViews by id and assigns them to
 * the activity's fields, then attaches debouncing click listeners to five views that all forward
 * to onViewClicked. The clickable views are kept so unbind can clear their listeners; unbind nulls
 * the fields and the target and may run only once.
 */
package com.ixdelin.lianlianujia.uirebild.humiture;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdelin.lianlianujia.R;

public class HumitureActivity_ViewBinding<T extends HumitureActivity> implements Unbinder {
  /**
   * Set to null by unbind; a null target marks the bindings as already cleared.
   */
  protected T target;

  /**
   * Clickable views are kept only so unbind can remove their listeners.
   */
  private View ivBackView;

  private View llTemperatureView;

  private View llHumidityView;

  private View llPowerView;

  private View llAlarmRecordView;

  public HumitureActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the quoted description if the id is missing or the view is
    // not a TextView, so the layout must contain all six.
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvClimaticState = Utils.findRequiredViewAsType(source, R.id.tvClimaticState, "field 'tvClimaticState'", TextView.class);
    target.tvTemperature = Utils.findRequiredViewAsType(source, R.id.tvTemperature, "field 'tvTemperature'", TextView.class);
    target.tvHumidity = Utils.findRequiredViewAsType(source, R.id.tvHumidity, "field 'tvHumidity'", TextView.class);
    target.tvPower = Utils.findRequiredViewAsType(source, R.id.tvPower, "field 'tvPower'", TextView.class);
    target.tvAlarmRecord = Utils.findRequiredViewAsType(source, R.id.tvAlarmRecord, "field 'tvAlarmRecord'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onViewClicked'");
    ivBackView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled; each of the five listeners forwards to onViewClicked, which switches on the id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.llTemperature, "method 'onViewClicked'");
    llTemperatureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.llHumidity, "method 'onViewClicked'");
    llHumidityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.llPower, "method 'onViewClicked'");
    llPowerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.llAlarmRecord, "method 'onViewClicked'");
    llAlarmRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws here instead of dereferencing the cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.tvTime = null;
    target.tvClimaticState = null;
    target.tvTemperature = null;
    target.tvHumidity = null;
    target.tvPower = null;
    target.tvAlarmRecord = null;

    // The anonymous listeners hold target, so removing them releases the activity from these
    // views.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    llTemperatureView.setOnClickListener(null);
    llTemperatureView = null;
    llHumidityView.setOnClickListener(null);
    llHumidityView = null;
    llPowerView.setOnClickListener(null);
    llPowerView = null;
    llAlarmRecordView.setOnClickListener(null);
    llAlarmRecordView = null;

    this.target = null;
  }
}
