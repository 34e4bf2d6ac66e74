/*
 * Connects SetLanDevExecuteStateActivity to its layout. The constructor looks up six views into
 * the activity's fields and sends clicks on four others to the activity's single onClick, which
 * tells them apart by view id. unbind undoes all of this and can be called only once.
 */
package com.ixdelin.lianlianujia.uirebild.new_scene.lan_scene.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.jeesoft.widget.pickerview.CharacterPickerView;

import com.ixdelin.lianlianujia.R;

public class SetLanDevExecuteStateActivity_ViewBinding<T extends SetLanDevExecuteStateActivity>
        implements Unbinder {
    /**
     * Non-null while bound; unbind sets it to null and uses that to detect a second call.
     */
    protected T target;

    /**
     * The clickable views are kept so unbind can remove their listeners.
     */
    private View ivBackView;
    private View btnOkView;
    private View rlFunctionView;
    private View rlStateView;

    public SetLanDevExecuteStateActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // ButterKnife's findRequiredViewAsType throws if the id is missing from the layout or the
        // view has a different type, so layout changes must keep these ids and classes.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'",
                TextView.class);
        target.tvDelayTime = Utils.findRequiredViewAsType(source, R.id.tvDelayTime, "field 'tvDelayTime'",
                TextView.class);
        target.pickerView = Utils.findRequiredViewAsType(source, R.id.pickerView, "field 'pickerView'",
                CharacterPickerView.class);
        target.tvFunctionName = Utils.findRequiredViewAsType(source, R.id.tvFunctionName, "field 'tvFunctionName'",
                TextView.class);
        target.tvSymbol = Utils.findRequiredViewAsType(source, R.id.tvSymbol, "field 'tvSymbol'",
                TextView.class);
        target.tvState = Utils.findRequiredViewAsType(source, R.id.tvState, "field 'tvState'",
                TextView.class);
        view = Utils.findRequiredView(source, R.id.ivBack, "method 'onClick'");
        ivBackView = view;
        // DebouncingOnClickListener from ButterKnife drops extra clicks that arrive before it
        // re-enables itself on the main thread, which limits repeated onClick calls from quick
        // taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnOk, "method 'onClick'");
        btnOkView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });

        view =Utils.findRequiredView(source, R.id.rlFunction, "method 'onClick'");
        rlFunctionView =view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });

        view =Utils.findRequiredView(source, R.id.rlState, "method 'onClick'");
        rlStateView =view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // Clearing the activity's view fields and the click listeners stops the views and the
        // binding from holding each other after unbinding.
        target.tvTitle = null;
        target.tvDelayTime = null;
        target.pickerView = null;
        target.tvFunctionName = null;
        target.tvSymbol = null;
        target.tvState = null;

        ivBackView.setOnClickListener(null);
        ivBackView = null;
        btnOkView.setOnClickListener(null);
        btnOkView = null;
        rlFunctionView.setOnClickListener(null);
        rlFunctionView = null;
        rlStateView.setOnClickListener(null);
        rlStateView = null;
        this.target = null;
    }
}
