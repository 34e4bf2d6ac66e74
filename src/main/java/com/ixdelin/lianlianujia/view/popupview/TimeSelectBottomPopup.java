/*
 * Bottom popup for choosing an hour and minute, titled by a type code, that reports two-digit
 * strings to an OnConfirmListener. bindEvent creates a CharacterPickerView in code and fills it
 * through OptionsWindowHelper.setPickerData2. It adds the picker to the rl container at a height
 * of 150 dp. The wheel listener turns each pair of indices into zero-padded str1 and str2 and
 * shows them as "HH:MM". setParameter presets the type, title and wheel position before showing.
 * Confirm reports the type with both strings, and onDismiss resets the wheel and strings to zero.
 */
package com.ixdelin.lianlianujia.view.popupview;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jeesoft.widget.pickerview.CharacterPickerView;
import cn.jeesoft.widget.pickerview.OnOptionChangedListener;

import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.uirebild.famliy.activity.DelayedSwitchActivity;
import com.ixdelin.lianlianujia.utils.LogUtil;
import com.ixdelin.lianlianujia.utils.OptionsWindowHelper;

/**
 * 时间选择
 */
public class TimeSelectBottomPopup extends BasePopupWindow implements View.OnClickListener{


    /**
     * Type codes for setParameter, which uses them only to choose the title; any other value shows
     * the generic set-time title.
     */
    public static final int AIR_ON=1;
    public static final int AIR_OFF=2;
    public static final int START_TIME=3;
    public static final int END_TIME=4;

    private View popupView;
    private TextView tvTime;//时间
    private TextView tvConfirm;//确定
    private  String str1;
    private  String str2;
    private RelativeLayout rl;
    private CharacterPickerView pickerView;


    private TextView tvState;//开机时间
    /**
     * Kept only so onConfirm can pass it back to the caller.
     */
    private int type;
    private OnConfirmListener onListener;

    public interface OnConfirmListener{
        void onConfirm(int type, String hour, String minute);
    }
    public void setOnConfirmListener(OnConfirmListener l){
        this.onListener=l;
    }
    public TimeSelectBottomPopup(Activity context) {
        super(context);
        bindEvent();
    }

    @Override
    protected Animation initShowAnimation() {
        return getTranslateAnimation(500, 0, 250);
    }

    @Override
    protected Animation initExitAnimation() {
        return getTranslateAnimation(0, 500, 250);
    }

    @Override
    public View getClickToDismissView() {
        return popupView.findViewById(R.id.rl_dissmiss);
    }

    @Override
    public View onCreatePopupView() {
        popupView = LayoutInflater.from(getContext()).inflate(R.layout.popup_bottom_timepicker, null);
        return popupView;
    }

    @Override
    public void showPopupWindow() {
        super.showPopupWindow();
    }

    @Override
    public View initAnimaView() {
        return popupView.findViewById(R.id.ll_grop);
    }

    private void bindEvent(){
        tvState = popupView.findViewById(R.id.tvState);
        tvState.setText(getContext().getString(R.string.set_time));

        tvTime = popupView.findViewById(R.id.tv_time);
        rl = popupView.findViewById(R.id.rl);
        tvConfirm = popupView.findViewById(R.id.tv_timeConfirm);
        tvConfirm.setOnClickListener(this);
        RelativeLayout.LayoutParams params=new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.
                MATCH_PARENT, DelayedSwitchActivity.dp2Px(150));
        params.addRule(RelativeLayout.ALIGN_PARENT_END);
        pickerView = new CharacterPickerView(getContext());
        pickerView.setMaxTextSize(18);
        OptionsWindowHelper.setPickerData2(pickerView);
        rl.addView(pickerView,params);
        pickerView.setOnOptionChangedListener(new OnOptionChangedListener() {
            @Override
            public void onOptionChanged(int options1, int options2, int options3) {
                LogUtil.e("zhujian 时间选择",options1+"/"+options2);
                // The wheel indices are used directly as hour and minute, so both columns are
                // taken to start at 0. For example, options1 = 7 and options2 = 5 give "07" and
                // "05", shown as "07:05".
                str1 = String.valueOf(options1);
                // Only single-digit values are padded; an index of 12 stays "12".
                if (str1.length() <= 1){
                    str1 = "0"+str1;
                }
                str2 = String.valueOf(options2);
                if (str2.length() <= 1){
                    str2 = "0"+str2;
                }
                tvTime.setText(str1+":"+str2);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_timeConfirm:
                // str1 and str2 are null until the wheel moves or setParameter runs, so confirming
                // at once reports "00".
                if(TextUtils.isEmpty(str1)){
                    str1="00";
                }
                if(TextUtils.isEmpty(str2)){
                    str2="00";
                }
                // onListener is called without a null check, so setOnConfirmListener must run
                // before confirm.
                onListener.onConfirm(type,str1,str2);
                dismiss();
                break;
        }
    }

    @Override
    public void onDismiss() {
        // Returns the wheel to 0,0 so the next show starts at 00:00 unless setParameter moves it.
        pickerView.setSelectOptions(0,0);
        str1 = "00";
        str2 = "00";
        tvTime.setText(str1+":"+str2);
        OptionsWindowHelper.onDestroy();
        super.onDismiss();
    }

    public void setParameter(int type,int hour,int minute){
        this.type=type;
        if (type == AIR_ON) {
            tvState.setText(getContext().getString(R.string.boot_up_time));
        } else if (type == AIR_OFF) {
            tvState.setText(getContext().getString(R.string.turn_off_time));
        } else if(type==START_TIME){
            tvState.setText(getContext().getString(R.string.start_time));
        }else if(type==END_TIME){
            tvState.setText(getContext().getString(R.string.end_time));
        }else{
            tvState.setText(getContext().getString(R.string.set_time));
        }
        LogUtil.e("zhujian:"+hour+":"+minute);
        // These values are not padded, unlike those from the wheel listener. Hour 7 and minute 5
        // give "7" and "5", and the label reads "7:5" until the wheel is moved.
        str1=hour+"";
        str2=minute+"";
        tvTime.setText(hour+":"+minute);
        // Hour and minute act as wheel indices here, the reverse of the mapping in the listener.
        pickerView.setSelectOptions(hour,minute);
    }

}
