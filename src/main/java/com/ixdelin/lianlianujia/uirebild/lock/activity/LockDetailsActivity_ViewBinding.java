/*
 * Binds the back icon, title, grid RecyclerView and ScrollView of the lock details layout into a
 * LockDetailsActivity, and sends back-icon clicks to its onClick(View). Each lookup throws if its
 * id is missing or has the wrong type. unbind nulls the four fields, detaches the back listener
 * through its private copy and clears the target, so a second call throws IllegalStateException.
 */
package com.ixdelin.lianlianujia.uirebild.lock.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdelin.lianlianujia.R;

public class LockDetailsActivity_ViewBinding<T extends LockDetailsActivity> implements Unbinder {
    protected T target;

    /**
     * Kept apart from target.ivBack so unbind can still remove the listener after that field is
     * nulled.
     */
    private View ivBackView;

    public LockDetailsActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        ivBackView = view;
        // Debounced, so a click arriving while another bound click is being handled is dropped
        // instead of calling finish twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
        target.scroll = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scroll'", ScrollView.class);


    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.ivBack = null;
        target.tvTitle = null;
        target.recyclerview = null;
        target.scroll = null;

        ivBackView.setOnClickListener(null);
        ivBackView = null;


        this.target = null;
    }
}
