/*
 * Connects DeviceSheZhiActivity's fields to views found by id in a source view. Only the back icon
 * gets a click listener, which forwards to the activity's onClick through a debouncing listener.
 * unbind nulls the six fields, detaches that listener, and throws if called twice.
 */
package com.ixdelin.lianlianujia.uirebild.famliy.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdelin.lianlianujia.R;

public class DeviceSheZhiActivity_ViewBinding<T extends DeviceSheZhiActivity> implements Unbinder {
    protected T target;

    /**
     * The only view given a click listener, so it is kept for unbind.
     */
    private View ivBackClickView;


    public DeviceSheZhiActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Fails when the ivBack id is absent, with the message naming the field and the onClick
        // method.
        view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onClick'");
        target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
        ivBackClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The remaining views are bound as fields only and get no listeners.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.rv5 = Utils.findRequiredViewAsType(source, R.id.rv_5, "field 'rv5'", RecyclerView.class);
        target.tvSc = Utils.findRequiredViewAsType(source, R.id.tv_sc, "field 'tvSc'", TextView.class);
        target.ivHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'ivHeader'", ImageView.class);
        target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", ScrollView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Bindings can be cleared only once; a later call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.ivBack = null;
        target.tvTitle = null;
        target.rv5 = null;
        target.tvSc = null;
        target.ivHeader = null;
        target.scrollview = null;

        ivBackClickView.setOnClickListener(null);
        ivBackClickView = null;
        this.target = null;
    }
}
