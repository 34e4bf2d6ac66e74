/*
 * Connects DeviceFirmwareUpgradeActivity's layout to its fields and click handler. The constructor
 * finds each view by id in the inflated root and casts it into the target's field; the back and
 * upgrade views also get a debouncing listener forwarding to onClick and are kept for later.
 * unbind clears the fields, detaches both listeners and nulls the target, so a second call throws.
 */
package com.ixdelin.lianlianujia.uirebild.my.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdelin.lianlianujia.R;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class DeviceFirmwareUpgradeActivity_ViewBinding<T extends DeviceFirmwareUpgradeActivity> implements Unbinder {
  protected T target;

  private View viewIvBack;

  private View viewTvUpgrade;

  /**
   * Each required lookup throws when its id is missing from source, with the description string in
   * the message.
   */
  public DeviceFirmwareUpgradeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The back view uses the ivBack id, the same one the activity's onClick switch tests.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Display-only views take one typed lookup and keep no extra reference, as they have no
    // listener to remove.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvTt = Utils.findRequiredViewAsType(source, R.id.tv_tt, "field 'tvTt'", TextView.class);
    target.rv5 = Utils.findRequiredViewAsType(source, R.id.rv_5, "field 'rv5'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", TwinklingRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_upgrade, "field 'tvUpgrade' and method 'onClick'");
    target.tvUpgrade = Utils.castView(view, R.id.tv_upgrade, "field 'tvUpgrade'", TextView.class);
    viewTvUpgrade = view;
    // The debouncing listener suppresses rapid repeat taps, so one quick double tap reaches
    // fastUpgrade only once.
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
    // target being null means bindings were already cleared; failing here avoids touching nulled
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.tvTitle = null;
    target.tvTt = null;
    target.rv5 = null;
    target.refreshLayout = null;
    target.tvUpgrade = null;

    // Listeners are removed through the stored views because the target's fields were nulled
    // above.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvUpgrade.setOnClickListener(null);
    viewTvUpgrade = null;

    this.target = null;
  }
}
