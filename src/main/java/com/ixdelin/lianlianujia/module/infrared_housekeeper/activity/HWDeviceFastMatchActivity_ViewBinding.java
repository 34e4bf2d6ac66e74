/*
 * Binds HWDeviceFastMatchActivity's views from a root view. The constructor finds each required
 * view by id, assigns it to the target's field, and routes clicks on iv_back and btn_dy to
 * target.onClick through debouncing listeners. unbind clears the fields and both listeners and
 * drops the target.
 */
package com.ixdelin.lianlianujia.module.infrared_housekeeper.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdelin.lianlianujia.R;

public class HWDeviceFastMatchActivity_ViewBinding<T extends HWDeviceFastMatchActivity> implements Unbinder {
    protected T target;
    /**
     * The clickable views are kept so unbind can remove their listeners after the target's fields
     * are cleared.
     */
    private View ivBackView;
    private View btnDyView;

    public HWDeviceFastMatchActivity_ViewBinding(final T target, View source) {
        this.target = target;
        //ivBack
        View ivBack = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
        target.ivBack = Utils.castView(ivBack, R.id.iv_back, "field 'ivBack'", ImageView.class);
        ivBackView = ivBack;
        ivBack.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        //tvTitle
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        //tvBc
        target.tvBc = Utils.findRequiredViewAsType(source, R.id.tv_bc, "field 'tvBc'", TextView.class);
        //ivIcon
        target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
        //btnDy
        View btnDy = Utils.findRequiredView(source, R.id.btn_dy, "field 'btnDy' and method 'onClick'");
        target.btnDy = Utils.castView(btnDy, R.id.btn_dy, "field 'btnDy'", Button.class);
        btnDyView = btnDy;
        btnDy.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        //tvHint
        target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
    }


    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind finds target null and throws rather than clearing anything twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.ivBack = null;
        target.tvTitle = null;
        target.tvBc = null;
        target.ivIcon = null;
        target.btnDy = null;
        target.tvHint = null;

        // Removing the listeners stops the views from holding the activity through the anonymous
        // click handlers.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        btnDyView.setOnClickListener(null);
        btnDyView = null;

        this.target = null;
    }
}
