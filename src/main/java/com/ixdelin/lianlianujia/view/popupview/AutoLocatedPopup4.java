/*
 * Shows a small auto-positioned popup menu of three text items whose labels and visibility the
 * caller can change. Each tap reports a type number from 1 to 3 to the registered listener and
 * then closes the popup. Views are looked up in bindEvent, which runs from the constructor after
 * the base class has set everything up.
 */
package com.ixdelin.lianlianujia.view.popupview;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixdelin.lianlianujia.R;

import java.lang.ref.WeakReference;

public class AutoLocatedPopup4 extends BasePopupWindow implements View.OnClickListener {
    private View popupView;
    private TextView tv1, tv2, tv3;
    private OnClickViewLisenter onClickViewLisenter;
    private WeakReference<Activity> context;

    /**
     * Receives 1 for tv_hand, 2 for tv_timing and 3 for tv_function.
     */
    public interface OnClickViewLisenter {
        void onClickType(int type);
    }

    public void setOnClickViewLisenter(OnClickViewLisenter onClickViewLisenter) {
        this.onClickViewLisenter = onClickViewLisenter;
    }

    /**
     * Sized to wrap its content; bindEvent must run after super so popupView can already have been
     * assigned.
     */
    public AutoLocatedPopup4(Activity context) {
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
        return getDefaultAlphaAnimation();
    }

    @Override
    public View onCreatePopupView() {
        setAutoLocatePopup(true);
        // Inflated with a null parent, so the layout's root parameters are not applied against any
        // container.
        popupView = LayoutInflater.from(getContext()).inflate(R.layout.popup_grzx_gd_1, null);
        return popupView;
    }

    @Override
    public View initAnimaView() {
        // rv_group is the view returned for the popup's animation.
        return popupView.findViewById(R.id.rv_group);
    }

    private void bindEvent() {
        // The text views are found and wired only if popupView exists by now; otherwise tv1 to tv3
        // stay null.
        if (popupView != null) {
            tv1 = popupView.findViewById(R.id.tv_hand);
            tv1.setOnClickListener(this);
            tv2 = popupView.findViewById(R.id.tv_timing);
            tv2.setOnClickListener(this);
            tv3 = popupView.findViewById(R.id.tv_function);
            tv3.setOnClickListener(this);
        }
    }

    /**
     * These setters need bindEvent to have found the text views, and take View visibility
     * constants such as VISIBLE or GONE.
     */
    public void setTv1Visibility(int status){
        tv1.setVisibility(status);
    }

    public void setTv2Visibility(int status){
        tv2.setVisibility(status);
    }

    public void setTv3Visibility(int status){
        tv3.setVisibility(status);
    }

    public void setTv1Name(String name){
        tv1.setText(name);
    }

    public void setTv2Name(String name){
        tv2.setText(name);
    }

    public void setTv3Name(String name){
        tv3.setText(name);
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
    }


    @Override
    public View getClickToDismissView() {
        return null;
    }


    @Override
    public void onClick(View v) {
        // setOnClickViewLisenter must be called before any item is tapped, because the listener is
        // invoked without a null check; the popup closes after each callback.
        switch (v.getId()) {
            case R.id.tv_hand:
               onClickViewLisenter.onClickType(1);
                dismiss();
                break;
            case R.id.tv_timing:
               onClickViewLisenter.onClickType(2);
                dismiss();
                break;
            case R.id.tv_function:
               onClickViewLisenter.onClickType(3);
                dismiss();
                break;
        }
    }
}
