/*
 * Connects HWDeviceBrandSelectActivity to its inflated layout and later undoes that connection.
 * The constructor looks up each view by id with ButterKnife's Utils, which throws with the given
 * description if a view is missing. It assigns the views to the activity's package-visible fields
 * and attaches debouncing click listeners that call the activity's onClick. It keeps its own
 * references to the three clickable views so unbind can detach their listeners. unbind nulls every
 * field and listener, then clears target, so calling it twice throws IllegalStateException.
 */
package com.ixdelin.lianlianujia.module.infrared_housekeeper.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.view.SidebarView;

public class HWDeviceBrandSelectActivity_ViewBinding<T extends HWDeviceBrandSelectActivity> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can remove the listener.
   */
  private View ivBackView;

  /**
   * btn_xhpp has no field in the activity; this reference exists only so unbind can clear its
   * listener.
   */
  private View btnXhppView;

  private View btnYjppView;

  public HWDeviceBrandSelectActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // iv_back is both stored in a field and made clickable, so one lookup serves both.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // ButterKnife's debouncing listener drops a click that follows another before the main thread
    // re-enables clicks, so a fast double tap does not open two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvBc = Utils.findRequiredViewAsType(source, R.id.tv_bc, "field 'tvBc'", TextView.class);
    target.listViewUsers = Utils.findRequiredViewAsType(source, R.id.listView_users, "field 'listViewUsers'", ListView.class);
    target.sidebarViewMain = Utils.findRequiredViewAsType(source, R.id.sidebarView_main, "field 'sidebarViewMain'", SidebarView.class);
    target.textViewDialog = Utils.findRequiredViewAsType(source, R.id.textView_dialog, "field 'textViewDialog'", TextView.class);
    target.llBottor = Utils.findRequiredViewAsType(source, R.id.ll_bottor, "field 'llBottor'", LinearLayout.class);
    target.editSearch = Utils.findRequiredViewAsType(source, R.id.edit_search, "field 'editSearch'", EditText.class);
    target.ivXx = Utils.findRequiredViewAsType(source, R.id.iv_xx, "field 'ivXx'", ImageView.class);
    // Looked up without a cast because the activity keeps no field for this button.
    view = Utils.findRequiredView(source, R.id.btn_xhpp, "method 'onClick'");
    btnXhppView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_yjpp, "method 'onClick'");
    btnYjppView = view;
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
    // Guards against a second unbind after target was cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.tvTitle = null;
    target.tvBc = null;
    target.listViewUsers = null;
    target.sidebarViewMain = null;
    target.textViewDialog = null;
    target.llBottor = null;
    target.editSearch = null;
    target.ivXx = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    btnXhppView.setOnClickListener(null);
    btnXhppView = null;
    btnYjppView.setOnClickListener(null);
    btnYjppView = null;

    this.target = null;
  }
}
