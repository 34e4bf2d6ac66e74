/*
 * Connects an RSceneBActivity to its inflated layout. The constructor looks up each required view
 * by id, stores the text and layout views in the activity's fields, and routes taps on six views
 * to the activity's single onClick through debouncing listeners. unbind reverses all of this and
 * may be called only once: it clears target, and a second call throws IllegalStateException.
 */
package com.ixdelin.lianlianujia.uirebild.new_scene.referrer_scene.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdelin.lianlianujia.R;

public class RSceneBActivity_ViewBinding<T extends RSceneBActivity> implements Unbinder {
  /**
   * The activity whose fields are filled in. It becomes null after unbind, which is how a repeated
   * unbind is detected.
   */
  protected T target;

  /**
   * Clickable views are kept in these fields only so unbind can detach their listeners. In order
   * they hold tvMenciEx, tvCzEx, tvLkgEx, tvEnable, ivBack and tvOk.
   */
  private View view2131297603;

  private View view2131297545;

  private View view2131297593;

  private View view2131297569;

  private View view2131296678;

  private View view2131297627;

  public RSceneBActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing from source or the view has another
    // type. The quoted description names the field in that exception's message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvSceneName = Utils.findRequiredViewAsType(source, R.id.tvSceneName, "field 'tvSceneName'", TextView.class);
    // One lookup serves both the field and the listener, so the view is found with
    // findRequiredView and then cast, rather than looked up twice.
    view = Utils.findRequiredView(source, R.id.tvMenciEx, "field 'tvMenciEx' and method 'onClick'");
    target.tvMenciEx = Utils.castView(view, R.id.tvMenciEx, "field 'tvMenciEx'", TextView.class);
    view2131297603 = view;
    // Every listener forwards to the same onClick, which tells the views apart by their id. The
    // debouncing base class drops a click that arrives while an earlier one is still being
    // dispatched.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCzEx, "field 'tvCzEx' and method 'onClick'");
    target.tvCzEx = Utils.castView(view, R.id.tvCzEx, "field 'tvCzEx'", TextView.class);
    view2131297545 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvLkgEx, "field 'tvLkgEx' and method 'onClick'");
    target.tvLkgEx = Utils.castView(view, R.id.tvLkgEx, "field 'tvLkgEx'", TextView.class);
    view2131297593 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvEnable, "field 'tvEnable' and method 'onClick'");
    target.tvEnable = Utils.castView(view, R.id.tvEnable, "field 'tvEnable'", TextView.class);
    view2131297569 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    target.llBot = Utils.findRequiredViewAsType(source, R.id.ll_bot, "field 'llBot'", LinearLayout.class);
    // ivBack and tvOk have no field in the activity, so they are only found, remembered here and
    // given a listener.
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onClick'");
    view2131296678 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvOk, "method 'onClick'");
    view2131297627 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of writing to a cleared
    // activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.tvTitle = null;
    target.tvSceneName = null;
    target.tvMenciEx = null;
    target.tvCzEx = null;
    target.tvLkgEx = null;
    target.tvEnable = null;
    target.tvTips = null;
    target.llBot = null;

    // Removing each listener drops the anonymous class's captured reference to target, so the
    // views no longer keep the activity reachable.
    view2131297603.setOnClickListener(null);
    view2131297603 = null;
    view2131297545.setOnClickListener(null);
    view2131297545 = null;
    view2131297593.setOnClickListener(null);
    view2131297593 = null;
    view2131297569.setOnClickListener(null);
    view2131297569 = null;
    view2131296678.setOnClickListener(null);
    view2131296678 = null;
    view2131297627.setOnClickListener(null);
    view2131297627 = null;

    this.target = null;
  }
}
