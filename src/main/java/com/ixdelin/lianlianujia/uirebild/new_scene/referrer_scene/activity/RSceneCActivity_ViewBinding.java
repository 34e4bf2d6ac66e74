/*
 * Fills the seven view fields of an RSceneCActivity from its layout and sends taps on five views
 * to the activity's onClick, which tells them apart by id. unbind undoes both steps and may run
 * only once.
 */
package com.ixdelin.lianlianujia.uirebild.new_scene.referrer_scene.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdelin.lianlianujia.R;

public class RSceneCActivity_ViewBinding<T extends RSceneCActivity> implements Unbinder {
  /**
   * Null after unbind, which lets a repeated call be detected.
   */
  protected T target;

  /**
   * Kept only so unbind can detach listeners. In order they hold tvShuiqinbaoEx, tvRoboticEx,
   * tvEnable, ivBack and tvOk.
   */
  private View view2131297664;

  private View view2131297652;

  private View view2131297569;

  private View view2131296678;

  private View view2131297627;

  public RSceneCActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvSceneName = Utils.findRequiredViewAsType(source, R.id.tvSceneName, "field 'tvSceneName'", TextView.class);
    // A missing id or a wrong view type makes the lookup throw with this description in its
    // message. Renaming a layout id therefore breaks binding when onCreate binds.
    view = Utils.findRequiredView(source, R.id.tvShuiqinbaoEx, "field 'tvShuiqinbaoEx' and method 'onClick'");
    target.tvShuiqinbaoEx = Utils.castView(view, R.id.tvShuiqinbaoEx, "field 'tvShuiqinbaoEx'", TextView.class);
    view2131297664 = view;
    // The debouncing base class ignores a click that arrives while another is still being
    // dispatched. This works alongside the isFastClick2 checks in onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvRoboticEx, "field 'tvRoboticEx' and method 'onClick'");
    target.tvRoboticEx = Utils.castView(view, R.id.tvRoboticEx, "field 'tvRoboticEx'", TextView.class);
    view2131297652 = view;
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
    // ivBack and tvOk only need a listener; the activity has no fields for them.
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
    // Guards against a second unbind, which would otherwise work on bindings that are already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.tvTitle = null;
    target.tvSceneName = null;
    target.tvShuiqinbaoEx = null;
    target.tvRoboticEx = null;
    target.tvEnable = null;
    target.tvTips = null;
    target.llBot = null;

    // Clearing each listener releases the target reference captured by its anonymous class.
    view2131297664.setOnClickListener(null);
    view2131297664 = null;
    view2131297652.setOnClickListener(null);
    view2131297652 = null;
    view2131297569.setOnClickListener(null);
    view2131297569 = null;
    view2131296678.setOnClickListener(null);
    view2131296678 = null;
    view2131297627.setOnClickListener(null);
    view2131297627 = null;

    this.target = null;
  }
}
