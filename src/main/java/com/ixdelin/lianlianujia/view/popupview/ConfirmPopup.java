/*
 * Confirmation popup with a message line and two buttons. Confirm calls a caller-supplied callback
 * and then closes the popup; cancel only closes it. The constructor runs bindEvent after super
 * returns, which finds the message view and routes both buttons to onClick, so setTitele and the
 * listener setter are called afterwards.
 */
package com.ixdelin.lianlianujia.view.popupview;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import com.ixdelin.lianlianujia.R;

public class ConfirmPopup extends BasePopupWindow implements View.OnClickListener {

    private View popupView;
    private TextView titele;

    /**
     * Writes into the view with id tv_content. titele is assigned only by bindEvent, so this needs
     * a constructor run in which popupView was already set.
     */
    public void setTitele(String string) {
        titele.setText(string);
    }

    public ConfirmPopup(Activity context) {
        super(context);
        bindEvent();
    }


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

    /**
     * When popupView is still null, nothing is bound: titele stays null and neither button gets a
     * listener.
     */
    private void bindEvent() {
        if (popupView != null) {

            titele = popupView.findViewById(R.id.tv_content);
            popupView.findViewById(R.id.tv_msq).setOnClickListener(this);
            popupView.findViewById(R.id.tv_qx).setOnClickListener(this);

        }
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_msq:
                // The callback runs before dismiss and is called without a null check, so
                // setOnShuruClcikLisenter must be called before the user can tap confirm.
                onShuruClcikLisenter.onClick();
                dismiss();
                break;
            case R.id.tv_qx:
                dismiss();
                break;
            default:
                break;
        }
    }


    private OnShuruClcikLisenter onShuruClcikLisenter;

    public void setOnShuruClcikLisenter(OnShuruClcikLisenter onShuruClcikLisenter) {
        this.onShuruClcikLisenter = onShuruClcikLisenter;
    }

    public interface OnShuruClcikLisenter {
        void onClick();
    }


}
