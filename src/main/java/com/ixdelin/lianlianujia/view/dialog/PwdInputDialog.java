/*
 * Asks for a password and compares it with an expected value passed in as content. ButterKnife
 * binds the fields and button clicks in onCreate. On confirm, a match reports the password with
 * true and closes the dialog, while a mismatch shows an error toast and clears the field. Cancel
 * reports an empty string with false. Without a listener, cancel still closes the dialog but
 * confirm does nothing.
 */
package com.ixdelin.lianlianujia.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.utils.ToastUtils;

public class PwdInputDialog extends Dialog implements View.OnClickListener {

    @BindView(R.id.tv_old)
    TextView tvOld;
    @BindView(R.id.edit)
    EditText editPwd;
    @BindView(R.id.btn_qx)
    Button btnQx;
    @BindView(R.id.btn_qd)
    Button btnQd;

    private Context context;
    private String title;
    /**
     * The expected password. Confirm compares it with equals against the trimmed input, so it must
     * be non-null whenever a listener is set.
     */
    private String content;
    private OnConfirmListener listener;

    public PwdInputDialog(Context context, int themeResId, String title, String content, OnConfirmListener listener) {
        super(context, themeResId);
        this.context = context;
        this.title = title;
        this.content = content;
        this.listener = listener;
    }
    /**
     * No listener is stored here, so the confirm button has no effect.
     */
    public PwdInputDialog(Context context, int themeResId,String title,String content) {
        super(context, themeResId);
        this.context = context;
        this.title = title;
        this.content = content;
    }
    /**
     * Leaves title and content null, so the layout's own title text stays.
     */
    public PwdInputDialog(Context context) {
        super(context, R.style.dialog);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Resizes the window when the keyboard opens so the input field stays visible.
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setContentView(R.layout.popup_input_pwd);
        // Binding must come after setContentView because the bound views exist only then. It also
        // routes btn_qx and btn_qd clicks to onClick.
        ButterKnife.bind(this);
        setCanceledOnTouchOutside(false);
        initView();
    }

    /**
     * 初始化相关信息
     */
    private void initView() {
        // A null or empty title keeps the layout's default text.
        if (title != null && !title.equals("")) {
            tvOld.setText(title);

        }
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.btn_qx:
                // 如果设置了监听
                if (listener != null) {
                    // 回调取消结果
                    listener.onGetPwd("", false);
                }
                // 取消弹窗
                dismiss();
                break;
            case R.id.btn_qd:
                // The input is trimmed before comparing, so content "1234" matches a typed " 1234
                // ".
                String pasword = editPwd.getText().toString().trim();
                if (listener != null) {
                    if (content.equals(pasword)) {
                        // 监听确定事件
                        listener.onGetPwd(pasword, true);
                        // 取消弹窗
                        dismiss();
                    } else {
                        ToastUtils.showToast(context.getString(R.string.pass_error));
                        // On a mismatch the dialog stays open with an empty field so the user can
                        // try again.
                        editPwd.setText("");
                    }
                }
                break;
        }
    }

    /**
     * 确定接口
     */
    public interface OnConfirmListener {
        void onGetPwd(String pwd ,Boolean ready);
    }
}
