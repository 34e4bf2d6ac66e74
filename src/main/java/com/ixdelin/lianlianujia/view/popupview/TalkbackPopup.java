/*
 * Popup with no show animation and no tap-outside view that plays a frame animation on an image
 * while it is open. bindEvent loads the animation drawable into the image and keeps a reference to
 * it. showPopupWindow starts the animation after the window appears, and dismiss stops it after
 * the window closes.
 */
package com.ixdelin.lianlianujia.view.popupview;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;

import com.ixdelin.lianlianujia.R;

public class TalkbackPopup extends BasePopupWindow{


    private View popupView;

    private ImageView imageView;
    private AnimationDrawable animationDrawable;

    public TalkbackPopup(Activity context) {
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
        popupView = LayoutInflater.from(getContext()).inflate(R.layout.popup_talkback, null);
        return popupView;
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
    }

    @Override
    public View initAnimaView() {
        return popupView.findViewById(R.id.ll_child);
    }

    private void bindEvent(){
        // If popupView is still null here, animationDrawable stays null, and the start and stop
        // calls below depend on it.
        if (popupView != null) {
            imageView = (ImageView) popupView.findViewById(R.id.iv_speak);
            imageView.setImageResource(R.drawable.animation_speak);
            // The cast holds because getDrawable returns the animation_speak drawable that was
            // just set.
            animationDrawable = (AnimationDrawable) imageView.getDrawable();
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
}
