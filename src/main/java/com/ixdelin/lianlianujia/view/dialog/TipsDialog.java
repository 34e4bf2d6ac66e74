/*
 * Shows a confirmation dialog with an optional name line and tips text, plus two buttons that
 * report the user's choice. The constructor stores the texts and listener; onCreate inflates the
 * layout and wires both buttons to this dialog's onClick, which calls onCancel or onSure on the
 * listener and then dismisses. Touches outside the dialog do not close it.
 */
package com.ixdelin.lianlianujia.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ixdelin.lianlianujia.R;

public class TipsDialog extends Dialog implements View.OnClickListener {
    private OnCloseListener listener;
    private String strOldName;
    private String strTipsContent;
    private TextView oldName, tipsContent;
    private Button cancel, commint;

    public interface OnCloseListener {
        public abstract void onCancel();
        public abstract void onSure();
    }

    public TipsDialog(Context context, String strOldName, String strTipsContent, OnCloseListener listener) {
        super(context, R.style.dialog);
        this.strOldName = strOldName;
        this.strTipsContent = strTipsContent;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.diglog_tips);
        setCanceledOnTouchOutside(false);
        initView();
    }

    private void initView() {
        oldName = findViewById(R.id.tv_old);
        tipsContent = findViewById(R.id.tips_content);
        cancel = findViewById(R.id.tv_qx);
        commint = findViewById(R.id.tv_qd);
        cancel.setOnClickListener(this);
        commint.setOnClickListener(this);
        // A null string leaves that view showing whatever text the layout gives it.
        if(strOldName != null)  oldName.setText(strOldName);
        if(strTipsContent != null)  tipsContent.setText(strTipsContent);
    }

    @Override
    public void onClick(View v) {
        // Any other view id matches no case, so nothing is called and the dialog stays open; each
        // button calls the listener before dismissing.
        switch (v.getId()) {
            case R.id.tv_qx:
                listener.onCancel();
                dismiss();
                break;
            case R.id.tv_qd:
                listener.onSure();
                dismiss();
                break;
        }
    }
}
