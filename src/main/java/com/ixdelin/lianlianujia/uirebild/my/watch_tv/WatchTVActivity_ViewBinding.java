/*
 * Butter Knife binding for WatchTVActivity. The constructor looks up each required view by id,
 * casts it into the matching activity field, and routes ivBack clicks through a
 * DebouncingOnClickListener to the activity's onClick. unbind reverses this by nulling the fields
 * and removing the click listener, and it may be called only once.
 */
package com.ixdelin.lianlianujia.uirebild.my.watch_tv;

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

public class WatchTVActivity_ViewBinding<T extends WatchTVActivity> implements Unbinder {
    protected T target;

    /**
     * Kept so that unbind can remove the click listener it installed.
     */
    private View ivBackView;

    public WatchTVActivity_ViewBinding(T target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with the given description if the layout lacks this id.
        view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onClick'");
        target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
        ivBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", RelativeLayout.class);
        target.rv5 = Utils.findRequiredViewAsType(source, R.id.rv_5, "field 'rv5'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", TwinklingRefreshLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because the target was already cleared.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.ivBack = null;
        target.tvTitle = null;
        target.llTop = null;
        target.rv5 = null;
        target.refreshLayout = null;

        // Removes the listener so that the view no longer calls back into the activity.
        ivBackView.setOnClickListener(null);
        ivBackView = null;

        this.target = null;
    }
}
