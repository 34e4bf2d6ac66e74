/*
 * Dialog for entering or renaming a piece of text. It preloads the existing content and a hint,
 * checks the trimmed input on confirm, and reports through OnCancelListener. A failed check writes
 * a message into tvTipsContent and keeps the dialog open. A pass hands the text to onConfirm and
 * closes the dialog. Cancel calls onCancel and closes it.
 */
package com.ixdelin.lianlianujia.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.utils.StringUtils;

/**
 * 自定义对话框
 */
public class NewInputContentDialog extends Dialog implements View.OnClickListener {

    private Context context;
    //自定义布局控件的变量名
    private TextView tvTitle;
    private EditText etName;
    private TextView tvTipsContent;

    //自定义布局参数
    private String title;
    private String content;
    private String hint;
    private int lengthLimit;
    private OnCancelListener listener;

    /**
     * 自定义Dialog构造方法
     *
     * @param context 对话框的上下文
     */
    public NewInputContentDialog(Context context, String title, String content, String hint, int lengthLimit, OnCancelListener listener) {
        super(context, R.style.dialog);
        this.context = context;
        this.title = title;
        this.content = content;
        this.hint = hint;
        this.lengthLimit = lengthLimit;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_input_content_diglog);//绑定自定义的布局
        setCanceledOnTouchOutside(false);
        initView();
    }

    /**
     * 初始化View
     */
    private void initView() {
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        tvTitle.setText(title);
        etName = (EditText) findViewById(R.id.etName);
        if (!TextUtils.isEmpty(content)) {//显示原名称
            etName.setText(content);
            // Puts the cursor after the preloaded text.
            etName.setSelection(content.length());
        }
        if (!TextUtils.isEmpty(hint)) {
            etName.setHint(hint);
        }
        tvTipsContent = (TextView) findViewById(R.id.tvTipsContent);
        findViewById(R.id.tvCancel).setOnClickListener(this);
        findViewById(R.id.tvConfirm).setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvCancel://取消
                listener.onCancel();
                dismiss();
                break;
            case R.id.tvConfirm://确定
                String strContent = etName.getText().toString().trim();
                // Checks run in order, and the first one that matches stops the rest. First comes
                // the StringUtils.noContainsEmoji result: a true value shows linkagescene_tost_7.
                // Then empty input, then input equal to the original content, then length.
                if (StringUtils.noContainsEmoji(strContent)) {
                    tvTipsContent.setText(context.getString(R.string.linkagescene_tost_7));
                    return;
                } else if (strContent.equals("")) {
                    tvTipsContent.setText(context.getString(R.string.please_enter_content));
                    return;
                } else if (content != null && strContent.equals(content)) {
                    tvTipsContent.setText(context.getString(R.string.please_enter_new_content));
                    return;
                } else if (lengthLimit > 0 && strContent.length() > lengthLimit) {
                    tvTipsContent.setText("内容长度不能大于" + lengthLimit);
                    return;
                } else {
                    listener.onConfirm(strContent);
                }
                dismiss();
                break;
        }

    }

    /**
     * 自定义按钮点击事件接口
     */
    public interface OnCancelListener {
        void onCancel();

        void onConfirm(String content);
    }
}
