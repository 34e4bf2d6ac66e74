/*
 * Binds the six @BindView fields of HWRemoteListFregment to views found in the inflated layout,
 * and clears them again in unbind. Binding and unbinding must come in that order, once each: the
 * constructor fills the fields, and unbind nulls them and drops the fragment reference.
 */
package com.ixdelin.lianlianujia.uirebild.infrared_housekeeper;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.view.SidebarView;

public class HWRemoteListFregment_ViewBinding<T extends HWRemoteListFregment> implements Unbinder {
  protected T target;

  public HWRemoteListFregment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing from source or the view has another
    // type, so the layout must contain all six ids with these view classes.
    target.editSearch = Utils.findRequiredViewAsType(source, R.id.edit_search, "field 'editSearch'", EditText.class);
    target.ivXx = Utils.findRequiredViewAsType(source, R.id.iv_xx, "field 'ivXx'", ImageView.class);
    target.llEdit = Utils.findRequiredViewAsType(source, R.id.ll_edit, "field 'llEdit'", LinearLayout.class);
    target.listViewUsers = Utils.findRequiredViewAsType(source, R.id.listView_users, "field 'listViewUsers'", RecyclerView.class);
    target.textViewDialog = Utils.findRequiredViewAsType(source, R.id.textView_dialog, "field 'textViewDialog'", TextView.class);
    target.sidebarViewMain = Utils.findRequiredViewAsType(source, R.id.sidebarView_main, "field 'sidebarViewMain'", SidebarView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws, so each binding can be released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // From here on the fragment's view fields are null, so none of its code that touches them may
    // run after unbind.
    target.editSearch = null;
    target.ivXx = null;
    target.llEdit = null;
    target.listViewUsers = null;
    target.textViewDialog = null;
    target.sidebarViewMain = null;

    this.target = null;
  }
}
