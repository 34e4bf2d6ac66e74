package com.ixdelin.lianlianujia.uirebild.feeder.ui.pop;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;

import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.view.popupview.BasePopupWindow;

/**
 * Popup of a plan's portions: set them with addButton, then confirm (tvConfirm) or close (tvClose). The caller looks the views up in getPopupView().
 */
public class PlanFeedCountPopup extends BasePopupWindow {

    private View popupView;

    public PlanFeedCountPopup(Activity ctx) {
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
        popupView = LayoutInflater.from(getContext()).inflate(R.layout.pop_feed_count, null);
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
