/*
 * Wires the room screen's back and save views to CreateRoomActivity.onViewClicked, on top of the
 * field bindings done by the parent binding class. Both listeners are debouncing click listeners,
 * so a click arriving while a previous one is still being dispatched is dropped. unbind lets the
 * parent clear its bindings first, then detaches these two listeners and drops the view
 * references.
 */
package com.ixdelin.lianlianujia.uirebild.famliy.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdelin.lianlianujia.R;

public class CreateRoomActivity_ViewBinding<T extends CreateRoomActivity> extends CreateFamilyActivity_ViewBinding<T> {
    private View viewIvBack;
    private View viewBtnSave;

    public CreateRoomActivity_ViewBinding(final T target, View source) {
        super(target, source);

        View view;
        // findRequiredView throws an exception naming onViewClicked if the layout lacks this id,
        // so both ivBack and btnSave must exist in the inflated layout.
        view = Utils.findRequiredView(source, R.id.ivBack, "method 'onViewClicked'");
        viewIvBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnSave, "method 'onViewClicked'");
        viewBtnSave = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        super.unbind();
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
        viewBtnSave.setOnClickListener(null);
        viewBtnSave = null;
    }
}
