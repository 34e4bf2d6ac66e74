/*
 * Dialog that shows fixed instructions asking the user to connect manually to the gateway's
 * hotspot, named like HHGW_ followed by the last four MAC digits. Its two buttons both report to
 * OnShuruClcikLisenter and then close the dialog. The listener comes from the three-argument
 * constructor or from the setter, and it must be set before a button is tapped.
 */
package com.ixdelin.lianlianujia.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ixdelin.lianlianujia.R;

public class GatewayHotspotDialog extends Dialog implements android.view.View.OnClickListener {


    private TextView titele;

    private OnShuruClcikLisenter onShuruClcikLisenter;

    public GatewayHotspotDialog(Context context) {
        super(context, R.style.dialog);
    }

    /**
     * The content argument is not kept, so the text always starts as the fixed instruction set in
     * initView.
     */
    public GatewayHotspotDialog(Context context, int themeResId, String content) {
        super(context, themeResId);
    }

    public GatewayHotspotDialog(Context context, int themeResId, OnShuruClcikLisenter onShuruClcikLisenter) {
        super(context, themeResId);
        this.onShuruClcikLisenter = onShuruClcikLisenter;
    }

    protected GatewayHotspotDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.popup_yidenglu);
        setCanceledOnTouchOutside(false);
        initView();

    }

    /**
     * titele is assigned in initView, so this works only once onCreate has run. A call then
     * replaces the fixed instruction text.
     */
    public void setTitele(String titel) {
        this.titele.setText(titel);
    }

    private void initView() {
        titele = (TextView) findViewById(R.id.tv_content);
        titele.setText("为了确保您配网成功，请手动连接网关热点，如HHGW_xxxx(xxxx为设备MAC地址最后四位)");
        findViewById(R.id.tv_msq).setOnClickListener(this);
        findViewById(R.id.tv_qx).setOnClickListener(this);

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // tv_qx maps to onDissmiss and tv_msq to onClick, and each calls the listener before
            // dismissing.
            case R.id.tv_qx:
                onShuruClcikLisenter.onDissmiss();
                this.dismiss();
                break;
            case R.id.tv_msq:
                onShuruClcikLisenter.onClick();
                this.dismiss();
                break;
        }
    }

    public void setOnShuruClcikLisenter(OnShuruClcikLisenter onShuruClcikLisenter) {
        this.onShuruClcikLisenter = onShuruClcikLisenter;
    }

    public interface OnShuruClcikLisenter {
        void onDissmiss();

        void onClick();
    }
}
