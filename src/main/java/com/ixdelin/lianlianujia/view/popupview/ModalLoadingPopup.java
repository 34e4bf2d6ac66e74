/*
 * Presents the same loading indicator as LoadingPopup, with the same popup_refresh layout and
 * anim_loading_view animation. The animation is started in bindEvent and again after each show,
 * and stopped before the base dismissal. getClickToDismissView returns null instead of a view.
 */
package com.ixdelin.lianlianujia.view.popupview;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;

import com.ixdelin.lianlianujia.R;

public class ModalLoadingPopup extends BasePopupWindow {
    private View popupView;
    private ImageView imageView;

    @Override
    protected Animation initShowAnimation() {
        return null;
    }

    /**
     * Returns null where LoadingPopup returns rl_dissmiss; layout and animation handling are
     * otherwise the same.
     */
    @Override
    public View getClickToDismissView() {
        return null;
    }

    @Override
    public View onCreatePopupView() {
        popupView = LayoutInflater.from(getContext()).inflate(R.layout.popup_refresh, null);
        return popupView;
    }

    @Override
    public View initAnimaView() {
        return popupView.findViewById(R.id.ll_group);
    }

    @Override
    public void showPopupWindow() {
        // Started again after the base show because onDismiss stops it; a second showing would
        // otherwise leave it stopped.
        super.showPopupWindow();
        if (imageView != null && imageView.getBackground() instanceof AnimationDrawable) {
            ((AnimationDrawable) imageView.getBackground()).start();
        }
    }


    private void bindEvent() {
        imageView = popupView.findViewById(R.id.iv_refresh);
        imageView.setBackgroundResource(R.drawable.anim_loading_view);
        if (imageView.getBackground() instanceof AnimationDrawable) {
            AnimationDrawable animationDrawable = (AnimationDrawable) imageView.getBackground();
            animationDrawable.start();
        }
    }


    public ModalLoadingPopup(Activity context) {
        super(context);
        bindEvent();
    }


    @Override
    public void onDismiss() {
        // Exceptions are swallowed so super.onDismiss() runs even if stopping the animation fails.
        try {
            if (imageView != null){
                AnimationDrawable animationDrawable = (AnimationDrawable) imageView.getBackground();
                if(animationDrawable != null){
                    animationDrawable.stop();
                }
            }
        }catch (Exception e){
        }
        super.onDismiss();
    }
}
