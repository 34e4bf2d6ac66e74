/*
 * Generated ButterKnife binding that looks up the back button, title, list and refresh layout in
 * the given source view and stores them in the activity's fields. It also routes back-button
 * clicks to onViewClicked. unbind reverses all of this and may run only once.
 */
package com.ixdelin.lianlianujia.uirebild.my.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdelin.lianlianujia.R;

public class DeviceMsgDetailActivity_ViewBinding<T extends DeviceMsgDetailActivity> implements Unbinder {
    protected T target;

    private View viewIvBack;

    public DeviceMsgDetailActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing; the view is kept so unbind can drop its
        // listener.
        viewIvBack = view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
        // Debounced so that rapid repeat taps trigger onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
        target.swr = Utils.findRequiredViewAsType(source, R.id.swr, "field 'swr'", SwipeRefreshLayout.class);

    }

    @Override
    public void unbind() {
        DeviceMsgDetailActivity target = this.target;
        // A second unbind throws, because the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.tvTitle = null;
        target.recyclerview = null;
        target.swr = null;

        // Removes the click listener so the button no longer refers to the activity.
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
    }
}
