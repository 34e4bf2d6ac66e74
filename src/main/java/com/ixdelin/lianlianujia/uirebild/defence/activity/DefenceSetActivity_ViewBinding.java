/*
 * Attaches DefenceSetActivity's four annotated fields and its onClick handler to the layout's
 * views, and unbind reverses this. Eight views are wired to onClick: the add icon, the back arrow
 * and six rows. Each lookup is a required one, so every listed id must exist in source. unbind may
 * run only once, because a second call finds target null and throws.
 */
package com.ixdelin.lianlianujia.uirebild.defence.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.view.SwitchViewSuper;

public class DefenceSetActivity_ViewBinding<T extends DefenceSetActivity> implements Unbinder {
    protected T target;

    private View viewIvAdd;

    private View viewIvBack;

    private View viewRlHomeDefense;

    private View viewRlOutDefense;

    private View viewRlWithdrawal;

    private View viewRlHintMusic;

    private View viewRlSecurityRecord;

    private View viewRlCleanSecurityRecords;

    @UiThread
    public DefenceSetActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        View view;
        // The add icon is both a field and a click target. It is looked up once, cast to ImageView
        // for the field, and given a listener that forwards to onClick.
        view = Utils.findRequiredView(source, R.id.ivAdd, "field 'ivAdd' and method 'onClick'");
        target.ivAdd = Utils.castView(view, R.id.ivAdd, "field 'ivAdd'", ImageView.class);
        // Kept in this object so unbind can remove the listener after the activity's field has
        // been cleared.
        viewIvAdd = view;
        // DebouncingOnClickListener filters rapid repeat clicks before forwarding to the activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mPoliceVoiceSwitch = Utils.findRequiredViewAsType(source, R.id.swich1, "field 'mPoliceVoiceSwitch'", SwitchViewSuper.class);
        target.tvHintMusic = Utils.findRequiredViewAsType(source, R.id.tvHintMusic, "field 'tvHintMusic'", TextView.class);
        // These views are bound only for clicks. They are not stored on the activity; each is kept
        // in a private field here purely so unbind can detach it.
        view = Utils.findRequiredView(source, R.id.ivBack, "method 'onClick'");
        viewIvBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rlHomeDefense, "method 'onClick'");
        viewRlHomeDefense = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rlOutDefense, "method 'onClick'");
        viewRlOutDefense = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rlWithdrawal, "method 'onClick'");
        viewRlWithdrawal = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rlHintMusic, "method 'onClick'");
        viewRlHintMusic = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rlSecurityRecord, "method 'onClick'");
        viewRlSecurityRecord = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Clicks on the clear-records row go to the activity's onClick, like every other binding
        // here.
        view = Utils.findRequiredView(source, R.id.rlCleanSecurityRecords, "method 'onClick'");
        viewRlCleanSecurityRecords = view;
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
        // Clears the activity's fields first, then removes each click listener and drops the held
        // views.
        target.tvTitle = null;
        target.ivAdd = null;
        target.mPoliceVoiceSwitch = null;
        target.tvHintMusic = null;

        // Each listener is set to null before its reference is dropped, so the views no longer
        // point back to the activity.
        viewIvAdd.setOnClickListener(null);
        viewIvAdd = null;
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
        viewRlHomeDefense.setOnClickListener(null);
        viewRlHomeDefense = null;
        viewRlOutDefense.setOnClickListener(null);
        viewRlOutDefense = null;
        viewRlWithdrawal.setOnClickListener(null);
        viewRlWithdrawal = null;
        viewRlHintMusic.setOnClickListener(null);
        viewRlHintMusic = null;
        viewRlSecurityRecord.setOnClickListener(null);
        viewRlSecurityRecord = null;
        viewRlCleanSecurityRecords.setOnClickListener(null);
        viewRlCleanSecurityRecords = null;

        this.target = null;
    }
}
