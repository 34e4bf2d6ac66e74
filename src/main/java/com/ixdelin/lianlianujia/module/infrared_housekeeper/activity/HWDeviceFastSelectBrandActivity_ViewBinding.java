/*
 * Connects the brand activity's annotated fields to views found in its layout and routes back-icon
 * taps to its onClick. The constructor looks up each view by id through Butter Knife's Utils,
 * which fails with the field name if a view is missing or of the wrong type. It keeps the back
 * view so unbind can detach its listener. unbind clears each field and that listener, then drops
 * the target, so a second call throws IllegalStateException.
 */
package com.ixdelin.lianlianujia.module.infrared_housekeeper.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.view.SidebarView;

public class HWDeviceFastSelectBrandActivity_ViewBinding<T extends HWDeviceFastSelectBrandActivity> implements Unbinder {
  /**
   * Activity receiving the views; set to null by unbind, which then acts as the already-unbound
   * marker.
   */
  protected T target;

  /**
   * Kept only so unbind can remove the click listener it set.
   */
  private View ivBackView;

  public HWDeviceFastSelectBrandActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // Butter Knife's debouncing listener drops a click that follows too closely after another.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvBc = Utils.findRequiredViewAsType(source, R.id.tv_bc, "field 'tvBc'", TextView.class);
    target.listViewUsers = Utils.findRequiredViewAsType(source, R.id.listView_users, "field 'listViewUsers'", ListView.class);
    target.textViewDialog = Utils.findRequiredViewAsType(source, R.id.textView_dialog, "field 'textViewDialog'", TextView.class);
    target.sidebarViewMain = Utils.findRequiredViewAsType(source, R.id.sidebarView_main, "field 'sidebarViewMain'", SidebarView.class);
    target.editSearch = Utils.findRequiredViewAsType(source, R.id.edit_search, "field 'editSearch'", EditText.class);
    target.ivXx = Utils.findRequiredViewAsType(source, R.id.iv_xx, "field 'ivXx'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.tvTitle = null;
    target.tvBc = null;
    target.listViewUsers = null;
    target.textViewDialog = null;
    target.sidebarViewMain = null;
    target.editSearch = null;
    target.ivXx = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;

    this.target = null;
  }
}
