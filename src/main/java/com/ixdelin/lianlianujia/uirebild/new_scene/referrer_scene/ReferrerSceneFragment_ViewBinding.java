/*
 * Finds the fragment's swipe layout and list in the inflated view and stores them in its fields,
 * and clears them on unbind. findRequiredViewAsType fails at bind time if either id is missing or
 * the view has another type.
 */
package com.ixdelin.lianlianujia.uirebild.new_scene.referrer_scene;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdelin.lianlianujia.R;

public class ReferrerSceneFragment_ViewBinding<T extends ReferrerSceneFragment> implements Unbinder {
    protected T target;

    public ReferrerSceneFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.swr = Utils.findRequiredViewAsType(source, R.id.swr, "field 'swr'", SwipeRefreshLayout.class);
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.swr = null;
        target.recyclerview = null;

        this.target = null;
    }
}
