/*
 * Shows a dialog that cannot be closed by touching outside it, with its tick view checked when
 * created; two seconds later, via the caller's handler, it unchecks the tick, notifies the
 * caller's cancel listener and dismisses itself.
 */
package com.ixdelin.lianlianujia.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

import com.github.chengang.library.TickView;
import com.ixdelin.lianlianujia.R;

public class TickViewDialog extends Dialog {
    private OnCancelListener listener;
    private Handler handler;
    private TickView tickView;

    public interface OnCancelListener{
        public void onCancel();
    }

    public TickViewDialog(Context context, Handler handler, OnCancelListener listener) {
        super(context, R.style.dialog);
        this.handler = handler;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_tickview);
        setCanceledOnTouchOutside(false);
        initView();
    }

    private void initView() {
        tickView = findViewById(R.id.tick_view);
        tickView.setChecked(true);
        // The delay is posted on the caller's handler, so the callback runs on that handler's
        // thread; the listener is told before dismiss, while the dialog is still showing.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                tickView.setChecked(false);
                listener.onCancel();
                dismiss();
            }
        }, 2000);
    }
}
