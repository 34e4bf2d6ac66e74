/*
 * Shows a dialog with two choices and a cancel entry, and reports which choice was tapped to the
 * OnSelectListener given at construction. onCreate inflates the layout, pads the window and wires
 * all three views to this dialog's single onClick, which dispatches on view id. A choice calls the
 * listener and then dismisses; cancel or a tap outside closes the dialog with no callback.
 */
package com.ixdelin.lianlianujia.uirebild.daily.health.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixdelin.lianlianujia.R;

/**
 * 选择操作的弹窗
 */

public class AddHealthRoleDialog extends Dialog implements View.OnClickListener {
    private LinearLayout llCreateRole;
    private LinearLayout llSeeRole;
    private TextView tvCancel;
    private OnSelectListener onSelectListener;

    /**
     * @param context  上下文
     * @param listener 创建信息 / 查看信息 的回调
     */
    public AddHealthRoleDialog(Context context, OnSelectListener listener) {
        super(context, R.style.dialog);
        this.onSelectListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_add_health_role);
        Window w = getWindow();
        // Pads only the bottom of the window's decor view by 70 pixels, which lifts the content
        // away from the lower edge.
        w.getDecorView().setPadding(0, 0, 0, 70);
        setCanceledOnTouchOutside(true);
        initView();
    }

    private void initView() {
        // All three lookups need setContentView to have run first, which onCreate does just before
        // calling initView.
        llCreateRole = this.findViewById(R.id.llCreateRole);
        llCreateRole.setOnClickListener(this);
        llSeeRole = this.findViewById(R.id.llSeeRole);
        llSeeRole.setOnClickListener(this);
        tvCancel = this.findViewById(R.id.tvCancel);
        tvCancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.llCreateRole) {
            // The callback runs before dismiss, so the listener is called while the dialog is
            // still showing.
            onSelectListener.onCreateRole();
            dismiss();
        } else if (id == R.id.llSeeRole) {
            onSelectListener.onSeeRole();
            dismiss();
        } else if (id == R.id.tvCancel) {
            dismiss();
        }
    }

    public interface OnSelectListener {
        void onCreateRole();

        void onSeeRole();
    }
}
