/*
 * Connects AddTimingConditionActivity to its layout. The constructor looks up seven views by id
 * and stores them in the activity's fields, then wires six clickable views to the activity's
 * onClick through DebouncingOnClickListener. unbind reverses this by nulling those fields,
 * detaching the listeners and dropping the target, so it can run once; a second call throws
 * IllegalStateException. The lookups use the required-view helpers, which fail when an id is
 * missing from the layout.
 */
package com.ixdelin.lianlianujia.uirebild.new_scene.custom_scene.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.jeesoft.widget.pickerview.CharacterPickerView;

import com.ixdelin.lianlianujia.R;

public class AddTimingConditionActivity_ViewBinding<T extends AddTimingConditionActivity> implements Unbinder {
    protected T target;

    /**
     * Kept only so unbind can detach the click listeners set in the constructor.
     */
    private View viewBack;
    private View viewAppointTime;
    private View viewSunrise;
    private View viewSunset;
    private View viewRepeat;
    private View viewOk;

    public AddTimingConditionActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // The description string names the field in the error raised when the view cannot be
        // found.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.tvAppointTime = Utils.findRequiredViewAsType(source, R.id.tvAppointTime, "field 'tvAppointTime'", TextView.class);
        target.ivAppointTime = Utils.findRequiredViewAsType(source, R.id.ivAppointTime, "field 'ivAppointTime'", ImageView.class);
        target.pickerView = Utils.findRequiredViewAsType(source, R.id.pickerView, "field 'pickerView'", CharacterPickerView.class);
        target.ivSunrise = Utils.findRequiredViewAsType(source, R.id.ivSunrise, "field 'ivSunrise'", ImageView.class);
        target.ivSunset = Utils.findRequiredViewAsType(source, R.id.ivSunset, "field 'ivSunset'", ImageView.class);
        target.tvRepeat = Utils.findRequiredViewAsType(source, R.id.tvRepeat, "field 'tvRepeat'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ivBack, "method 'onClick'");
        viewBack = view;
        // The debouncing wrapper filters clicks that arrive in quick succession before forwarding
        // to onClick, which branches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rlAppointTime, "method 'onClick'");
        viewAppointTime = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rlSunrise, "method 'onClick'");
        viewSunrise = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rlSunset, "method 'onClick'");
        viewSunset = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rlRepeat, "method 'onClick'");
        viewRepeat = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnOk, "method 'onClick'");
        viewOk = view;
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
        // Guards against a second unbind, when every reference has already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvTitle = null;
        target.tvAppointTime = null;
        target.ivAppointTime = null;
        target.pickerView = null;
        target.ivSunrise = null;
        target.ivSunset = null;
        target.tvRepeat = null;

        // Listeners are removed before the references are dropped, so the views stop calling back
        // into the activity.
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewAppointTime.setOnClickListener(null);
        viewAppointTime = null;
        viewSunrise.setOnClickListener(null);
        viewSunrise = null;
        viewSunset.setOnClickListener(null);
        viewSunset = null;
        viewRepeat.setOnClickListener(null);
        viewRepeat = null;
        viewOk.setOnClickListener(null);
        viewOk = null;

        // Clearing target last makes the null check above fail on any later call.
        this.target = null;
    }
}
