/*
 * Shows a one-field text input popup and hands the trimmed text to a registered
 * OnShuruClcikLisenter. The constructor stores the activity in a WeakReference and then calls
 * bindEvent, which finds the EditText and wires the tv_qd and tv_qx views only if popupView is
 * already set. On tv_qd, blank input shows a toast and leaves the popup open; otherwise the
 * keyboard is hidden, the listener's onClick gets the text, and the popup closes. tv_qx hides the
 * keyboard, calls ondismiss and closes. A listener must be set before either view is clicked.
 */
package com.ixdelin.lianlianujia.view.popupview;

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

import java.lang.ref.WeakReference;

/**
 * 输入框
 */

public class HotspotNameInputPopup extends BasePopupWindow implements View.OnClickListener {

    private View popupView;
    /**
     * Held weakly so the popup does not keep the activity reachable; get() returns null once the
     * activity has been collected.
     */
    private WeakReference<Activity> weakReference;
    private EditText editText;
    private OnShuruClcikLisenter onShuruClcikLisenter;

    public HotspotNameInputPopup(Activity context) {
        super(context);
        this.weakReference = new WeakReference<>(context);
        bindEvent();

    }


    /**
     * Passing null to setText leaves the field empty, so the next input starts blank.
     */
    public void clearText() {
        editText.setText(null);
    }

    /**
     * 设置提示文本
     *
     * @param hint 输入框提示文本
     */
    public void setTextHint(String hint) {
        editText.setHint(hint);
    }

    @Override
    protected Animation initShowAnimation() {
        // Returning null supplies no entry animation to the base class.
        return null;
    }

    @Override
    public View getClickToDismissView() {
        return null;
    }

    @Override
    public View onCreatePopupView() {
        popupView = LayoutInflater.from(getContext()).inflate(R.layout.popup_shezhi_wifi2, null);
        return popupView;

    }

    @Override
    public View initAnimaView() {
        // ll_child in the inflated layout is the view handed to the base class for animation, so
        // popupView must already be inflated.
        return popupView.findViewById(R.id.ll_child);
    }

    /**
     * 绑定事件
     */
    private void bindEvent() {
        // The lookups run only if popupView was set before the constructor reached bindEvent;
        // otherwise editText stays null and neither view gets a click listener.
        if (popupView != null) {
            editText = popupView.findViewById(R.id.edit_name);
            popupView.findViewById(R.id.tv_qd).setOnClickListener(this);
            popupView.findViewById(R.id.tv_qx).setOnClickListener(this);
        }

    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_qd:
                // The emptiness check uses the trimmed text, so input of only spaces is rejected.
                if (TextUtils.isEmpty(editText.getText().toString().trim())) {
                    ToastUtils.showToast(weakReference.get().getString(R.string.please_enter_gateway_hotspot_name));
                    return;
                }
                // The cast requires the weakly held activity to be an AppCompatActivity, and the
                // keyboard is hidden before the popup closes.
                InputTools.hideSoftInput((AppCompatActivity) weakReference.get(), editText);
                // The text is read and trimmed again here, so input "  Home  " reaches the
                // listener as "Home".
                onShuruClcikLisenter.onClick(editText.getText().toString().trim());
                dismiss();
                break;
            case R.id.tv_qx:
                InputTools.hideSoftInput((AppCompatActivity) weakReference.get(), editText);
                // tv_qx always notifies the listener, even when the field holds text.
                onShuruClcikLisenter.ondismiss();
                dismiss();
                break;
            default:
                break;
        }
    }


    public interface OnShuruClcikLisenter {
        void onClick(String inputString);

        void ondismiss();
    }

    public void setOnShuruClcikLisenter(OnShuruClcikLisenter onShuruClcikLisenter) {
        this.onShuruClcikLisenter = onShuruClcikLisenter;
    }
}
