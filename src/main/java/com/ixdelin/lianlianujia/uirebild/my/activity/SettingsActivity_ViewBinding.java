/*
 * Binds the settings screen's title, LAN switch and cache-size label to the activity. It sends
 * clicks from the back icon and the language, message, cache-clear and about rows to the
 * activity's onViewClicked. The activity tells these five sources apart by view id. Each clickable
 * view is kept in a private field so unbind() can detach its listener and drop the reference.
 */
package com.ixdelin.lianlianujia.uirebild.my.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.view.SwitchViewSuper;

public class SettingsActivity_ViewBinding<T extends SettingsActivity> implements Unbinder {
    protected T target;

    /**
     * These five views are stored only so unbind() can clear their listeners; none of them is an
     * activity field.
     */
    private View ivBackView;
    private View rlLanguageSetView;
    private View rlMsgSetView;
    private View rlCacheClearView;
    private View rlAboutView;

    public SettingsActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // Each required lookup throws if the id is missing from the layout or is not of the given
        // type. The quoted text names the field in that error message.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.swichJyw = Utils.findRequiredViewAsType(source, R.id.swichJyw, "field 'swichJyw'", SwitchViewSuper.class);
        target.tvCacheSize = Utils.findRequiredViewAsType(source, R.id.tvCacheSize, "field 'tvCacheSize'", TextView.class);
        // The variable view is reused for each clickable id in turn; its current value is copied
        // to the matching field before the next lookup.
        View view = Utils.findRequiredView(source, R.id.ivBack, "method 'onViewClicked'");
        ivBackView = view;
        // Every listener forwards to the same method. Adding a clickable row means adding a case
        // for its id in SettingsActivity.onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rlLanguageSet, "method 'onViewClicked'");
        rlLanguageSetView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rlMsgSet, "method 'onViewClicked'");
        rlMsgSetView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rlCacheClear, "method 'onViewClicked'");
        rlCacheClearView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rlAbout, "method 'onViewClicked'");
        rlAboutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind() throws, because the target was nulled by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvTitle = null;
        target.swichJyw = null;
        target.tvCacheSize = null;

        // Removing each listener before nulling the field stops the views from keeping the
        // activity reachable.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        rlLanguageSetView.setOnClickListener(null);
        rlLanguageSetView = null;
        rlMsgSetView.setOnClickListener(null);
        rlMsgSetView = null;
        rlCacheClearView.setOnClickListener(null);
        rlCacheClearView = null;
        rlAboutView.setOnClickListener(null);
        rlAboutView = null;

        // Nulling the target last marks the binding as spent.
        this.target = null;
    }
}
