/*
 * Shows a message with cancel and confirm buttons, or, in single-button mode, only a confirm
 * button whose label can be replaced. The constructor stores the message, label and mode, and
 * initView applies them when the dialog is first created. Each button calls its listener method
 * before the dialog closes.
 */
package com.ixdelin.lianlianujia.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.ixdelin.lianlianujia.R;

public class NewWarmTipsDialog extends Dialog implements View.OnClickListener {


    private TextView tipsContent, tvCancel, tvConfirm;
    private String strTipsContent, buttonContent ;
    /**
     * When true, cancel is hidden and buttonContent may relabel confirm.
     */
    private boolean isHideButton;
    private OnCancelListener listener;


    public NewWarmTipsDialog(Context context, String strTipsContent,String buttonContent, boolean isHideButton, OnCancelListener listener) {
        super(context, R.style.dialog);
        this.strTipsContent = strTipsContent;
        this.listener = listener;
        this.buttonContent = buttonContent;
        this.isHideButton = isHideButton;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_warm_tips_diglog);
        setCanceledOnTouchOutside(false);
        initView();
    }


    private void initView() {
        tipsContent = findViewById(R.id.tipsContent);
        tipsContent.setText(strTipsContent);
        tvCancel = findViewById(R.id.tvCancel);
        tvCancel.setOnClickListener(this);
        tvConfirm = findViewById(R.id.tvConfirm);
        tvConfirm.setOnClickListener(this);
        // The mode is applied after both buttons are wired, so a hidden cancel button still has
        // its listener attached.
        if (isHideButton){
            tvCancel.setVisibility(View.GONE);
            // A null or empty label keeps the layout's confirm text. buttonContent is ignored
            // entirely when isHideButton is false.
            if (!TextUtils.isEmpty(buttonContent)){
                tvConfirm.setText(buttonContent);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvCancel:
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
     * Closing with the back key reaches neither method.
     */
    public interface OnCancelListener {
        void onCancel();
        void onConfirm();
    }
}
