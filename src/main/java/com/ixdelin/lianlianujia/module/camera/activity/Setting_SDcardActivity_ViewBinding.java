/*
 * Binds a settings activity's views to its fields and its single click handler through Butter
 * Knife. The constructor finds each view by resource ID inside the source view and stores three
 * text views and three checkboxes on the target. It hooks seven views to debounced listeners that
 * all forward to target.onViewClicked, keeping each hooked view in a private field so unbind can
 * detach it. Unbind is meant to run once, clearing the target's fields and the listeners; a second
 * call throws.
 */
package com.ixdelin.lianlianujia.module.camera.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdelin.lianlianujia.R;

public class Setting_SDcardActivity_ViewBinding<T extends Setting_SDcardActivity> implements Unbinder {
  /**
   * Held until unbind, which sets it to null; that null is what marks the bindings as already
   * cleared.
   */
  protected T target;

  private View view2131297175;

  private View view2131296678;

  private View view2131297178;

  private View view2131297180;

  private View view2131296520;

  private View view2131296612;

  private View view2131297177;

  /**
   * If any listed ID is missing from source, the lookup throws, and the quoted text names the
   * field or method that needed it.
   */
  public Setting_SDcardActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.capacity_tv = Utils.findRequiredViewAsType(source, R.id.capacity_tv, "field 'capacity_tv'", TextView.class);
    target.sdcard_status_tv = Utils.findRequiredViewAsType(source, R.id.sdcard_status_tv, "field 'sdcard_status_tv'", TextView.class);
    // This view is used both as a field and as a click source, so it is found once and then cast
    // to CheckBox.
    view = Utils.findRequiredView(source, R.id.record_fg_cb, "field 'record_fg_cb' and method 'onViewClicked'");
    target.record_fg_cb = Utils.castView(view, R.id.record_fg_cb, "field 'record_fg_cb'", CheckBox.class);
    view2131297175 = view;
    // Every listener forwards the clicked view to the same method, so onViewClicked must tell the
    // sources apart by their IDs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.record_voice_cb, "field 'record_voice_cb' and method 'onViewClicked'");
    target.record_voice_cb = Utils.castView(view, R.id.record_voice_cb, "field 'record_voice_cb'", CheckBox.class);
    view2131297180 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.record_time_cb, "field 'record_time_cb' and method 'onViewClicked'");
    target.record_time_cb = Utils.castView(view, R.id.record_time_cb, "field 'record_time_cb'", CheckBox.class);
    view2131297178 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Unlike the checkboxes above, this view and the three after it are only click sources and are
    // never stored on the target.
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onViewClicked'");
    view2131296678 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.done_btn, "method 'onViewClicked'");
    view2131296520 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.format_btn, "method 'onViewClicked'");
    view2131296612 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.record_tiems_set_view, "method 'onViewClicked'");
    view2131297177 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, when target has already been nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.capacity_tv = null;
    target.sdcard_status_tv = null;
    target.record_fg_cb = null;
    target.record_voice_cb = null;
    target.record_time_cb = null;

    // Removing each listener drops the anonymous listener objects, which hold the target, before
    // the view references are cleared.
    view2131297175.setOnClickListener(null);
    view2131297175 = null;
    view2131297180.setOnClickListener(null);
    view2131297180 = null;
    view2131297178.setOnClickListener(null);
    view2131297178 = null;
    view2131296678.setOnClickListener(null);
    view2131296678 = null;
    view2131296520.setOnClickListener(null);
    view2131296520 = null;
    view2131296612.setOnClickListener(null);
    view2131296612 = null;
    view2131297177.setOnClickListener(null);
    view2131297177 = null;

    // Cleared last, so a later unbind call hits the guard above.
    this.target = null;
  }
}
