/*
 * Lets the user tick which of seven checkboxes, week1 to week7, an alarm repeats on, and returns
 * the edited alarm to the caller. initPresenter takes the AlarmEntity from the "alarm" extra.
 * initView ticks the boxes from the alarm's binary repeat string. onClick then rebuilds that
 * string from the boxes with buildAlarm and finishes with RESULT_OK. The widget fields are
 * package-private so the matching view binding in this package can assign them.
 */
package com.ixdelin.lianlianujia.uirebild.music_player.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.uirebild.music_player.base.BaseMusicActivity;
import com.ixdelin.lianlianujia.utils.LogUtil;
import com.judian.support.jdplay.entity.AlarmEntity;

public class JdPlayAlarmRepeatActivity extends BaseMusicActivity{
    TextView tvTitle;

    TextView tvBc;

    private AlarmEntity mAlarm;

    /**
     * Bit mask of the ticked boxes; buildAlarm rebuilds it from zero on every call.
     */
    private int mCurValue;

    CheckBox week1,week2,week3,week4,week5,week6,week7;

    public JdPlayAlarmRepeatActivity() {
        mCurValue = 0;
    }

    @Override
    protected void initPresenter(Intent intent) {
        // The caller must pass an "alarm" extra; without it mAlarm is null and initView fails on
        // getRepeat.
        mAlarm = (AlarmEntity) intent.getSerializableExtra("alarm");
    }

    @Override
    protected void initView() {
        tvTitle.setText(getString(R.string.jdplayalarmrepeat_tt));
        tvBc.setText(getString(R.string.jdplayalarmrepeat_save));
        // Parses in radix 2: "00001000001" gives 65, which ticks week1 (64) and week7 (1). A
        // string with any other characters throws NumberFormatException. Boxes are only ever
        // ticked here, never cleared.
        if(!TextUtils.isEmpty(mAlarm.getRepeat())){
            repeatWeek(Integer.valueOf(Integer.parseInt(mAlarm.getRepeat(),2)));
        }
    }

    // bit 6 maps to week1, down to bit 0 for week7
    private void repeatWeek(int repeat){
        if((repeat&0b01000000)>0){
            week1.setChecked(true);
        }
        if((repeat&0b00100000)>0){
            week2.setChecked(true);
        }
        if((repeat&0b00010000)>0){
            week3.setChecked(true);
        }
        if((repeat&0b00001000)>0){
            week4.setChecked(true);
        }
        if((repeat&0b00000100)>0){
            week5.setChecked(true);
        }
        if((repeat&0b00000010)>0){
            week6.setChecked(true);
        }
        if((repeat&0b00000001)>0){
            week7.setChecked(true);
        }
    }



    public void onClick(View view){
        switch (view.getId()) {
            case R.id.ivBack:
            // Back and save share this branch, so leaving by the back icon also builds the alarm
            // and returns it with RESULT_OK.
            case R.id.tvBc:
                mAlarm = buildAlarm();
                Intent data = new Intent();
                data.putExtra("alarm", mAlarm);
                setResult(RESULT_OK,data);
                finish();
                break;
        }
    }

    private AlarmEntity buildAlarm(){
        mCurValue = 0;
        String repeat = Integer.toBinaryString(mCurValue);
        while (repeat.length()<11){
            repeat = "0"+ repeat;
        }
        if(week1.isChecked()){
            // mCurValue has just been reset to zero and each mask is a distinct bit, so XOR here
            // only sets that bit.
            mCurValue = mCurValue^0b01000000;
        }
        if(week2.isChecked()){
            mCurValue = mCurValue^0b00100000;
        }
        if(week3.isChecked()){
            mCurValue = mCurValue^0b00010000;
        }
        if(week4.isChecked()){
            mCurValue = mCurValue^0b00001000;
        }
        if(week5.isChecked()){
            mCurValue = mCurValue^0b00000100;
        }
        if(week6.isChecked()){
            mCurValue = mCurValue^0b00000010;
        }
        if(week7.isChecked()){
            mCurValue = mCurValue^0b00000001;
        }

        // The type is set only when at least one box is ticked; with none ticked, the alarm keeps
        // its existing type.
        if(mCurValue>0){
            mAlarm.setType("repeat");
        }

        repeat = Integer.toBinaryString(mCurValue);
        LogUtil.d("repeat=======:"+repeat);
        // Left-pads to 11 characters: 65 becomes "1000001", then "00001000001", the same form
        // initView parses back.
        while (repeat.length()<11){
            repeat = "0"+ repeat;
        }
        mAlarm.setRepeat(repeat);

        return mAlarm;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_jdplay_alarm_repeat;
    }
}
