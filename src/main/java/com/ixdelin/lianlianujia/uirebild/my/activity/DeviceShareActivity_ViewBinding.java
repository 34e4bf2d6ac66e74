/*
 * Generated ButterKnife binding that fills the activity's title, list and refresh-layout fields
 * from the source view and forwards back-button clicks, with the clicked view, to onViewClicked.
 * unbind clears the fields and the listener, and throws if it is called twice.
 */
package com.ixdelin.lianlianujia.uirebild.my.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdelin.lianlianujia.R;

public class DeviceShareActivity_ViewBinding<T extends DeviceShareActivity> implements Unbinder {
    protected T target;

    private View viewIvBack;

    public DeviceShareActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
        target.swr = Utils.findRequiredViewAsType(source, R.id.swr, "field 'swr'", SwipeRefreshLayout.class);
        // The back button has no field in the activity; only this binding keeps its reference, so
        // unbind can remove the listener.
        view = Utils.findRequiredView(source, R.id.ivBack, "method 'onViewClicked'");
        viewIvBack = view;
        // Debounced so repeated quick taps fire onViewClicked once; the view is passed so the
        // activity can switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

    }

    @Override
    public void unbind() {
        DeviceShareActivity target = this.target;
        // Throws on a second unbind, because the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.recyclerview = null;
        target.swr = null;

        // Detaches the listener so the button stops referring to the activity after unbinding.
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
    }
}
