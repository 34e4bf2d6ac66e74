/*
 * Shows a title and a message with a single confirm button. Tapping it calls the listener and then
 * closes the dialog, and taps outside are ignored.
 */
package com.ixdelin.lianlianujia.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ixdelin.lianlianujia.R;

public class NewTipsSingleDialog extends Dialog implements View.OnClickListener {


    private TextView tipsContent, tvTipsTile;
    private String strTipsContent, strTipsTile;
    /**
     * Called without a null check, so it must be set.
     */
    private OnCancelListener listener;


    public NewTipsSingleDialog(Context context, String strTipsTile, String strTipsContent, OnCancelListener listener) {
        super(context, R.style.dialog);
        this.strTipsTile = strTipsTile;
        this.strTipsContent = strTipsContent;
        this.listener = listener;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_tips_single_diglog);
        setCanceledOnTouchOutside(false);
        initView();
    }


    private void initView() {
        tvTipsTile = findViewById(R.id.tvTipsTile);
        // Title and message are applied when the dialog is first created, not in the constructor.
        tvTipsTile.setText(strTipsTile);
        tipsContent = findViewById(R.id.tipsContent);
        tipsContent.setText(strTipsContent);
        findViewById(R.id.tvConfirm).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvConfirm:
                listener.onConfirm();
                dismiss();
                break;
        }
    }

    /**
     * Holds only the confirm callback. It is separate from Dialog's own cancel listener, so
     * closing with the back key doesn't reach it.
     */
    public interface OnCancelListener {
        void onConfirm();
    }

}
