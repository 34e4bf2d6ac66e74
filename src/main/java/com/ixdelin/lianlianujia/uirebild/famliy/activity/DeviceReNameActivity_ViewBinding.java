/*
 * Binds DeviceReNameActivity's view fields to the layout and routes its four clickable views to
 * target.onClick. The constructor looks up every required view by id and casts it to the field's
 * type. It keeps each clickable view in a field so that unbind can detach its listener. unbind
 * clears the activity's fields and listeners, and it can run only once.
 */
package com.ixdelin.lianlianujia.uirebild.famliy.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdelin.lianlianujia.R;

public class DeviceReNameActivity_ViewBinding<T extends DeviceReNameActivity> implements Unbinder {
  protected T target;

  /**
   * Each of these four fields holds one clicked view (ivBack, rl_rname, rl_room and tv_wc, in
   * order) so unbind can remove its listener.
   */
  private View view2131296678;

  private View view2131297302;

  private View view2131297303;

  private View view2131297915;

  /**
   * findRequiredView and findRequiredViewAsType fail with the quoted field description if an id is
   * missing from the layout, so every id here must exist in new_activity_device_rename.
   */
  public DeviceReNameActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    view2131296678 = view;
    // DebouncingOnClickListener forwards the click to target.onClick, where the view id selects
    // the action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_rname, "field 'rlRname' and method 'onClick'");
    target.rlRname = Utils.castView(view, R.id.rl_rname, "field 'rlRname'", RelativeLayout.class);
    view2131297302 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_room, "field 'rlRoom' and method 'onClick'");
    target.rlRoom = Utils.castView(view, R.id.rl_room, "field 'rlRoom'", RelativeLayout.class);
    view2131297303 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wc, "field 'tvWc' and method 'onClick'");
    target.tvWc = Utils.castView(view, R.id.tv_wc, "field 'tvWc'", TextView.class);
    view2131297915 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tvName and tvRoom are display-only, so no listener or stored view is needed.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvRoom = Utils.findRequiredViewAsType(source, R.id.tv_room, "field 'tvRoom'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Throws on a second call because target was set to null by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.rlRname = null;
    target.rlRoom = null;
    target.tvWc = null;
    target.tvName = null;
    target.tvRoom = null;

    // Listeners are removed so the views no longer point back at the activity through these
    // anonymous classes.
    view2131296678.setOnClickListener(null);
    view2131296678 = null;
    view2131297302.setOnClickListener(null);
    view2131297302 = null;
    view2131297303.setOnClickListener(null);
    view2131297303 = null;
    view2131297915.setOnClickListener(null);
    view2131297915 = null;
  }
}
