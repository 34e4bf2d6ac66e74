/*
 * Looks up the views of CreateSceneActivity's layout by id, stores them in the activity's fields,
 * and sends clicks on four of them to the activity's onClick. The constructor does every lookup
 * and wires every listener at once. unbind undoes this by nulling the activity's fields, detaching
 * each listener and dropping the target, and it may run only once.
 */
package com.ixdelin.lianlianujia.uirebild.new_scene.custom_scene.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdelin.lianlianujia.R;

public class CreateSceneActivity_ViewBinding<T extends CreateSceneActivity> implements Unbinder {
    protected T target;

    /**
     * Each clicked view is also kept here, apart from the activity's field, so unbind can detach
     * its listener. ivBack has no activity field at all.
     */
    private View viewTvBc;

    private View viewTvEnable;

    private View viewTvEdit;

    private View viewIvBack;

    public CreateSceneActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // If a view is missing from the layout or is of the wrong class, this lookup throws, and
        // the quoted description names the field in the message.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tvBc, "field 'tvBc' and method 'onClick'");
        target.tvBc = Utils.castView(view, R.id.tvBc, "field 'tvBc'", TextView.class);
        viewTvBc = view;
        // The debouncing listener drops a further tap that arrives before the previous one has
        // been released, so a quick double tap reaches onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.etSceneName = Utils.findRequiredViewAsType(source, R.id.etSceneName, "field 'etSceneName'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tvEnable, "field 'tvEnable' and method 'onClick'");
        target.tvEnable = Utils.castView(view, R.id.tvEnable, "field 'tvEnable'", TextView.class);
        viewTvEnable = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvEdit, "field 'tvEdit' and method 'onClick'");
        target.tvEdit = Utils.castView(view, R.id.tvEdit, "field 'tvEdit'", TextView.class);
        viewTvEdit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvSceneTypePrompt = Utils.findRequiredViewAsType(source, R.id.tvSceneTypePrompt, "field 'tvSceneTypePrompt'", TextView.class);
        target.tvCaution = Utils.findRequiredViewAsType(source, R.id.tvCaution, "field 'tvCaution'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ivBack, "method 'onClick'");
        viewIvBack = view;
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
        // target also serves as the bound flag: a second unbind finds it null and throws instead
        // of touching views that were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.tvTitle = null;
        target.tvBc = null;
        target.etSceneName = null;
        target.tvEnable = null;
        target.tvEdit = null;
        target.tvSceneTypePrompt = null;
        target.tvCaution = null;

        // Listeners are removed as well, because they hold a reference to the activity and would
        // otherwise outlive the binding.
        viewTvBc.setOnClickListener(null);
        viewTvBc = null;
        viewTvEnable.setOnClickListener(null);
        viewTvEnable = null;
        viewTvEdit.setOnClickListener(null);
        viewTvEdit = null;
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;

        this.target = null;
    }
}
