/*
 * Shows a popup with one text field for entering a name, and returns the typed text through
 * onComint when btn_qd is tapped. Every close path (iv_xx, btn_qx, btn_qd) first hides the soft
 * keyboard for editText and then dismisses. Only btn_qd notifies the listener, so cancelling
 * reports nothing.
 */
package com.ixdelin.lianlianujia.view.popupview;

import android.app.Activity;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.EditText;

import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.utils.InputTools;

import java.lang.ref.WeakReference;

/**
 * 输入窗弹窗
 */

public class RemoteNameInputPopup  extends BasePopupWindow implements View.OnClickListener{

    private View popupView;
    private OnShuruClcikLisenter onShuruClcikLisenter;
    private EditText editText;
    /**
     * A weak reference does not keep the activity alive. The activity passed in must be an
     * AppCompatActivity, because onClick casts it.
     */
    private WeakReference<Activity> weakReference;

    @Override
    public View getClickToDismissView() {
        return null;
    }

    public RemoteNameInputPopup(Activity activity) {
        super(activity);
        weakReference=new WeakReference<>(activity);
        bindEvent();
    }

    /**
     * 创建展现动画
     *
     * @return
     */
    @Override
    protected Animation initShowAnimation() {
        return null;
    }


    @Override
    public View onCreatePopupView() {
        popupView = LayoutInflater.from(getContext()).inflate(R.layout.popup_sz_mz, null);
        return popupView;
    }

    @Override
    public View initAnimaView() {
        return popupView.findViewById(R.id.ll_child);
    }

    private void bindEvent() {
        if (popupView != null) {
            editText=popupView.findViewById(R.id.et_sr);
            popupView.findViewById(R.id.iv_xx).setOnClickListener(this);
            popupView.findViewById(R.id.btn_qx).setOnClickListener(this);
            popupView.findViewById(R.id.btn_qd).setOnClickListener(this);

        }

    }

    /**
     * Prefills editText, which is only set once bindEvent has found it.
     */
    public void setTexts(String text){
        editText.setText(text);
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_xx:
                // The keyboard is hidden while editText is still attached, before dismiss()
                // removes the popup.
                InputTools.hideSoftInput((AppCompatActivity) weakReference.get(),editText);
                dismiss();
                break;
            case R.id.btn_qx:
                InputTools.hideSoftInput((AppCompatActivity) weakReference.get(),editText);
                dismiss();
                break;
            case R.id.btn_qd:
                InputTools.hideSoftInput((AppCompatActivity) weakReference.get(),editText);
                // The text is passed on as typed with no trimming, so an empty field yields an
                // empty string; the listener must be set by now.
                onShuruClcikLisenter.onComint(editText.getText().toString());
                dismiss();
                break;

        }
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
    }

    public void setOnShuruClcikLisenter(OnShuruClcikLisenter onShuruClcikLisenter) {
        this.onShuruClcikLisenter = onShuruClcikLisenter;
    }
    public interface OnShuruClcikLisenter{
        void onComint(String content);

    }
}
