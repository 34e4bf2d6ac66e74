/*
 * ButterKnife view binder for EditManualSceneActivity. The constructor looks up the required views
 * in the source view, assigns four of them to the activity's fields, and gives four clickable
 * views a DebouncingOnClickListener that forwards to target.onClick. It keeps its own references
 * to those clickable views so unbind can detach their listeners. unbind clears the fields,
 * listeners and target, and can run only once.
 */
package com.ixdelin.lianlianujia.uirebild.new_scene.custom_scene.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdelin.lianlianujia.R;

public class EditManualSceneActivity_ViewBinding<T extends EditManualSceneActivity> implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind call is detected.
     */
    protected T target;

    /**
     * Kept only so unbind can remove this view's click listener.
     */
    private View viewIvBack;

    private View viewTvBc;

    private View viewTvAddAction;

    private View viewTvAddDelayedAction;

    public EditManualSceneActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws when the id is missing from the layout or the view is not
        // a TextView, so a layout change fails here at binding time.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        // tvBc is both a bound field and a click source, so it is looked up once and then cast.
        view = Utils.findRequiredView(source, R.id.tvBc, "field 'tvBc' and method 'onClick'");
        target.tvBc = Utils.castView(view, R.id.tvBc, "field 'tvBc'", TextView.class);
        viewTvBc = view;
        // The debouncing listener drops taps that come too soon after the last one before
        // forwarding to onClick, which then switches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.recyclerview1 = Utils.findRequiredViewAsType(source, R.id.recyclerview1, "field 'recyclerview1'", RecyclerView.class);
        target.recyclerview2 = Utils.findRequiredViewAsType(source, R.id.recyclerview2, "field 'recyclerview2'", RecyclerView.class);
        // ivBack, tvAddAction and tvAddDelayedAction get listeners only, without fields in the
        // activity.
        view = Utils.findRequiredView(source, R.id.ivBack, "method 'onClick'");
        viewIvBack = view;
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
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.tvTitle = null;
        target.tvBc = null;
        target.recyclerview1 = null;
        target.recyclerview2 = null;

        // Listeners are detached before the references are cleared, so the views no longer hold
        // the activity.
        viewTvBc.setOnClickListener(null);
        viewTvBc = null;
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
        viewTvAddAction.setOnClickListener(null);
        viewTvAddAction = null;
        viewTvAddDelayedAction.setOnClickListener(null);
        viewTvAddDelayedAction = null;

        this.target = null;
    }
}
