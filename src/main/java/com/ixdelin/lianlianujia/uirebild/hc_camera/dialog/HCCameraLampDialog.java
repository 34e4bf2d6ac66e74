/*
 * A dialog in which the user picks one of four modes (0–3) with radio buttons and, while the
 * fourth is chosen, toggles a key between 100 and 0 with the tvCheck text view. The fields mode,
 * key, isSelectManualNight and isCheck hold the selection, and they are kept in step by the helper
 * isSelectManualNight(). onCreate must build the view first with initView, then attach the radio
 * listener. Confirm passes (mode, key) to the listener and dismisses. Cancel dismisses without
 * calling it.
 */
package com.ixdelin.lianlianujia.uirebild.hc_camera.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.View;
import android.view.WindowManager;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.ixdelin.lianlianujia.R;

public class HCCameraLampDialog extends Dialog implements View.OnClickListener {

    private Context context;
    private RadioGroup radioGroup;
    private RadioButton radio1;
    private RadioButton radio2;
    private RadioButton radio3;
    private RadioButton radio4;
    private TextView tvCheck;
    private TextView tvCancel;
    private TextView tvConfirm;
    private OnConfirmListener listener;
    private Vibrator vibrator;

    /**
     * Values 0 to 3 map to radio1 to radio4. Any other value leaves no button checked, and
     * initView then resets key to 0.
     */
    private int mode;
    /**
     * After initView this is always 100 or 0. For example, mode 2 with key 100 becomes key 0,
     * because only mode 3 keeps a key of 100.
     */
    private int key;
    private boolean isSelectManualNight;
    /**
     * Mirrors whether key is currently 100, so the tvCheck click can flip it.
     */
    private boolean isCheck;

    public HCCameraLampDialog(Context context, int mode,int key,Vibrator vibrator, OnConfirmListener listener) {
        super(context);
        this.context = context;
        this.mode = mode;
        this.key = key;
        this.listener = listener;
        this.vibrator = vibrator;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_hc_camera_lamp);
        // A ColorDrawable with no color is transparent, so only the layout's own background shows.
        getWindow().setBackgroundDrawable(new ColorDrawable());
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        // A dim amount of zero leaves the screen behind the dialog undarkened.
        layoutParams.dimAmount = 0.0f;
        getWindow().setAttributes(layoutParams);
        setCanceledOnTouchOutside(false);
        // initView checks the initial button before setListener attaches the listener, so that
        // check neither vibrates nor rewrites key.
        initView();
        setListener();
    }

    private void initView(){
        radioGroup = findViewById(R.id.radioGroup);
        radio1 = findViewById(R.id.radio1);
        radio2 = findViewById(R.id.radio2);
        radio3 = findViewById(R.id.radio3);
        radio4 = findViewById(R.id.radio4);
        tvCheck = findViewById(R.id.tvCheck);
        tvCheck.setOnClickListener(this);
        tvCancel = findViewById(R.id.tvCancel);
        tvCancel.setOnClickListener(this);
        tvConfirm = findViewById(R.id.tvConfirm);
        tvConfirm.setOnClickListener(this);

        // Example with mode 3 and key 100: radio4 is checked and the flag is true, so key stays
        // 100 and the text shows _k. With mode 3 and key 7, the flag is false, so key becomes 0
        // with _g text, but tvCheck stays enabled because radio4 is checked.
        if(mode == 0){
            radioGroup.clearCheck();
            radio1.setChecked(true);
        }else if(mode == 1){
            radioGroup.clearCheck();
            radio2.setChecked(true);
        }else if(mode == 2){
            radioGroup.clearCheck();
            radio3.setChecked(true);
        }else if(mode == 3){
            radioGroup.clearCheck();
            radio4.setChecked(true);
            if(key == 100){
                isSelectManualNight = true;
            }else{
                isSelectManualNight = false;
            }
        }
        // Runs for every mode. For modes 0 to 2 the flag is still false, which sets key to 0 and
        // disables tvCheck.
        isSelectManualNight();
    }

    private void setListener(){
        // Each user change vibrates for 15 ms when a vibrator was given. Choosing radio4 always
        // restores key to 100, and any other button sets it to 0.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.radio1:
                        if (vibrator != null) {
                            vibrator.vibrate(15L);
                        }
                        mode = 0;
                        isSelectManualNight = false;
                        isSelectManualNight();
                        break;
                    case R.id.radio2:
                        if (vibrator != null) {
                            vibrator.vibrate(15L);
                        }
                        mode = 1;
                        isSelectManualNight = false;
                        isSelectManualNight();
                        break;
                    case R.id.radio3:
                        if (vibrator != null) {
                            vibrator.vibrate(15L);
                        }
                        mode = 2;
                        isSelectManualNight = false;
                        isSelectManualNight();
                        break;
                    case R.id.radio4://手动模式
                        if (vibrator != null) {
                            vibrator.vibrate(15L);
                        }
                        mode = 3;
                        isSelectManualNight = true;
                        isSelectManualNight();
                        break;
                }
            }
        });
    }

    /**
     * Derives key, isCheck and the look of tvCheck from the flag. The else branch leaves tvCheck
     * enabled only when radio4 is checked, which is reachable only from initView with mode 3 and a
     * key other than 100.
     */
    private void isSelectManualNight(){
        if(isSelectManualNight){
            key = 100;
            isCheck = true;
            tvCheck.setEnabled(true);
            tvCheck.setText(context.getString(R.string.linkageactionperforms_k));
            tvCheck.setTextColor(context.getResources().getColor(R.color.app_zhuti_se));
        }else{
            key = 0;
            isCheck = false;
            tvCheck.setText(context.getString(R.string.linkageactionperforms_g));
            if(radio4.isChecked()){
                tvCheck.setEnabled(true);
                tvCheck.setTextColor(context.getResources().getColor(R.color.app_zhuti_se));
            }else {
                // A disabled view gets no clicks, so the key toggle in onClick cannot run for
                // modes 0 to 2.
                tvCheck.setEnabled(false);
                tvCheck.setTextColor(context.getResources().getColor(R.color.white));
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvCheck:
                if (vibrator != null) {
                    vibrator.vibrate(15L);
                }
                // Only the text changes here. The enabled state and color set by
                // isSelectManualNight() stay as they were.
                if(isCheck){
                    key = 0;
                    isCheck = false;
                    tvCheck.setText(context.getString(R.string.linkageactionperforms_g));
                }else{
                    key = 100;
                    isCheck = true;
                    tvCheck.setText(context.getString(R.string.linkageactionperforms_k));
                }
                break;
            case R.id.tvCancel:
                if (vibrator != null) {
                    vibrator.vibrate(15L);
                }
                dismiss();
                break;
            case R.id.tvConfirm:
                if (vibrator != null) {
                    vibrator.vibrate(15L);
                }
                // Reports the current mode and key, then closes the dialog.
                listener.onConfirm(mode,key);
                dismiss();
                break;
        }
    }


    /*
     * 事件监听器对象
     * */
    public interface OnConfirmListener {
        /**
         * Receives the mode chosen or passed to the constructor, and a key of 100 or 0.
         */
        void onConfirm(int mode,int key);
    }
}
