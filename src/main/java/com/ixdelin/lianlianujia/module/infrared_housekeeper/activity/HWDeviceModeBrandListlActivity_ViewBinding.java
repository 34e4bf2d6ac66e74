/*
 * Binds the views of HWDeviceModeBrandListlActivity. The constructor looks up each view by id in
 * source, casts it and stores it in the target's matching field; each lookup is required, so a
 * missing id fails at once. It also routes back-icon clicks to target.onClick. unbind clears those
 * fields and the listener.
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

public class HWDeviceModeBrandListlActivity_ViewBinding<T extends HWDeviceModeBrandListlActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the click listener it set.
   */
  private View viewIvBack;

  public HWDeviceModeBrandListlActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // DebouncingOnClickListener ignores repeat clicks that arrive before it re-enables, so a
    // double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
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
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.tvTitle = null;
    target.tvBc = null;
    target.listViewUsers = null;
    target.textViewDialog = null;
    target.sidebarViewMain = null;
    target.editSearch = null;
    target.ivXx = null;

    viewIvBack.setOnClickListener(null);
    viewIvBack = null;

    this.target = null;
  }
}
