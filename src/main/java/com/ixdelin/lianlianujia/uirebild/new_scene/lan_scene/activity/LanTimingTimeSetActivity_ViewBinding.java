/*
 * Connects LanTimingTimeSetActivity to its layout through ButterKnife. The constructor looks up
 * seven views by id and assigns them to the activity's fields. It also routes clicks on six other
 * views to the activity's single onClick, which switches on the view id. The clickable views are
 * kept in fields so unbind can detach their listeners. unbind then clears the activity fields, the
 * listeners and the target, and a second call throws IllegalStateException.
 */
package com.ixdelin.lianlianujia.uirebild.new_scene.lan_scene.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.jeesoft.widget.pickerview.CharacterPickerView;

import com.ixdelin.lianlianujia.R;

public class LanTimingTimeSetActivity_ViewBinding<T extends LanTimingTimeSetActivity> implements Unbinder {
    /**
     * Cleared by unbind; null marks the bindings as already released.
     */
    protected T target;

    private View viewIvBack;
    private View viewRlAppointTime;
    private View viewRlSunrise;
    private View viewRlSunset;
    private View viewRlRepeat;
    private View viewBtnOk;

    public LanTimingTimeSetActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws, naming the field, when the id is missing from source or
        // the view has another type, so the layout and these fields must stay in step.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.tvAppointTime = Utils.findRequiredViewAsType(source, R.id.tvAppointTime, "field 'tvAppointTime'", TextView.class);
        target.ivAppointTime = Utils.findRequiredViewAsType(source, R.id.ivAppointTime, "field 'ivAppointTime'", ImageView.class);
        target.pickerView = Utils.findRequiredViewAsType(source, R.id.pickerView, "field 'pickerView'", CharacterPickerView.class);
        target.ivSunrise = Utils.findRequiredViewAsType(source, R.id.ivSunrise, "field 'ivSunrise'", ImageView.class);
        target.ivSunset = Utils.findRequiredViewAsType(source, R.id.ivSunset, "field 'ivSunset'", ImageView.class);
        target.tvRepeat = Utils.findRequiredViewAsType(source, R.id.tvRepeat, "field 'tvRepeat'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ivBack, "method 'onClick'");
        viewIvBack = view;
        // The debouncing listener drops further clicks until the pending one has run, so a quick
        // double tap on OK posts only one event.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rlAppointTime, "method 'onClick'");
        viewRlAppointTime = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rlSunrise, "method 'onClick'");
        viewRlSunrise = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rlSunset, "method 'onClick'");
        viewRlSunset = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rlRepeat, "method 'onClick'");
        viewRlRepeat = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnOk, "method 'onClick'");
        viewBtnOk = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        // The local copy lets the null check and the field clearing work on one reference.
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.tvTitle = null;
        target.tvAppointTime = null;
        target.ivAppointTime = null;
        target.pickerView = null;
        target.ivSunrise = null;
        target.ivSunset = null;
        target.tvRepeat = null;

        // Removing the listeners stops the views from holding the anonymous listeners, which
        // capture the activity.
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
        viewRlAppointTime.setOnClickListener(null);
        viewRlAppointTime = null;
        viewRlSunrise.setOnClickListener(null);
        viewRlSunrise = null;
        viewRlSunset.setOnClickListener(null);
        viewRlSunset = null;
        viewRlRepeat.setOnClickListener(null);
        viewRlRepeat = null;
        viewBtnOk.setOnClickListener(null);
        viewBtnOk = null;

        this.target = null;
    }
}
