/*
 * Voice-input indicator popup that plays a frame animation while it is shown. bindEvent loads the
 * animation drawable into the image view and keeps a reference to it. showPopupWindow starts the
 * animation after the base class shows the window, and dismiss stops it after the base class
 * dismisses, so the frames run only between those two calls.
 */
package com.ixdelin.lianlianujia.view.popupview;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;

import com.ixdelin.lianlianujia.R;

/**
 * <pre>
 *     desc   : 语音
 * </pre>
 */
public class SpeakingPopup extends BasePopupWindow {

    private View popupView;
    private ImageView imageView;
    private AnimationDrawable animationDrawable;


    public SpeakingPopup(Activity context) {
        super(context);
        bindEvent();
    }



    @Override
    protected Animation initShowAnimation() {
        return null;
    }

    @Override
    public View getClickToDismissView() {
        return null;
    }

    @Override
    public View onCreatePopupView() {
        popupView = LayoutInflater.from(getContext()).inflate(R.layout.popup_speak, null);
        return popupView;
    }

    @Override
    public View initAnimaView() {
        return popupView.findViewById(R.id.ll_child);
    }

    private void bindEvent() {
        if (popupView != null) {
            imageView=popupView.findViewById(R.id.iv_speak);
            imageView.setImageResource(R.drawable.animation_speak);
            // The cast succeeds only if animation_speak is a frame-animation drawable; otherwise a
            // ClassCastException is thrown during construction.
            animationDrawable= (AnimationDrawable) imageView.getDrawable();
        }
    }


    @Override
    public void showPopupWindow() {
        super.showPopupWindow();
        animationDrawable.start();

    }

    @Override
    public void dismiss() {
        super.dismiss();
        animationDrawable.stop();

    }

    @Override
    public void onDismiss() {
        super.onDismiss();

    }

}
