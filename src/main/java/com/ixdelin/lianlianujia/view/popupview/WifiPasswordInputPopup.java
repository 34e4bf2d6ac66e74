/*
 * Shows a popup for a Wi-Fi name and password, pre-filled from SharedPreferencesMgr, and passes
 * both values to a listener on confirm. bindEvent finds the two fields, fills them once from
 * stored values and wires the confirm and cancel buttons. Because the fields are filled only once,
 * later changes to the stored values do not appear in an existing popup. The caller's Activity is
 * held weakly and must be an AppCompatActivity for hiding the keyboard.
 */
package com.ixdelin.lianlianujia.view.popupview;

import android.app.Activity;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.TextView;

import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.utils.InputTools;
import com.ixdelin.lianlianujia.utils.SharedPreferencesMgr;
import com.ixdelin.lianlianujia.utils.ToastUtils;

import java.lang.ref.WeakReference;

public class WifiPasswordInputPopup extends BasePopupWindow implements View.OnClickListener {

    private WeakReference<Activity> weakReference;
    /**
     * Holds the Wi-Fi name; clearText and setTextHint act on this field, not on the password.
     */
    private TextView editText;
    private EditText editText2;
    private View popupView;
    private OnShuruClcikLisenter onShuruClcikLisenter;

    public WifiPasswordInputPopup(Activity context) {
        super(context);
        weakReference = new WeakReference<Activity>(context);
        bindEvent();
    }

    public void clearText() {
        editText.setText(null);
    }

    public void setTextHint(String string) {
        editText.setHint(string);
    }

    @Override
    protected Animation initShowAnimation() {
        return getDefaultScaleAnimation();
    }

    @Override
    public View onCreatePopupView() {
        popupView = LayoutInflater.from(getContext()).inflate(R.layout.popup_shezhi_wifi, null);
        return popupView;
    }

    @Override
    public View initAnimaView() {
        return popupView.findViewById(R.id.ll_child);
    }

    private void bindEvent() {
        if (popupView != null) {
            editText = popupView.findViewById(R.id.edit_name);
            editText2 = popupView.findViewById(R.id.edit_pass);

            // The password is looked up under a key equal to the stored name: if "wifiname" holds
            // Home, the password is read from key Home. The password is filled only when a name
            // exists, so the inner default is never used here.
            if (!TextUtils.isEmpty(SharedPreferencesMgr.getString("wifiname", ""))) {
                editText.setText(SharedPreferencesMgr.getString("wifiname", ""));
                if (!TextUtils.isEmpty(SharedPreferencesMgr.getString(SharedPreferencesMgr.getString("wifiname", "wifiname"), ""))) {
                    editText2.setText(SharedPreferencesMgr.getString(SharedPreferencesMgr.getString("wifiname", "wifiname"), ""));
                }
            }

            popupView.findViewById(R.id.tv_qd).setOnClickListener(this);
            popupView.findViewById(R.id.tv_qx).setOnClickListener(this);
        }
    }


    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.tv_qd) {
            // The name is trimmed before checking and sending, but the password is not, so spaces
            // in the password count as input and reach the listener unchanged.
            if (TextUtils.isEmpty(editText.getText().toString().trim())) {
                ToastUtils.showToast(weakReference.get().getString(R.string.please_enter_wifi_name));
            } else if (TextUtils.isEmpty(editText2.getText().toString())) {
                ToastUtils.showToast(weakReference.get().getString(R.string.please_enter_wifi_pwd));
            } else {
                InputTools.hideSoftInput((AppCompatActivity) weakReference.get(), editText2);
                onShuruClcikLisenter.onClick(editText.getText().toString().trim(), editText2.getText().toString());
                dismiss();
            }

        } else if (i == R.id.tv_qx) {
            // Cancel skips validation and reports through ondismiss; the keyboard is hidden using
            // the password field.
            InputTools.hideSoftInput((AppCompatActivity) weakReference.get(), editText2);
            onShuruClcikLisenter.ondismiss();
            dismiss();
        }
    }


    @Override
    public View getClickToDismissView() {
        return null;
    }

    public void setOnShuruClcikLisenter(OnShuruClcikLisenter onShuruClcikLisenter) {
        this.onShuruClcikLisenter = onShuruClcikLisenter;
    }

    public interface OnShuruClcikLisenter {
        void onClick(String name, String password);

        void ondismiss();
    }
}
