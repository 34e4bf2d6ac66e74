/*
 * Binds the activity's views by id from a source view. Each required view is looked up and cast,
 * failing with the quoted field description if it is absent or of the wrong type, and the back
 * button gets a click listener that forwards to target.onClick. unbind clears every bound field
 * and the listener, and a second unbind throws IllegalStateException because target is already
 * null.
 */
package com.ixdelin.lianlianujia.module.infrared_housekeeper.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdelin.lianlianujia.R;

public class HWDeviceListActivity_ViewBinding<T extends HWDeviceListActivity> implements Unbinder {
    protected T target;

    private View ivBackView;

    @UiThread
    public HWDeviceListActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        // Kept so unbind can detach the click listener.
        ivBackView = view;
        // ButterKnife's debouncing listener suppresses rapid repeat clicks before calling doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvBc = Utils.findRequiredViewAsType(source, R.id.tv_bc, "field 'tvBc'", TextView.class);
        target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", RelativeLayout.class);
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ivBack = null;
        target.tvTitle = null;
        target.tvBc = null;
        target.llTop = null;
        target.recyclerview = null;

        ivBackView.setOnClickListener(null);
        ivBackView = null;

        this.target = null;
    }
}
