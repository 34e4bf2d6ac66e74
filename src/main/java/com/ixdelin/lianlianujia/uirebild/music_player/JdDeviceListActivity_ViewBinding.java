/*
 * Binds JdDeviceListActivity's title, loading layout and device list fields from the given root
 * view with ButterKnife, and sends ivBack clicks to the activity's onClick. The constructor fills
 * the fields, and unbind clears them together with the back button's listener.
 */
package com.ixdelin.lianlianujia.uirebild.music_player;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdelin.lianlianujia.R;

public class JdDeviceListActivity_ViewBinding<T extends JdDeviceListActivity> implements Unbinder {
  protected T target;

  private View ivBackView;

  public JdDeviceListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.llLoad = Utils.findRequiredViewAsType(source, R.id.ll_load, "field 'llLoad'", LinearLayout.class);
    target.lvDev = Utils.findRequiredViewAsType(source, R.id.lv_dev, "field 'lvDev'", ListView.class);
    // Only the back button is kept, because unbind must detach its listener later.
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onClick'");
    ivBackView = view;
    // The debouncing wrapper drops rapid repeat taps before they reach target.onClick.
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
    // A second unbind call throws, because target is nulled at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.tvTitle = null;
    target.llLoad = null;
    target.lvDev = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;

    this.target = null;
  }
}
