/*
 * Connects the repeat screen's widgets and clicks to JdPlayAlarmRepeatActivity through Butter
 * Knife. The constructor looks up each required view in source and stores it in the activity's
 * fields. It also routes clicks on tvBc and ivBack to the activity's onClick, and unbind reverses
 * all of this. Utils.findRequiredView throws when an id is absent from the layout, and the
 * description string is used in that error message.
 */
package com.ixdelin.lianlianujia.uirebild.music_player.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdelin.lianlianujia.R;

public class JdPlayAlarmRepeatActivity_ViewBinding<T extends JdPlayAlarmRepeatActivity> implements Unbinder {
  protected T target;

  /**
   * The clickable views are held here only so unbind can remove their listeners; the activity
   * keeps no field for ivBack.
   */
  private View viewTvBc;

  private View viewIvBack;

  public JdPlayAlarmRepeatActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvBc, "field 'tvBc' and method 'onClick'");
    target.tvBc = Utils.castView(view, R.id.tvBc, "field 'tvBc'", TextView.class);
    viewTvBc = view;
    // DebouncingOnClickListener drops a click that comes too soon after another, so a double tap
    // on save does not build and return the alarm twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.week1 = Utils.findRequiredViewAsType(source, R.id.week1, "field 'week1'", CheckBox.class);
    target.week2 = Utils.findRequiredViewAsType(source, R.id.week2, "field 'week2'", CheckBox.class);
    target.week3 = Utils.findRequiredViewAsType(source, R.id.week3, "field 'week3'", CheckBox.class);
    target.week4 = Utils.findRequiredViewAsType(source, R.id.week4, "field 'week4'", CheckBox.class);
    target.week5 = Utils.findRequiredViewAsType(source, R.id.week5, "field 'week5'", CheckBox.class);
    target.week6 = Utils.findRequiredViewAsType(source, R.id.week6, "field 'week6'", CheckBox.class);
    target.week7 = Utils.findRequiredViewAsType(source, R.id.week7, "field 'week7'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onClick'");
    viewIvBack = view;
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
    // target is cleared at the end of the first unbind, so a second call throws instead of
    // touching null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.tvBc = null;
    target.week1 = null;
    target.week2 = null;
    target.week3 = null;
    target.week4 = null;
    target.week5 = null;
    target.week6 = null;
    target.week7 = null;

    // Removing the listeners drops the anonymous classes' references to the activity.
    viewTvBc.setOnClickListener(null);
    viewTvBc = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;

    this.target = null;
  }
}
