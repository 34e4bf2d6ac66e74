/*
 * Confirm dialog with a content text, an optional title and two buttons whose labels can be
 * replaced. Values given to the constructors and the chained setters are copied into the views
 * once, in onCreate, so they must be set before the dialog is first shown. Button taps are
 * reported through OnCloseListener, which only the four-argument constructor installs.
 */
package com.ixdelin.lianlianujia.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.ixdelin.lianlianujia.R;

public class CommomDialog extends Dialog implements android.view.View.OnClickListener{

    private Context mContext;
    private String content;

    private OnCloseListener listener;
    private String positiveName;
    private String negativeName;
    private String title;
    private TextView titleTxt;
    private TextView submitTxt;
    private TextView cancelTxt;
    private TextView contentTxt;


    /**
     * Unlike the other public constructors, this one passes no theme and sets no content, so
     * content stays null, which TextView shows as empty text.
     */
    public CommomDialog(Context context) {
        super(context);
        this.mContext=context;
    }

    public CommomDialog(Context context, String content) {
        super(context, R.style.dialog);
        this.mContext = context;
        this.content = content;
    }

    public CommomDialog(Context context, int themeResId,String content) {
        super(context, themeResId);
        this.mContext=context;
        this.content = content;
    }
    public CommomDialog(Context context, int themeResId,String content,OnCloseListener onclose) {
        super(context, themeResId);
        this.mContext=context;
        this.content = content;
        this.listener=onclose;
    }

    protected CommomDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.mContext=context;
    }

    /**
     * For String arguments, this String overload is picked over Dialog.setTitle(CharSequence). It
     * fills the layout's title view rather than the window title.
     */
    public CommomDialog setTitle(String title){
        this.title=title;
        return this;
    }

    public CommomDialog setPositiveButton(String name){
        this.positiveName = name;
        return this;
    }

    public CommomDialog setNegativeButton(String name){
        this.negativeName = name;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_commom);
        // Only the buttons close it, not touches outside.
        setCanceledOnTouchOutside(false);
        initView();

    }

    private void initView() {
        contentTxt= (TextView) findViewById(R.id.content);
        titleTxt= (TextView) findViewById(R.id.title);
        submitTxt= (TextView) findViewById(R.id.submit);
        submitTxt.setOnClickListener(this);
        cancelTxt= (TextView) findViewById(R.id.cancel);
        cancelTxt.setOnClickListener(this);
        contentTxt.setText(content);
        // Empty or null labels keep the text defined in the dialog_commom layout.
        if(!TextUtils.isEmpty(positiveName)){
            submitTxt.setText(positiveName);
        }
        if(!TextUtils.isEmpty(negativeName)){
            cancelTxt.setText(negativeName);
        }

        if(!TextUtils.isEmpty(title)){
            titleTxt.setText(title);
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel:
                if (listener != null) {
                    listener.onClick(this, false);
                }
                // Cancel notifies and then closes the dialog. The submit branch below only
                // notifies, so the dialog stays open unless the listener dismisses the Dialog it
                // receives.
                this.dismiss();
                break;
            case R.id.submit:
                if (listener != null) {
                    listener.onClick(this, true );
                }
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
         * @param dialog
         * 自定义弹出框
         * @param confirm
         * 点击确定按钮时为true，点击取消按钮时为false
         */
        void onClick(Dialog dialog, boolean confirm);
    }
}
