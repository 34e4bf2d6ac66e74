/*
 * Presents a scaled-in confirm dialog and reports the user's choice through OnShuruClcikLisenter.
 * The constructor lets the base class build the view. bindEvent then looks up the message view and
 * routes both buttons to onClick. The listener has to be set before either button is pressed.
 * setTitele only works if bindEvent found the message view.
 */
package com.ixdelin.lianlianujia.view.popupview;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import com.ixdelin.lianlianujia.R;

/**
 * Confirm dialog built on the same layout as PositionConfirmPopup. The title is set as plain text, and
 * both buttons notify the listener before dismissing.
 */
public class CancelNotifyingConfirmPopup extends BasePopupWindow implements View.OnClickListener{

    private View popupView;

    private TextView titele;

    @Override
    protected Animation initShowAnimation() {
        return getDefaultScaleAnimation();
    }


    @Override
    public View getClickToDismissView() {
        return null;
    }

    @Override
    public View onCreatePopupView() {
        popupView = LayoutInflater.from(getContext()).inflate(R.layout.popup_yidenglu, null);
        return popupView;
    }

    @Override
    public View initAnimaView() {
        return popupView.findViewById(R.id.ll_child);
    }

    public CancelNotifyingConfirmPopup(Activity ctx) {
        super(ctx);

        bindEvent();

    }

    /**
     * Sets the string as plain text, so markup such as "<b>" shows literally.
     * PositionConfirmPopup, by contrast, parses HTML.
     */
    public void setTitele(String content){
        titele.setText(content);
    }

    private void bindEvent() {

        // popupView has no field initializer, so a value assigned to it while super(ctx) runs is
        // not overwritten afterwards; if it is still null, nothing is wired.
        if (popupView != null) {

            titele=popupView.findViewById(R.id.tv_content);
            popupView.findViewById(R.id.tv_msq).setOnClickListener(this);
            popupView.findViewById(R.id.tv_qx).setOnClickListener(this);
        }
    }

    /**
     * tv_msq maps to the listener's onClick and tv_qx to onDissmiss; clicks from any other id fall
     * through without effect.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_msq:
                onShuruClcikLisenter.onClick();
                dismiss();
                break;
            case R.id.tv_qx:
                onShuruClcikLisenter.onDissmiss();
                dismiss();
                break;

        }
    }

    public void setOnShuruClcikLisenter(OnShuruClcikLisenter onShuruClcikLisenter) {
        this.onShuruClcikLisenter = onShuruClcikLisenter;
    }

    public interface OnShuruClcikLisenter{
        void onClick();
        void onDissmiss();
    }
    private OnShuruClcikLisenter onShuruClcikLisenter;
}
