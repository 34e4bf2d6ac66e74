/*
 * Connects DeviceSetTimeListActivity's fields to views found by id in a source view. It routes
 * clicks on the back and add icons to the activity's onClick through debouncing listeners. unbind
 * nulls those fields, detaches the two listeners, and throws if bindings were already cleared.
 */
package com.ixdelin.lianlianujia.uirebild.famliy.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdelin.lianlianujia.R;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class DeviceSetTimeListActivity_ViewBinding<T extends DeviceSetTimeListActivity> implements Unbinder {
    protected T target;

    /**
     * Kept so that unbind can remove their click listeners.
     */
    private View ivBackClickView;
    private View ivAddClickView;


    public DeviceSetTimeListActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with an error that names this field and method when the id is not
        // in the layout.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        ivBackClickView = view;
        // The debouncing listener passes the click to onClick, which switches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_add, "field 'ivAdd' and method 'onClick'");
        target.ivAdd = Utils.castView(view, R.id.iv_add, "field 'ivAdd'", ImageView.class);
        ivAddClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", RelativeLayout.class);
        target.rv5 = Utils.findRequiredViewAsType(source, R.id.rv_5, "field 'rv5'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", TwinklingRefreshLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind fails here because target was nulled by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.ivBack = null;
        target.tvTitle = null;
        target.ivAdd = null;
        target.llTop = null;
        target.rv5 = null;
        target.refreshLayout = null;

        // Listeners are detached so the views no longer hold a reference to the activity.
        ivBackClickView.setOnClickListener(null);
        ivBackClickView = null;
        ivAddClickView.setOnClickListener(null);
        ivAddClickView = null;
        this.target = null;
    }

}
