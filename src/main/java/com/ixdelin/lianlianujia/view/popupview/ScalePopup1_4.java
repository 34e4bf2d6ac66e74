/*
 * Presents a scaled-in confirm dialog with a plain-text message where only the confirm button
 * reports back. bindEvent finds the message view and wires both buttons. On confirm, onClick calls
 * the listener and dismisses; on cancel it just dismisses. The listener must be set before confirm
 * is pressed, and setTitele works only if bindEvent found the message view.
 */
package com.ixdelin.lianlianujia.view.popupview;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import com.ixdelin.lianlianujia.R;

public class ScalePopup1_4 extends BasePopupWindow implements View.OnClickListener{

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

    public ScalePopup1_4(Activity ctx) {
        super(ctx);

        bindEvent();

    }

    /**
     * Text is set as is, with no HTML parsing.
     */
    public void setTitele(String content){
        titele.setText(content);
    }

    private void bindEvent() {

        if (popupView != null) {

            titele=popupView.findViewById(R.id.tv_content);
            popupView.findViewById(R.id.tv_msq).setOnClickListener(this);
            popupView.findViewById(R.id.tv_qx).setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_msq:
                onShuruClcikLisenter.onClick();
                dismiss();
                break;
            // Cancel closes silently; the listener has no callback for it.
            case R.id.tv_qx:
                dismiss();
                break;

        }
    }

    public void setOnShuruClcikLisenter(OnShuruClcikLisenter onShuruClcikLisenter) {
        this.onShuruClcikLisenter = onShuruClcikLisenter;
    }

    public interface OnShuruClcikLisenter{
        void onClick();

    }
    private OnShuruClcikLisenter onShuruClcikLisenter;
}
