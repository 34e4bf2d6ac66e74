/*
 * Attaches DefenseSceneActivity's three text fields and its onClick handler to the layout's views,
 * and unbind reverses this. The back arrow and the rename row are wired to onClick. Every lookup
 * is a required one, so each listed id must exist in source. unbind may run only once, because a
 * second call finds target null and throws.
 */
package com.ixdelin.lianlianujia.uirebild.defence.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdelin.lianlianujia.R;

public class DefenseSceneActivity_ViewBinding<T extends DefenseSceneActivity> implements Unbinder {
    protected T target;

    private View viewIvBack;

    private View viewRlResetSceneName;

    @UiThread
    public DefenseSceneActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.tvBc = Utils.findRequiredViewAsType(source, R.id.tvBc, "field 'tvBc'", TextView.class);
        target.tvSceneName = Utils.findRequiredViewAsType(source, R.id.tvSceneName, "field 'tvSceneName'", TextView.class);
        View view;
        // Click-only views are not stored on the activity; they are kept in private fields here so
        // unbind can detach them.
        view = Utils.findRequiredView(source, R.id.ivBack, "method 'onClick'");
        viewIvBack = view;
        // DebouncingOnClickListener filters rapid repeat clicks before forwarding to the
        // activity's onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rlResetSceneName, "method 'onClick'");
        viewRlResetSceneName = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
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
        target.tvTitle = null;
        target.tvBc = null;
        target.tvSceneName = null;

        // Each listener is removed before its reference is dropped, so the views no longer point
        // back to the activity.
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
        viewRlResetSceneName.setOnClickListener(null);
        viewRlResetSceneName = null;

        this.target = null;
    }
}
