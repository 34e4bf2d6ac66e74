/*
 * Finds each of the activity's views in the source view by id, stores it in the matching
 * package-visible field, and sends back-icon clicks to the activity's onClick through a debouncing
 * listener. unbind reverses this by nulling the fields and removing the listener, and it throws if
 * called twice.
 */
package com.ixdelin.lianlianujia.uirebild.lock.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdelin.lianlianujia.R;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class LockKeyManageActivity_ViewBinding<T extends LockKeyManageActivity> implements Unbinder {
    /**
     * unbind sets this to null, and a null target marks the bindings as cleared.
     */
    protected T target;

    /**
     * Kept so that unbind can remove the click listener.
     */
    private View ivBackView;

    public LockKeyManageActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the layout has no view with this id, and the description
        // names the field and method in that error message.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        ivBackView = view;
        // The debouncing listener ignores rapid repeat clicks before forwarding them to onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvBc = Utils.findRequiredViewAsType(source, R.id.tv_bc, "field 'tvBc'", TextView.class);
        target.rv5 = Utils.findRequiredViewAsType(source, R.id.rv_5, "field 'rv5'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", TwinklingRefreshLayout.class);
        target.swr = Utils.findRequiredViewAsType(source, R.id.swr, "field 'swr'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second call to unbind fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ivBack = null;
        target.tvTitle = null;
        target.tvBc = null;
        target.rv5 = null;
        target.refreshLayout = null;
        target.swr = null;

        ivBackView.setOnClickListener(null);
        ivBackView = null;

        this.target = null;
    }
}
