/*
 * Binds the views of an RSceneAActivity layout into the activity's fields and wires its clickable
 * views to the activity's onClick. The constructor looks up each id in source and casts it to the
 * field's type. For the eight clickable ids it also keeps the view in a private field and installs
 * a debouncing listener. unbind later uses those private fields to detach the listeners, and it
 * nulls both sets of references. unbind may run only once per instance, since it clears target and
 * throws on a second call.
 */
package com.ixdelin.lianlianujia.uirebild.new_scene.referrer_scene.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdelin.lianlianujia.R;

public class RSceneAActivity_ViewBinding<T extends RSceneAActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind, which reads it to detect a repeated call.
   */
  protected T target;

  /**
   * Each click-wired view is kept here, apart from the target's field, so unbind can remove its
   * listener; ivBack and tvOk have no field on the activity and live only here.
   */
  private View viewTvMotionEx;

  private View viewTvCzEx;

  private View viewTvLkgEx;

  private View viewTvEnable;

  private View viewTvDelayedLkgEx;

  private View viewTvDelayedCzEx;

  private View viewIvBack;

  private View viewTvOk;

  public RSceneAActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the field if the id is missing from source
    // or the view is not a TextView, so a layout mismatch shows up at bind time.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvSceneName = Utils.findRequiredViewAsType(source, R.id.tvSceneName, "field 'tvSceneName'", TextView.class);
    // The view is found once and then cast, so the same instance backs both the activity field and
    // the listener below.
    view = Utils.findRequiredView(source, R.id.tvMotionEx, "field 'tvMotionEx' and method 'onClick'");
    target.tvMotionEx = Utils.castView(view, R.id.tvMotionEx, "field 'tvMotionEx'", TextView.class);
    viewTvMotionEx = view;
    // The debouncing listener suppresses a click that lands before clicks are re-enabled, then
    // forwards to the activity's single onClick, which branches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCzEx, "field 'tvCzEx' and method 'onClick'");
    target.tvCzEx = Utils.castView(view, R.id.tvCzEx, "field 'tvCzEx'", TextView.class);
    viewTvCzEx = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvLkgEx, "field 'tvLkgEx' and method 'onClick'");
    target.tvLkgEx = Utils.castView(view, R.id.tvLkgEx, "field 'tvLkgEx'", TextView.class);
    viewTvLkgEx = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvEnable, "field 'tvEnable' and method 'onClick'");
    target.tvEnable = Utils.castView(view, R.id.tvEnable, "field 'tvEnable'", TextView.class);
    viewTvEnable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvDelayedLkgEx, "field 'tvDelayedLkgEx' and method 'onClick'");
    target.tvDelayedLkgEx = Utils.castView(view, R.id.tvDelayedLkgEx, "field 'tvDelayedLkgEx'", TextView.class);
    viewTvDelayedLkgEx = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvDelayedCzEx, "field 'tvDelayedCzEx' and method 'onClick'");
    target.tvDelayedCzEx = Utils.castView(view, R.id.tvDelayedCzEx, "field 'tvDelayedCzEx'", TextView.class);
    viewTvDelayedCzEx = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llBg = Utils.findRequiredViewAsType(source, R.id.ll_bg, "field 'llBg'", LinearLayout.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    target.llBot = Utils.findRequiredViewAsType(source, R.id.ll_bot, "field 'llBot'", LinearLayout.class);
    // Back and OK are bound only for clicks, so the activity gets no field for them.
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onClick'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvOk, "method 'onClick'");
    viewTvOk = view;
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
    // A second unbind throws, because target was nulled at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.tvSceneName = null;
    target.tvMotionEx = null;
    target.tvCzEx = null;
    target.tvLkgEx = null;
    target.tvEnable = null;
    target.tvDelayedLkgEx = null;
    target.tvDelayedCzEx = null;
    target.llBg = null;
    target.tvTips = null;
    target.llBot = null;

    // Listeners are removed before the references are dropped, since each anonymous listener
    // captures target and would otherwise keep reaching the activity.
    viewTvMotionEx.setOnClickListener(null);
    viewTvMotionEx = null;
    viewTvCzEx.setOnClickListener(null);
    viewTvCzEx = null;
    viewTvLkgEx.setOnClickListener(null);
    viewTvLkgEx = null;
    viewTvEnable.setOnClickListener(null);
    viewTvEnable = null;
    viewTvDelayedLkgEx.setOnClickListener(null);
    viewTvDelayedLkgEx = null;
    viewTvDelayedCzEx.setOnClickListener(null);
    viewTvDelayedCzEx = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvOk.setOnClickListener(null);
    viewTvOk = null;

    // Clearing target last marks this binding as spent.
    this.target = null;
  }
}
