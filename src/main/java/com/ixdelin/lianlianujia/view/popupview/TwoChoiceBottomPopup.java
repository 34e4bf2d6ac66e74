/*
 * Shows a bottom popup with two option labels and a cancel button. Picking an option reports "1"
 * for the first or "2" for the second, together with the position stored by setPosition, and then
 * dismisses. Callers set the labels through setText and may hide the second option. Both
 * constructors wire the click handlers right after the base constructor has inflated popupView.
 */
package com.ixdelin.lianlianujia.view.popupview;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import com.ixdelin.lianlianujia.R;

public class TwoChoiceBottomPopup extends BasePopupWindow implements View.OnClickListener {
    private View popupView;
    /**
     * Handed back unchanged with the chosen code; it stays 0 unless setPosition is called before a
     * pick.
     */
    private int position;
    private OnClickSelectLisenter onClickSelectLisenter;
    private TextView tvJl,tvFw;

    public TwoChoiceBottomPopup(Activity activity) {
        super(activity);
        bindEvent();
    }

    public TwoChoiceBottomPopup(Context context, int width, int height) {
        super(context, width, height);
        bindEvent();
    }

    @Override
    protected Animation initShowAnimation() {
        return getTranslateAnimation(500, 0, 300);
    }

    @Override
    public View getClickToDismissView() {
        return popupView.findViewById(R.id.rl_dissmiss);
    }

    @Override
    public View onCreatePopupView() {
        popupView = LayoutInflater.from(getContext()).inflate(R.layout.popup_xb, null);
        return popupView;
    }

    @Override
    public void showPopupWindow() {
        super.showPopupWindow();
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
    }

    @Override
    public View initAnimaView() {
        return popupView.findViewById(R.id.ll_grop);
    }

    private void bindEvent() {
        tvJl = popupView.findViewById(R.id.tv_nan);
        tvFw = popupView.findViewById(R.id.tv_nv);
        popupView.findViewById(R.id.tv_quxiao).setOnClickListener(this);
        popupView.findViewById(R.id.tv_nan).setOnClickListener(this);
        popupView.findViewById(R.id.tv_nv).setOnClickListener(this);
    }
    public void setVisibFw(boolean isvisib){
        if(isvisib){
            tvFw.setVisibility(View.VISIBLE);
        }else {
            // GONE rather than INVISIBLE, so the hidden option takes no room and only the first
            // choice and cancel remain.
            tvFw.setVisibility(View.GONE);
        }
    }

    public void setText(String jl,String fw){
        tvJl.setText(jl);
        tvFw.setText(fw);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_quxiao:
                dismiss();
                break;
            case R.id.tv_nan:
                // setOnClickSelectLisenter must be called before either option is tapped; cancel
                // only dismisses and reports nothing.
                onClickSelectLisenter.onClick("1",position);
                dismiss();
                break;
            case R.id.tv_nv:
                onClickSelectLisenter.onClick("2",position);
                dismiss();
                break;
        }
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setOnClickSelectLisenter(OnClickSelectLisenter onClickSelectLisenter) {
        this.onClickSelectLisenter = onClickSelectLisenter;
    }

    public interface OnClickSelectLisenter{
        void onClick(String jl,int position);
    }
}
