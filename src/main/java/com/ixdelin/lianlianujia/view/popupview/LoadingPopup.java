/*
 * Presents a loading indicator whose ImageView runs the anim_loading_view frame animation. The
 * constructor sets that background and starts it in bindEvent. showPopupWindow starts it again
 * after the base show, and onDismiss stops it before the base dismissal. rl_dissmiss is returned
 * as the click-to-dismiss view.
 */
package com.ixdelin.lianlianujia.view.popupview;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;

import com.ixdelin.lianlianujia.R;

public class LoadingPopup extends BasePopupWindow {
    private View popupView;
    private ImageView imageView;

    @Override
    protected Animation initShowAnimation() {
        return null;
    }

    @Override
    public View getClickToDismissView() {
        return popupView.findViewById(R.id.rl_dissmiss);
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
        // Restarting here covers a popup shown again after onDismiss stopped the animation; the
        // instanceof check skips a background that is not animated.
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


    public LoadingPopup(Activity context) {
        super(context);
        bindEvent();
    }


    @Override
    public void onDismiss() {
        // Any exception, including a ClassCastException from the cast below, is swallowed so
        // super.onDismiss() still runs.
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
