/*
 * Shows a step-by-step matching popup in which each of five controls maps to one callback on
 * OnShuruClcikLisenter, and only the close icon and the confirm button dismiss it. bindEvent wires
 * iv_xx, btn_adl, btn_zcfs, btn_fou and btn_shi to onClick, which dispatches by view id. The
 * listener must be set before any of these is tapped.
 */
package com.ixdelin.lianlianujia.view.popupview;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;

import com.ixdelin.lianlianujia.R;

public class RemoteMatchStepPopup extends BasePopupWindow implements View.OnClickListener{

    private View popupView;

    private OnShuruClcikLisenter onShuruClcikLisenter;


    @Override
    public View getClickToDismissView() {
        return null;
    }

    public RemoteMatchStepPopup(Activity activity) {
        super(activity);

        bindEvent();
    }



    /**
     * 创建展现动画
     *
     * @return
     */
    @Override
    protected Animation initShowAnimation() {
        // Unlike the sibling popups that return null, this one supplies the base class's default
        // scale animation.
        return getDefaultScaleAnimation();
    }


    @Override
    public View onCreatePopupView() {
        popupView = LayoutInflater.from(getContext()).inflate(R.layout.popup_dy_sx, null);
        return popupView;
    }

    @Override
    public View initAnimaView() {
        return popupView.findViewById(R.id.ll_child);
    }

    private void bindEvent() {
        // Wiring only happens if popupView was inflated before bindEvent runs.
        if (popupView != null) {
            popupView.findViewById(R.id.iv_xx).setOnClickListener(this);
            popupView.findViewById(R.id.btn_adl).setOnClickListener(this);
            popupView.findViewById(R.id.btn_zcfs).setOnClickListener(this);
            popupView.findViewById(R.id.btn_fou).setOnClickListener(this);
            popupView.findViewById(R.id.btn_shi).setOnClickListener(this);

        }

    }



    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_xx:
                dismiss();
                break;
            case R.id.btn_shi:
                // Confirm is reported before the popup is dismissed.
                onShuruClcikLisenter.onConfirm();
                dismiss();
                break;
            // btn_adl reports onUp, btn_zcfs reports onAgian and btn_fou reports onNext; none of
            // these closes the popup.
            case R.id.btn_adl:
                onShuruClcikLisenter.onUp();
                break;
            case R.id.btn_zcfs:
                onShuruClcikLisenter.onAgian();
                break;
            case R.id.btn_fou:
                onShuruClcikLisenter.onNext();
                break;
        }
    }



    public void setOnShuruClcikLisenter(OnShuruClcikLisenter onShuruClcikLisenter) {
        this.onShuruClcikLisenter = onShuruClcikLisenter;
    }
    public interface OnShuruClcikLisenter{
        void onConfirm();//确认
        void onNext();//下一页
        void onAgian();//重新开始
        void onUp();//上一页
    }
}
