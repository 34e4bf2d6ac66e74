/*
 * Small popup, sized to wrap content on both axes, offering three choices that are each forwarded
 * to a registered OnClickViewLisenter before the popup closes. onCreatePopupView turns on
 * setAutoLocatePopup before inflating its layout, and the popup is shown against an anchor view
 * through showPopupWindow(View). The constructor calls bindEvent, which wires tv1, tv2 and tv3
 * only if popupView is already set. The listener must be set before any choice is clicked.
 */
package com.ixdelin.lianlianujia.view.popupview;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.LinearLayout;

import com.ixdelin.lianlianujia.R;

import java.lang.ref.WeakReference;

public class SelectLocatedCornerPop extends BasePopupWindow  implements View.OnClickListener{

    private View popupView;
    private WeakReference<Activity> context;
    private OnClickViewLisenter onClickViewLisenter;

    public SelectLocatedCornerPop(Activity context) {
        super(context, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        this.context = new WeakReference<>(context);

        bindEvent();

    }

    @Override
    public void showPopupWindow(View anchorView) {
        super.showPopupWindow(anchorView);


    }

    @Override
    protected Animation initShowAnimation() {
        // Uses the base class's default alpha animation instead of a translate.
        return getDefaultAlphaAnimation();
    }

    @Override
    public View getClickToDismissView() {
        return null;
    }

    @Override
    public View onCreatePopupView() {
        // Called inside onCreatePopupView, so the setting is in place before the layout is
        // inflated.
        setAutoLocatePopup(true);
        popupView = LayoutInflater.from(getContext()).inflate(R.layout.popup_select_located_corner, null);
        return popupView;
    }

    @Override
    public View initAnimaView() {
        return popupView.findViewById(R.id.rv_group);
    }

    /**
     * 绑定事件
     */
    private void bindEvent() {
        // Without popupView no view gets a click listener and clicks do nothing.
        if (popupView != null) {
            popupView.findViewById(R.id.tv1).setOnClickListener(this);
            popupView.findViewById(R.id.tv2).setOnClickListener(this);
            popupView.findViewById(R.id.tv3).setOnClickListener(this);

        }

    }

    @Override
    public void onDismiss() {
        super.onDismiss();

    }

    @Override
    public void onClick(View view) {
        // Each branch calls its listener method first and then dismisses, so the callback runs
        // while the popup is still showing.
        switch (view.getId()){
            case R.id.tv1:
                onClickViewLisenter.onClickTv1();
                dismiss();
                break;
            case R.id.tv2:
                onClickViewLisenter.onClickTv2();
                dismiss();
                break;
            case R.id.tv3:
                onClickViewLisenter.onClickTv3();
                dismiss();
                break;
            default:
                break;

        }

    }



    public interface OnClickViewLisenter{
        void onClickTv1();
        void onClickTv2();
        void onClickTv3();
    }


    public void setOnClickViewLisenter(OnClickViewLisenter onClickViewLisenter) {
        this.onClickViewLisenter = onClickViewLisenter;
    }

}
