/*
 * Attaches DefenceFragment's annotated fields and its onClick handler to views in the fragment's
 * layout, and unbind reverses all of it. Every lookup is a required one, so each listed id must
 * exist in source. unbind may run only once: a second call finds target null and throws.
 */
package com.ixdelin.lianlianujia.uirebild.defence;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdelin.lianlianujia.R;

public class DefenceFragment_ViewBinding<T extends DefenceFragment> implements Unbinder {
    protected T target;

    private View viewTvSet;

    @UiThread
    public DefenceFragment_ViewBinding(final T target, View source) {
        this.target = target;

        // Each lookup also checks the view's type, so a layout that uses a different widget class
        // for these ids fails here rather than later.
        target.radioGroup = Utils.findRequiredViewAsType(source, R.id.rgTab, "field 'radioGroup'", RadioGroup.class);
        target.tvDefenseStatus = Utils.findRequiredViewAsType(source, R.id.tvDefenseStatus, "field 'tvDefenseStatus'", TextView.class);
        target.tvDefenseTime = Utils.findRequiredViewAsType(source, R.id.tvDefenseTime, "field 'tvDefenseTime'", TextView.class);
        target.swr = Utils.findRequiredViewAsType(source, R.id.swr, "field 'swr'", SwipeRefreshLayout.class);
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
        // Only tvSet is wired to onClick. Its view is kept in this object, not on the fragment, so
        // unbind can detach the listener.
        viewTvSet = Utils.findRequiredView(source, R.id.tvSet, "method 'onClick'");
        // DebouncingOnClickListener filters rapid repeat clicks before forwarding to the
        // fragment's onClick.
        viewTvSet.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.radioGroup = null;
        target.tvDefenseStatus = null;
        target.tvDefenseTime = null;
        target.swr = null;
        target.recyclerview = null;

        // The listener is removed before the reference is dropped, so the view no longer points
        // back to the fragment.
        viewTvSet.setOnClickListener(null);
        viewTvSet = null;

        this.target = null;
    }
}
