/*
 * Copies the five @BindView views of HWDeviceCustomCreatActivity out of the given source view into
 * its fields, and clears them again on unbind.
 */
package com.ixdelin.lianlianujia.module.infrared_housekeeper;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdelin.lianlianujia.R;

public class HWDeviceCustomCreatActivity_ViewBinding<T extends HWDeviceCustomCreatActivity> implements Unbinder {
    protected T target;

    public HWDeviceCustomCreatActivity_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with a message naming the field when a view id is missing
        // or has another type.
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvBc = Utils.findRequiredViewAsType(source, R.id.tv_bc, "field 'tvBc'", TextView.class);
        target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", RelativeLayout.class);
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    }

    /**
     * Unbinding works only once, because target is nulled at the end and a second call throws
     * IllegalStateException.
     */
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ivBack = null;
        target.tvTitle = null;
        target.tvBc = null;
        target.llTop = null;
        target.recyclerview = null;

        this.target = null;
    }
}
