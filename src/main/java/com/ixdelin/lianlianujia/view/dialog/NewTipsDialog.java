/*
 * Asks a two-way question: it shows the given message with cancel and confirm buttons, calls the
 * matching listener method, then closes. Taps outside don't close it.
 */
package com.ixdelin.lianlianujia.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ixdelin.lianlianujia.R;

public class NewTipsDialog extends Dialog implements View.OnClickListener {


    private TextView tipsContent;
    private String strTipsContent;
    /**
     * Both buttons call this without a null check, so it must be set.
     */
    private OnCancelListener listener;


    public NewTipsDialog(Context context, String strTipsContent, OnCancelListener listener) {
        super(context, R.style.dialog);
        this.strTipsContent = strTipsContent;
        this.listener = listener;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_tips_diglog);
        setCanceledOnTouchOutside(false);
        initView();
    }


    private void initView() {
        tipsContent = findViewById(R.id.tipsContent);
        tipsContent.setText(strTipsContent);
        findViewById(R.id.tvCancel).setOnClickListener(this);
        findViewById(R.id.tvConfirm).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvCancel:
                // The callback runs before dismiss.
                listener.onCancel();
                dismiss();
                break;
            case R.id.tvConfirm:
                listener.onConfirm();
                dismiss();
                break;
        }
    }

    /**
     * This is separate from Dialog's own cancel listener, so closing with the back key calls
     * neither method.
     */
    public interface OnCancelListener {
        void onCancel();
        void onConfirm();
    }
}
