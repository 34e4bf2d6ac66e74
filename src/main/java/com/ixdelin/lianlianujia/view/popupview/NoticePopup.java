/*
 * Shows a message popup with a scale-in animation and a single button that closes it and notifies
 * a listener. setText fills the content view found in bindEvent. No click-to-dismiss view is
 * supplied, so the button is the only closing path handled here.
 */
package com.ixdelin.lianlianujia.view.popupview;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import com.ixdelin.lianlianujia.R;

public class NoticePopup extends BasePopupWindow implements View.OnClickListener {

    private TextView textView;
    private View popupView;
    private OnShuruClcikLisenter onShuruClcikLisenter;

    public NoticePopup(Activity context) {
        super(context);
        bindEvent();
    }

    /**
     * Works only once bindEvent has found tv_content; otherwise textView is null.
     */
    public void setText(String string) {
        textView.setText(string);
    }

    @Override
    protected Animation initShowAnimation() {
        return getDefaultScaleAnimation();
    }

    @Override
    public View onCreatePopupView() {
        popupView = LayoutInflater.from(getContext()).inflate(R.layout.popup_yitijiao, null);
        return popupView;
    }

    @Override
    public View initAnimaView() {
        return popupView.findViewById(R.id.ll_child);
    }

    private void bindEvent() {
        if (popupView != null) {
            textView = popupView.findViewById(R.id.tv_content);
            popupView.findViewById(R.id.tv_msq).setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        // The popup is dismissed before the listener runs, and the listener must be set before the
        // tap.
        if (v.getId() == R.id.tv_msq) {
            dismiss();
            onShuruClcikLisenter.onClick();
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
        void onClick();
    }
}
