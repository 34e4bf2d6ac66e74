/*
 * Lets the user pick one of three alarm types and returns the updated AlarmEntity as soon as the
 * choice changes. The alarm comes in through the "alarm" extra. initView checks the radio button
 * for its current type and only then starts listening for changes, which set the type, return the
 * alarm with RESULT_OK and finish.
 */
package com.ixdelin.lianlianujia.uirebild.music_player.activity;

import android.content.Intent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.uirebild.music_player.base.BaseMusicActivity;
import com.judian.support.jdplay.entity.AlarmEntity;

public class JdPlayAlarmTypeActivity extends BaseMusicActivity{
    TextView tvTitle;

    RadioGroup radioGroup;

    RadioButton alarmPowerOn;

    RadioButton alarmPowerOff;

    RadioButton alarmNomal;

    private AlarmEntity mAlarm;


    @Override
    protected void initPresenter(Intent intent) {
        mAlarm = (AlarmEntity) intent.getSerializableExtra("alarm");
    }

    @Override
    protected void initView() {
        tvTitle.setText("闹钟类型");
        // Codes used here are 2 for alarmPowerOn, 3 for alarmPowerOff and 1 for alarmNomal; any
        // other value leaves all three buttons unchecked.
        if(mAlarm.getAlarmType()==2){
            alarmPowerOn.setChecked(true);
        }else if(mAlarm.getAlarmType()==3){
            alarmPowerOff.setChecked(true);
        }else if(mAlarm.getAlarmType()==1){
            alarmNomal.setChecked(true);
        }

        // The listener is attached after the initial setChecked, so restoring the current type
        // does not fire it and close the screen straight away.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if(alarmPowerOn.isChecked()){
                    mAlarm.setAlarmType(2);
                }
                if(alarmPowerOff.isChecked()){
                    mAlarm.setAlarmType(3);
                }
                if(alarmNomal.isChecked()){
                    mAlarm.setAlarmType(1);
                }

                Intent data = new Intent();
                data.putExtra("alarm", mAlarm);
                setResult(RESULT_OK,data);
                finish();
            }
        });
    }



    public void onClick(View view){
        switch (view.getId()) {
            case R.id.ivBack:
                // Back finishes without setResult, so the caller gets the default RESULT_CANCELED
                // and no alarm.
                finish();
                break;
        }
    }


    @Override
    protected int getLayout() {
        return R.layout.activity_jdplay_alarm_type;
    }
}
