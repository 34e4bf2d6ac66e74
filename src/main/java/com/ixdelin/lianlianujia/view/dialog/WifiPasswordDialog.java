/*
 * Dialog for entering a Wi-Fi password for a network name stored in SharedPreferences under the
 * key wifiname, prefilling the password saved under that name. Each edit runs the app's word
 * filter and clears the field when the filtered text contains mgc tags. Both buttons close the
 * dialog. Confirm reports the name and password through OnCloseListener only when neither is
 * empty.
 */
package com.ixdelin.lianlianujia.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.app.MyApp;
import com.ixdelin.lianlianujia.utils.SharedPreferencesMgr;
import com.ixdelin.lianlianujia.utils.ToastUtils;

public class WifiPasswordDialog extends Dialog implements android.view.View.OnClickListener {


    private TextView oldName;
    private EditText editText;

    private OnCloseListener listener;

    private Button cancel, commint;


    public WifiPasswordDialog(Context context) {
        super(context, R.style.dialog);
    }

    /**
     * The content argument is not stored. Only the three-argument constructor with OnCloseListener
     * sets a listener.
     */
    public WifiPasswordDialog(Context context, int themeResId, String content) {
        super(context, themeResId);
    }

    public WifiPasswordDialog(Context context, int themeResId, OnCloseListener onclose) {
        super(context, themeResId);
        this.listener = onclose;
    }

    protected WifiPasswordDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.popup_shezhi2);
        setCanceledOnTouchOutside(false);
        initView();

    }

    private void initView() {
        oldName = (TextView) findViewById(R.id.edit_name);
        editText = (EditText) findViewById(R.id.edit_pass);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // When filter_jk_info marks a match with <mgc> or </mgc>, a toast says the input
                // contains sensitive words and the field is cleared. setText("") reruns this
                // watcher with empty text.
                String filtered = MyApp.getWordFilter().filter_jk_info(s.toString());
                if(filtered.contains("<mgc>")||filtered.contains("</mgc>")){
                    ToastUtils.showToast("输入内容包含敏感词汇");
                    editText.setText("");
                }
            }
        });
        cancel = (Button) findViewById(R.id.tv_qx);
        commint = (Button) findViewById(R.id.tv_qd);
        cancel.setOnClickListener(this);
        commint.setOnClickListener(this);
        // The stored network name is shown first, and the name is then used as the key of its
        // saved password: name HomeNet reads the password stored under key HomeNet. The inner
        // default wifiname is never used, since this branch runs only when the name is not empty.
        if(!TextUtils.isEmpty(SharedPreferencesMgr.getString("wifiname",""))){
            oldName.setText(SharedPreferencesMgr.getString("wifiname",""));
            if(!TextUtils.isEmpty(SharedPreferencesMgr.getString(SharedPreferencesMgr.getString("wifiname","wifiname"),""))){
                editText.setText(SharedPreferencesMgr.getString(SharedPreferencesMgr.getString("wifiname","wifiname"),""));

            }
        }

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_qx:
                if (listener != null) {
                    // Cancel reports false with two empty strings.
                    listener.onClick(this, false, "", "");
                }
                this.dismiss();
                break;
            case R.id.tv_qd:
                // The emptiness test uses the untrimmed text, while the listener gets trimmed
                // values. Confirm dismisses the dialog even when the listener is skipped.
                if (listener != null && !TextUtils.isEmpty(oldName.getText().toString()) && !TextUtils.isEmpty(editText.getText().toString())) {
                    listener.onClick(this, true, oldName.getText().toString().trim(), editText.getText().toString().trim());
                }
                this.dismiss();

                break;
        }
    }

    /**
     * 实现这个接口，以取得自定义弹出框上的数据和按钮事件
     */
    public interface OnCloseListener {
        /**
         * 点击事件
         *
         * @param dialog  自定义弹出框
         * @param confirm 点击确定按钮时为true，点击取消按钮时为false
         */
        void onClick(Dialog dialog, boolean confirm, String oldName, String newName);
    }
}
