/*
 * Binds BLEDeviceSheZhiActivity's views by id into its fields and sends the back and delete clicks
 * to its onClick. unbind() clears every field and listener it set. A second unbind() call throws.
 */
package com.ixdelin.lianlianujia.uirebild.mesh.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.uirebild.famliy.custom.AnnulusCustomizeView;

public class BLEDeviceSheZhiActivity_ViewBinding<T extends BLEDeviceSheZhiActivity> implements Unbinder {
  protected T target;

  /**
   * These two view references are kept only so unbind() can remove the click listeners that were
   * set on them.
   */
  private View ivBackView;

  private View tvScView;

  public BLEDeviceSheZhiActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, and castView throws if the
    // view has another type.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debounced listener ignores rapid repeat taps; both buttons share target.onClick, which
    // switches on view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.rv5 = Utils.findRequiredViewAsType(source, R.id.rv_5, "field 'rv5'", RecyclerView.class);
    target.ivHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'ivHeader'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_sc, "field 'tvSc' and method 'onClick'");
    target.tvSc = Utils.castView(view, R.id.tv_sc, "field 'tvSc'", TextView.class);
    tvScView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // This field holds the OTA progress ring the activity shows and hides.
    target.mAnnulusCustomizeView3 = Utils.findRequiredViewAsType(source, R.id.mAnnulusCustomizeView3, "field 'mAnnulusCustomizeView3'", AnnulusCustomizeView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.tvTitle = null;
    target.rv5 = null;
    target.ivHeader = null;
    target.tvSc = null;
    target.mAnnulusCustomizeView3 = null;

    // The listeners are removed before the references are nulled, since afterwards nothing reaches
    // these views.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvScView.setOnClickListener(null);
    tvScView = null;

    this.target = null;
  }
}
