/*
 * Connects AddReferrerDelayedActionActivity to its layout: five views are found by id and stored
 * in the activity's fields, and three buttons forward clicks to the activity's onClick.
 * findRequiredView and findRequiredViewAsType fail at bind time if an id is absent or the view has
 * another type, and the quoted text names the field or method in the error message. unbind clears
 * each field, removes the three listeners and drops the target, so the activity must not use those
 * views afterwards.
 */
package com.ixdelin.lianlianujia.uirebild.new_scene.referrer_scene.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.jeesoft.widget.pickerview.CharacterPickerView;

import com.ixdelin.lianlianujia.R;

public class AddReferrerDelayedActionActivity_ViewBinding<T extends AddReferrerDelayedActionActivity> implements Unbinder {
    protected T target;

    /**
     * Clickable views are kept here so unbind can remove their listeners.
     */
    private View tvBcView;
    private View ivBackView;
    private View tvAddActionView;

    public AddReferrerDelayedActionActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        // tvBc is both a field and a click source, so it is found as a plain view first and then
        // cast.
        View tvBcView = Utils.findRequiredView(source, R.id.tvBc, "field 'tvBc' and method 'onClick'");
        target.tvBc = Utils.castView(tvBcView, R.id.tvBc, "field 'tvBc'", TextView.class);
        this.tvBcView = tvBcView;
        // DebouncingOnClickListener filters rapid repeat clicks before calling doClick.
        tvBcView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
        target.pickerView = Utils.findRequiredViewAsType(source, R.id.pickerView, "field 'pickerView'", CharacterPickerView.class);
        target.tvDelayTime = Utils.findRequiredViewAsType(source, R.id.tvDelayTime, "field 'tvDelayTime'", TextView.class);

        // The back and add buttons are not fields; they are found only to attach click forwarding.
        View ivBackView = Utils.findRequiredView(source, R.id.ivBack, "method 'onClick'");
        this.ivBackView = ivBackView;
        ivBackView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        View tvAddActionView = Utils.findRequiredView(source, R.id.tvAddAction, "method 'onClick'");
        this.tvAddActionView = tvAddActionView;
        tvAddActionView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Calling unbind twice throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvTitle = null;
        target.tvBc = null;
        target.recyclerview = null;
        target.pickerView = null;
        target.tvDelayTime = null;

        this.tvBcView.setOnClickListener(null);
        this.tvBcView = null;

        this.ivBackView.setOnClickListener(null);
        this.ivBackView = null;

        this.tvAddActionView.setOnClickListener(null);
        this.tvAddActionView = null;

        this.target = null;
    }
}
