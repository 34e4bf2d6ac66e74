/*
 * Wires AirControlPanelActivity to its layout. Fifteen views are found and stored in the
 * activity's fields, and thirteen views get a click listener that forwards to onViewClicked. Every
 * lookup is required, so source must contain all the ids, and the wind-speed plus and minus icons
 * fall into both groups. unbind reverses both steps and may succeed only once.
 */
package com.ixdelin.lianlianujia.uirebild.center_air_conditioner.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import com.ixdelin.lianlianujia.view.ClearEditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdelin.lianlianujia.R;

/**
 * Binds AirControlPanelActivity's views by id; the clickable ones route to target.onViewClicked.
 */
public class AirControlPanelActivity_ViewBinding<T extends AirControlPanelActivity> implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, and that null is how a second unbind is
   * detected.
   */
  protected T target;

  /**
   * Each clickable view is kept in its own field only so that unbind can remove its listener.
   */
  private View ivBackView;

  private View rlRefrigerationView;

  private View rlHeatingView;

  private View rlSupplyView;

  private View rlDehumidificationView;

  private View rlWindSpeedView;

  private View ivOffOnView;

  private View ivReduceView;

  private View ivPlusView;

  private View llOnTimeView;

  private View llOffTimeView;

  private View ivWindSpeedPlusView;

  private View ivWindSpeedReductionView;

  /**
   * source must already hold every id below. The views found are written straight into the
   * activity's fields, so those fields cannot be private.
   */
  public AirControlPanelActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException, with the quoted description, when the
    // id is missing or when the view has another class.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.ivModel = Utils.findRequiredViewAsType(source, R.id.ivModel, "field 'ivModel'", ImageView.class);
    target.tvModel = Utils.findRequiredViewAsType(source, R.id.tvModel, "field 'tvModel'", TextView.class);
    target.tvWindSpeed = Utils.findRequiredViewAsType(source, R.id.tvWindSpeed, "field 'tvWindSpeed'", TextView.class);
    target.ivWindSpeed = Utils.findRequiredViewAsType(source, R.id.ivWindSpeed, "field 'ivWindSpeed'", ImageView.class);
    target.tvSetTemperature = Utils.findRequiredViewAsType(source, R.id.tvSetTemperature, "field 'tvSetTemperature'", TextView.class);
    target.tvSymbol = Utils.findRequiredViewAsType(source, R.id.tvSymbol, "field 'tvSymbol'", TextView.class);
    target.tvTiaoJieState = Utils.findRequiredViewAsType(source, R.id.tvTiaoJieState, "field 'tvTiaoJieState'", TextView.class);
    target.tvCurrentTemperature = Utils.findRequiredViewAsType(source, R.id.tvCurrentTemperature, "field 'tvCurrentTemperature'", TextView.class);
    target.tvOnTime = Utils.findRequiredViewAsType(source, R.id.tvOnTime, "field 'tvOnTime'", TextView.class);
    target.tvOffTime = Utils.findRequiredViewAsType(source, R.id.tvOffTime, "field 'tvOffTime'", TextView.class);
    // ClearEditText is the app's own view class, so the type check here is against that class
    // rather than a platform widget.
    target.clearEditText = Utils.findRequiredViewAsType(source, R.id.clearEditText, "field 'clearEditText'", ClearEditText.class);
    target.tvBc = Utils.findRequiredViewAsType(source, R.id.tvBc, "field 'tvBc'", TextView.class);
    // The wind-speed plus and minus icons are bound here as fields and again below as click views;
    // both lookups return the same view object.
    target.ivWindSpeedPlus = Utils.findRequiredViewAsType(source, R.id.ivWindSpeedPlus, "field 'ivWindSpeedPlus'", ImageView.class);
    target.ivWindSpeedReduction = Utils.findRequiredViewAsType(source, R.id.ivWindSpeedReduction, "field 'ivWindSpeedReduction'", ImageView.class);
    // The local view is reused for every click binding: each view is found, stored in its field
    // and then given a listener, in that order.
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onViewClicked'");
    ivBackView = view;
    // DebouncingOnClickListener drops any click, on this or on another bound view, that arrives
    // before the main thread runs the re-enable it posts after the last accepted click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Every listener calls the same handler with the clicked view, so onViewClicked must tell
        // the thirteen views apart by id.
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlRefrigeration, "method 'onViewClicked'");
    rlRefrigerationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlHeating, "method 'onViewClicked'");
    rlHeatingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlSupply, "method 'onViewClicked'");
    rlSupplyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlDehumidification, "method 'onViewClicked'");
    rlDehumidificationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlWindSpeed, "method 'onViewClicked'");
    rlWindSpeedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivOffOn, "method 'onViewClicked'");
    ivOffOnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivReduce, "method 'onViewClicked'");
    ivReduceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivPlus, "method 'onViewClicked'");
    ivPlusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.llOnTime, "method 'onViewClicked'");
    llOnTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.llOffTime, "method 'onViewClicked'");
    llOffTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivWindSpeedPlus, "method 'onViewClicked'");
    ivWindSpeedPlusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivWindSpeedReduction, "method 'onViewClicked'");
    ivWindSpeedReductionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  /**
   * Clears in a fixed order: first the activity's view fields, then each listener and its stored
   * view, and last the target, so a second call finds null and throws.
   */
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the activity's fields lets the views be collected even while the activity object is
    // still alive.
    target.tvTitle = null;
    target.ivModel = null;
    target.tvModel = null;
    target.tvWindSpeed = null;
    target.ivWindSpeed = null;
    target.tvSetTemperature = null;
    target.tvSymbol = null;
    target.tvTiaoJieState = null;
    target.tvCurrentTemperature = null;
    target.tvOnTime = null;
    target.tvOffTime = null;
    target.clearEditText = null;
    target.tvBc = null;
    target.ivWindSpeedPlus = null;
    target.ivWindSpeedReduction = null;

    // Removing the listener matters because each anonymous listener holds the final target, which
    // would otherwise stay reachable from the view.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    rlRefrigerationView.setOnClickListener(null);
    rlRefrigerationView = null;
    rlHeatingView.setOnClickListener(null);
    rlHeatingView = null;
    rlSupplyView.setOnClickListener(null);
    rlSupplyView = null;
    rlDehumidificationView.setOnClickListener(null);
    rlDehumidificationView = null;
    rlWindSpeedView.setOnClickListener(null);
    rlWindSpeedView = null;
    ivOffOnView.setOnClickListener(null);
    ivOffOnView = null;
    ivReduceView.setOnClickListener(null);
    ivReduceView = null;
    ivPlusView.setOnClickListener(null);
    ivPlusView = null;
    llOnTimeView.setOnClickListener(null);
    llOnTimeView = null;
    llOffTimeView.setOnClickListener(null);
    llOffTimeView = null;
    ivWindSpeedPlusView.setOnClickListener(null);
    ivWindSpeedPlusView = null;
    ivWindSpeedReductionView.setOnClickListener(null);
    ivWindSpeedReductionView = null;

    // Set last, after all views are released, because the null check at the top depends on it.
    this.target = null;
  }
}
