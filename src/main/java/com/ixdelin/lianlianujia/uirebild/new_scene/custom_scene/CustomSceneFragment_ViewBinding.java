/*
 * Binds the swipe layout and RecyclerView of a CustomSceneFragment from its root view in the
 * constructor, and clears them plus its own target reference in unbind.
 */
package com.ixdelin.lianlianujia.uirebild.new_scene.custom_scene;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdelin.lianlianujia.R;

public class CustomSceneFragment_ViewBinding<T extends CustomSceneFragment> implements Unbinder{
    protected T target;

    public CustomSceneFragment_ViewBinding(T target, View source) {
        this.target = target;
        // findRequiredViewAsType throws if the id is missing or the view has another type, naming
        // the field in the message.
        target.swr = Utils.findRequiredViewAsType(source, R.id.swr, "field 'swr'", SwipeRefreshLayout.class);
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.swr = null;
        target.recyclerview = null;
        this.target = null;
    }
}
