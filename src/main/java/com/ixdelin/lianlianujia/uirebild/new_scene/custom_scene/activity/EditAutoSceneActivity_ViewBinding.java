/*
 * Binds EditAutoSceneActivity's title, Done button, relation label and three list views from its
 * layout, and routes clicks on six views to the activity's single onClick, which switches on the
 * view id. The constructor performs every lookup and wires every listener. unbind, allowed once,
 * nulls the activity's fields, detaches the six listeners and clears the target.
 */
package com.ixdelin.lianlianujia.uirebild.new_scene.custom_scene.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdelin.lianlianujia.R;

/**
 * The activity's fields are assigned directly, so they must not be private there. T lets a
 * subclass of the activity use this binding.
 */
public class EditAutoSceneActivity_ViewBinding<T extends EditAutoSceneActivity> implements Unbinder {
    protected T target;

    private View viewTvBc;

    private View viewTvConditionalRelation;

    private View viewIvBack;

    /**
     * The three add buttons and ivBack are bound for clicks only. They are kept here for unbind,
     * because the activity has no fields for them.
     */
    private View viewTvAddCondition;

    private View viewTvAddAction;

    private View viewTvAddDelayedAction;

    public EditAutoSceneActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        View view;
        // If a required view is absent or of another class, this lookup throws, and the quoted
        // text names the field and method in the message.
        view = Utils.findRequiredView(source, R.id.tvBc, "field 'tvBc' and method 'onClick'");
        target.tvBc = Utils.castView(view, R.id.tvBc, "field 'tvBc'", TextView.class);
        viewTvBc = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvConditionalRelation, "field 'tvConditionalRelation' and method 'onClick'");
        target.tvConditionalRelation = Utils.castView(view, R.id.tvConditionalRelation, "field 'tvConditionalRelation'", TextView.class);
        viewTvConditionalRelation = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The three lists are bound without listeners. The activity attaches adapters and layout
        // managers to them in initView.
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
        target.recyclerview1 = Utils.findRequiredViewAsType(source, R.id.recyclerview1, "field 'recyclerview1'", RecyclerView.class);
        target.recyclerview2 = Utils.findRequiredViewAsType(source, R.id.recyclerview2, "field 'recyclerview2'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.ivBack, "method 'onClick'");
        viewIvBack = view;
        // Every listener forwards to the same onClick. The debouncing wrapper collapses quick
        // repeated taps into a single call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvAddCondition, "method 'onClick'");
        viewTvAddCondition = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvAddAction, "method 'onClick'");
        viewTvAddAction = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvAddDelayedAction, "method 'onClick'");
        viewTvAddDelayedAction = view;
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
        // A null target means the bindings were already cleared, so a repeated unbind throws
        // rather than detaching listeners twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.tvTitle = null;
        target.tvBc = null;
        target.tvConditionalRelation = null;
        target.recyclerview = null;
        target.recyclerview1 = null;
        target.recyclerview2 = null;

        // Each listener is detached before its view reference is dropped, so the views stop
        // calling into the activity after unbind.
        viewTvBc.setOnClickListener(null);
        viewTvBc = null;
        viewTvConditionalRelation.setOnClickListener(null);
        viewTvConditionalRelation = null;
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
        viewTvAddCondition.setOnClickListener(null);
        viewTvAddCondition = null;
        viewTvAddAction.setOnClickListener(null);
        viewTvAddAction = null;
        viewTvAddDelayedAction.setOnClickListener(null);
        viewTvAddDelayedAction = null;

        this.target = null;
    }
}
