/*
 * Binds the device details screen's title, name, status, platform, version and update button views
 * to fields of JdPlayGetDeviceDetailsActivity. It sends clicks on the name text, the update button
 * and ivBack to the activity's onClick. Clickable views are also kept in private fields so unbind
 * can detach their listeners. unbind nulls the target's fields, clears those listeners and then
 * drops the target, so a second call throws IllegalStateException.
 */
package com.ixdelin.lianlianujia.uirebild.music_player.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdelin.lianlianujia.R;

public class JdPlayGetDeviceDetailsActivity_ViewBinding<T extends JdPlayGetDeviceDetailsActivity> implements Unbinder {
  protected T target;

  private View viewTvDevName;

  private View viewBtCheckVersion;

  private View viewIvBack;

  public JdPlayGetDeviceDetailsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    // The name text is both a field and a click source; it is looked up once as a View and cast,
    // and its click opens the rename dialog in the activity.
    view = Utils.findRequiredView(source, R.id.tv_dev_name, "field 'tvDevName' and method 'onClick'");
    target.tvDevName = Utils.castView(view, R.id.tv_dev_name, "field 'tvDevName'", TextView.class);
    viewTvDevName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvOnoffLine = Utils.findRequiredViewAsType(source, R.id.tv_onoff_line, "field 'tvOnoffLine'", TextView.class);
    target.tvPingtai = Utils.findRequiredViewAsType(source, R.id.tv_pingtai, "field 'tvPingtai'", TextView.class);
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_check_version, "field 'btCheckVersion' and method 'onClick'");
    target.btCheckVersion = Utils.castView(view, R.id.bt_check_version, "field 'btCheckVersion'", Button.class);
    viewBtCheckVersion = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // ivBack gets only a listener and no target field, so unbind reaches it solely through
    // viewIvBack.
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onClick'");
    viewIvBack = view;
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
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.tvDevName = null;
    target.tvOnoffLine = null;
    target.tvPingtai = null;
    target.tvVersion = null;
    target.btCheckVersion = null;

    viewTvDevName.setOnClickListener(null);
    viewTvDevName = null;
    viewBtCheckVersion.setOnClickListener(null);
    viewBtCheckVersion = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;

    this.target = null;
  }
}
