package com.ixdelin.lianlianujia.uirebild.feeder.ui.pop;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;

import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.view.popupview.BasePopupWindow;

/**
 * Popup of a hand feed: pick the portions (rvFood), then confirm (tvEnsure) or close (ivClose). The caller looks the views up in getPopupView().
 */
public class HandFeedPopup extends BasePopupWindow {

    private View popupView;

    public HandFeedPopup(Activity ctx) {
        super(ctx);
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
        popupView = LayoutInflater.from(getContext()).inflate(R.layout.pop_feed_hand, null);
        return popupView;
    }

    @Override
    public View initAnimaView() {
        return popupView.findViewById(R.id.ll_child);
    }

    public View getPopupView() {
        return popupView;
    }
}
