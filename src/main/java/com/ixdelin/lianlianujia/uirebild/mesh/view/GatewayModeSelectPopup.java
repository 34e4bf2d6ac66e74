/*
 * Shows a popup with a title and two selectable rows; tapping a row reports 0 or 1 to the
 * registered OnShuruClcikLisenter, shows that row's icon, hides the other and closes the popup.
 * onCreatePopupView inflates the layout into popupView, and bindEvent, getClickToDismissView and
 * initAnimaView all read their views from it. setTitele, setMode and the click handling rely on
 * the fields bindEvent fills in. The base class's default scale animation is used when the popup
 * is shown.
 */
package com.ixdelin.lianlianujia.uirebild.mesh.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.view.popupview.BasePopupWindow;

//缩放动画
public class GatewayModeSelectPopup extends BasePopupWindow implements View.OnClickListener{

    private View popupView;
    private TextView title;
    private OnShuruClcikLisenter onShuruClcikLisenter;
    /**
     * Selection markers: exactly one of the two is visible after setMode or a click.
     */
    private ImageView ivlyms,ivzjms;


    public GatewayModeSelectPopup(Activity context) {
        super(context);
        bindEvent();
    }

    public void setTitele(String str) {
        title.setText(str);
    }

    /**
     * Only the exact string "0" shows ivlyms; every other value, including an empty string, shows
     * ivzjms instead. mode must be non-null because equals is called on it.
     */
    public void setMode(String mode){
        if(mode.equals("0")){
            ivlyms.setVisibility(View.VISIBLE);
            ivzjms.setVisibility(View.INVISIBLE);
        }else{
            ivlyms.setVisibility(View.INVISIBLE);
            ivzjms.setVisibility(View.VISIBLE);
        }

    }

    @Override
    protected Animation initShowAnimation() {
        return getDefaultScaleAnimation();
    }

    @Override
    public View getClickToDismissView() {
        return popupView.findViewById(R.id.ll_grop);
    }

    @Override
    public View onCreatePopupView() {
        popupView= LayoutInflater.from(getContext()).inflate(R.layout.popup_xzwgms, null);
        return popupView;
    }

    @Override
    public View initAnimaView() {
        return popupView.findViewById(R.id.ll_child);
    }

    /**
     * Runs from the constructor and wires views only if popupView is already set at that point;
     * otherwise title and both icons stay null.
     */
    private void bindEvent() {
        if (null != popupView) {
            title = popupView.findViewById(R.id.tv_content);
            popupView.findViewById(R.id.ll_lyms).setOnClickListener(this);
            popupView.findViewById(R.id.ll_zjms).setOnClickListener(this);
            ivlyms=popupView.findViewById(R.id.iv_lyms);
            ivzjms=popupView.findViewById(R.id.iv_zjms);
        }

    }

    /**
     * The listener is notified before the icons change and before dismiss(), so it gets the choice
     * while the popup is still open.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ll_lyms:
                //录音模式
                onShuruClcikLisenter.onClick(0);
                ivlyms.setVisibility(View.VISIBLE);
                ivzjms.setVisibility(View.INVISIBLE);
                dismiss();
                break;
            case R.id.ll_zjms:
                //直接模式
                onShuruClcikLisenter.onClick(1);
                ivlyms.setVisibility(View.INVISIBLE);
                ivzjms.setVisibility(View.VISIBLE);
                dismiss();
                break;
        }
    }

    /**
     * Receives 0 when the ll_lyms row is tapped and 1 when the ll_zjms row is tapped.
     */
    public interface OnShuruClcikLisenter {
        /**
         * 回调方法
         */
        void onClick(int position);
    }

    public void setOnShuruClcikLisenter(OnShuruClcikLisenter onShuruClcikLisenter) {
        this.onShuruClcikLisenter = onShuruClcikLisenter;
    }
}
