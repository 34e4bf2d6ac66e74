/*
 * Binds AllManageActivity's nine view fields from a root view by id and clears them again on
 * unbind. The constructor does every lookup at once, and each lookup fails if its id is missing or
 * the view is of another type. unbind sets every field back to null and marks the binding as
 * spent, so a second call throws.
 */
package com.ixdelin.lianlianujia.module.mian.my.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdelin.lianlianujia.R;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class AllManageActivity_ViewBinding<T extends AllManageActivity> implements Unbinder {
    /**
     * Held until unbind and null afterwards, which is how a repeated unbind is detected.
     */
    protected T target;

    public AllManageActivity_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is absent from source or the view is not of
        // the given class, and names the field in its message.
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvBc = Utils.findRequiredViewAsType(source, R.id.tv_bc, "field 'tvBc'", TextView.class);
        target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", RelativeLayout.class);
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", TwinklingRefreshLayout.class);
        target.tvRefresh = Utils.findRequiredViewAsType(source, R.id.tv_refresh, "field 'tvRefresh'", TextView.class);
        target.rvWw = Utils.findRequiredViewAsType(source, R.id.rv_ww, "field 'rvWw'", RelativeLayout.class);
        target.swr = Utils.findRequiredViewAsType(source, R.id.swr, "field 'swr'", SwipeRefreshLayout.class);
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
        target.refreshLayout = null;
        target.tvRefresh = null;
        target.rvWw = null;
        target.swr = null;

        // Dropping the target ends this binding's reference to the activity.
        this.target = null;
    }
}
