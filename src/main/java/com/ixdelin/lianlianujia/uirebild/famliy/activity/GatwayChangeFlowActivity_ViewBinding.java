/*
 * Binds the view fields of GatwayChangeFlowActivity to views found by id in the given source.
 * Clicks on the back arrow and the confirm button go to the activity's onClick through a
 * DebouncingOnClickListener. unbind nulls every field it set, detaches both listeners and clears
 * target, so a second call throws IllegalStateException. findRequiredView and
 * findRequiredViewAsType throw when an id is missing or the view has the wrong type, and the
 * quoted text names the field or method in the message.
 */
package com.ixdelin.lianlianujia.uirebild.famliy.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.view.SwitchViewSuper;

public class GatwayChangeFlowActivity_ViewBinding<T extends GatwayChangeFlowActivity> implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  protected T target;

  /**
   * The two clickable views are also kept here so that their listeners can be removed.
   */
  private View ivBackView;

  private View tvNextView;

  public GatwayChangeFlowActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // ivBack is both a field and a click target, so the view is looked up once, cast into the
    // field and then given the listener.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvQx = Utils.findRequiredViewAsType(source, R.id.tvQx, "field 'tvQx'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.ivAdd = Utils.findRequiredViewAsType(source, R.id.ivAdd, "field 'ivAdd'", ImageView.class);
    target.tvBc = Utils.findRequiredViewAsType(source, R.id.tvBc, "field 'tvBc'", TextView.class);
    target.etMaxF = Utils.findRequiredViewAsType(source, R.id.et_max_f, "field 'etMaxF'", EditText.class);
    target.llMaxF = Utils.findRequiredViewAsType(source, R.id.ll_max_f, "field 'llMaxF'", LinearLayout.class);
    target.etUpF = Utils.findRequiredViewAsType(source, R.id.et_up_f, "field 'etUpF'", EditText.class);
    target.llUpF = Utils.findRequiredViewAsType(source, R.id.ll_up_f, "field 'llUpF'", LinearLayout.class);
    target.etDownF = Utils.findRequiredViewAsType(source, R.id.et_down_f, "field 'etDownF'", EditText.class);
    target.llDownF = Utils.findRequiredViewAsType(source, R.id.ll_down_f, "field 'llDownF'", LinearLayout.class);
    // Same pattern as ivBack for the confirm button, which also becomes target.tvNext.
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onClick'");
    target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
    tvNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // swich is only bound here; the activity attaches its toggle listener in initView.
    target.swich = Utils.findRequiredViewAsType(source, R.id.swich, "field 'swich'", SwitchViewSuper.class);
    target.llContrul = Utils.findRequiredViewAsType(source, R.id.ll_contrul, "field 'llContrul'", LinearLayout.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv1'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.tvQx = null;
    target.tvTitle = null;
    target.ivAdd = null;
    target.tvBc = null;
    target.etMaxF = null;
    target.llMaxF = null;
    target.etUpF = null;
    target.llUpF = null;
    target.etDownF = null;
    target.llDownF = null;
    target.tvNext = null;
    target.swich = null;
    target.llContrul = null;
    target.tv1 = null;

    // Removing the listeners stops the views from keeping a reference to the target.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvNextView.setOnClickListener(null);
    tvNextView = null;

    // Clearing target last makes any later unbind call fail at the check above.
    this.target = null;
  }
}
