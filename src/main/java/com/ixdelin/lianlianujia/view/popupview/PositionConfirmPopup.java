/*
 * Presents a confirm dialog whose message is parsed as HTML and which hands a caller-set position
 * back on confirm. The caller sets the text with setTitele and the index with setPosition before
 * showing. Confirm calls onClick(position) then dismisses. Cancel only dismisses, without telling
 * the listener.
 */
package com.ixdelin.lianlianujia.view.popupview;

import android.app.Activity;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import com.ixdelin.lianlianujia.R;

public class PositionConfirmPopup extends BasePopupWindow implements View.OnClickListener{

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

    public PositionConfirmPopup(Activity ctx) {
        super(ctx);

        bindEvent();

    }

    public void setTitele(String content){
        // Html.fromHtml interprets markup, so "<b>Room</b>" shows Room in bold rather than the
        // tags.
        titele.setText(Html.fromHtml(content));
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
                // The listener runs before dismiss(), while the dialog is still showing.
                onShuruClcikLisenter.onClick(position);
                dismiss();
                break;
            case R.id.tv_qx:
                dismiss();
                break;

        }
    }
    /**
     * Not reset on dismiss, so a later confirm without setPosition reports the previous value.
     */
    private int position;
    public void setPosition(int position){
        this.position=position;
    }

    public void setOnShuruClcikLisenter(OnShuruClcikLisenter onShuruClcikLisenter) {
        this.onShuruClcikLisenter = onShuruClcikLisenter;
    }

    public interface OnShuruClcikLisenter{
        void onClick(int position);

    }
    private OnShuruClcikLisenter onShuruClcikLisenter;
}
