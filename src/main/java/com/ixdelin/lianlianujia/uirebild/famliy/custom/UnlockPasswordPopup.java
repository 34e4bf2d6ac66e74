/*
 * Shows a scale-animated popup with a text field and confirm and cancel buttons, and hands the
 * whitespace-stripped entry plus a caller-set position to a listener. The host sets the listener,
 * and optionally the position, before showing. Confirm validates the entry, hides the keyboard,
 * calls onClick, clears the field and dismisses. Cancel hides the keyboard, calls ondismiss and
 * dismisses.
 */
package com.ixdelin.lianlianujia.uirebild.famliy.custom;

import android.app.Activity;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.EditText;

import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.utils.InputTools;
import com.ixdelin.lianlianujia.utils.ToastUtils;
import com.ixdelin.lianlianujia.view.popupview.BasePopupWindow;

import java.lang.ref.WeakReference;

public class UnlockPasswordPopup extends BasePopupWindow implements View.OnClickListener {
    public EditText editText;
    private View popupView;
    /**
     * Held weakly so the popup does not keep the activity alive; it supplies prompt strings and is
     * cast to AppCompatActivity to hide the keyboard.
     */
    private WeakReference<Activity> weakReference;
    private OnShuruClcikLisenter onShuruClcikLisenter;
    /**
     * Stays -1 until setPosition is called, and is passed back unchanged in onClick.
     */
    private int position = -1;

    public UnlockPasswordPopup(Activity context) {
        super(context);
        this.weakReference = new WeakReference<>(context);
        bindEvent();
    }

    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    protected Animation initShowAnimation() {
        return getDefaultScaleAnimation();
    }

    @Override
    public View onCreatePopupView() {
        popupView = LayoutInflater.from(getContext()).inflate(R.layout.pop_lock_password, null);
        return popupView;
    }

    @Override
    public View initAnimaView() {
        return popupView.findViewById(R.id.ll_child);
    }

    /**
     * Looks up views only if popupView is already inflated; otherwise editText stays null and the
     * buttons get no listener.
     */
    private void bindEvent() {
        if (popupView != null) {
            editText = (EditText) popupView.findViewById(R.id.edit);
            popupView.findViewById(R.id.btn_qd).setOnClickListener(this);
            popupView.findViewById(R.id.btn_qx).setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_qd:
                if (TextUtils.isEmpty(editText.getText().toString())) {
                    ToastUtils.showToast(weakReference.get().getString(R.string.please_enter_6));
                } else {
                    // Trims and removes all inner whitespace, so " 12 34 " becomes "1234"; an
                    // all-space entry passes isEmpty but becomes empty here and gets the same
                    // prompt.
                    String shuru = editText.getText().toString().trim().replaceAll("\\s+", "");
                    if (shuru.equals("")) {
                        ToastUtils.showToast(weakReference.get().getString(R.string.please_enter_6));
                    } else {
                        InputTools.hideSoftInput((AppCompatActivity) weakReference.get(), editText);
                        onShuruClcikLisenter.onClick(shuru, position);
                        // Clearing the field after the callback means the next showing starts
                        // empty.
                        editText.setText("");
                    dismiss();}

                }
                break;
            case R.id.btn_qx:
                InputTools.hideSoftInput((AppCompatActivity) weakReference.get(), editText);
                onShuruClcikLisenter.ondismiss();
                dismiss();
                break;
            default:
                break;
        }
    }

    public void setOnShuruClcikLisenter(OnShuruClcikLisenter onShuruClcikLisenter) {
        this.onShuruClcikLisenter = onShuruClcikLisenter;
    }

    /*事件回调接口*/
    public interface OnShuruClcikLisenter {
        /**
         * 确认输入时回调
         *
         * @param text 去除空白后的输入内容
         * @param position 设置的位置
         */
        void onClick(String text, int position);

        void ondismiss();
    }

    @Override
    public View getClickToDismissView() {
        // Returns null, so no view is supplied for click-to-dismiss.
        return null;
    }
}
