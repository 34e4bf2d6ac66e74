/*
 * Edits one alarm. It reads an optional AlarmEntity and title from the intent, or builds a new
 * "absolute" alarm for the current date and time. It shows the alarm's time, repeat days, type and
 * ringtone, and hands the alarm to sub-screens for repeat, type and ringtone. Each sub-screen
 * returns a whole AlarmEntity under "alarm" that replaces mAlarm, and the matching label is
 * redrawn. Saving copies the TimePicker's hour and minute into the alarm and returns it to the
 * caller with RESULT_OK under the same "alarm" key.
 */
package com.ixdelin.lianlianujia.uirebild.music_player.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.uirebild.music_player.base.BaseMusicActivity;
import com.ixdelin.lianlianujia.utils.LogUtil;
import com.judian.support.jdplay.entity.AlarmEntity;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class JdPlayAlarmDetailActivity extends BaseMusicActivity {

    TextView tvTitle;

    TextView tvBc;

    TimePicker mTimePicker;

    RelativeLayout rlRepeat;

    TextView tvRepeat;

    RelativeLayout rlAlarmType;

    TextView tvType;

    RelativeLayout rlLabel;

    TextView tvLabel;

    RelativeLayout rlRingTone;

    TextView tvRingTone;

    ImageView ivRingTone;

    /**
     * Request codes for the three sub-screens; onActivityResult uses them to choose which label to
     * refresh.
     */
    private static final int REQUEST_SET_ALARM_REPEAT = 1;
    private static final int REQUEST_SET_ALARM_TYPE = 2;
    private static final int REQUEST_ADD_ALARM_SONG = 3;

    private String mStrTitle;
    /**
     * The alarm being edited. It is sent to each sub-screen and replaced by the entity that screen
     * returns; it is null only until initView fills it.
     */
    private AlarmEntity mAlarm;

    @Override
    protected void initPresenter(Intent intent) {
        // Both extras may be absent: a missing alarm makes initView build a new one, and a missing
        // title falls back to a string resource.
        mAlarm = (AlarmEntity) intent.getSerializableExtra("alarm");
        mStrTitle = intent.getStringExtra("setAlarm");
    }

    @Override
    protected int getLayout() {

        return R.layout.activity_jdplay_alarm_detail;
    }

    @Override
    protected void initView() {

        tvTitle.setText(mStrTitle == null ? getString(R.string.jdplayalarmdetail_tt) : mStrTitle);
        tvBc.setText(getString(R.string.jdplayalarmdetail_save));

        mTimePicker.setIs24HourView(true);

        if (mAlarm == null) {
            // Defaults for a new alarm: alarm type 1, type "absolute", effect 1, today's date, the
            // current time, and the current epoch milliseconds as its id.
            Calendar calendar = Calendar.getInstance();

            mAlarm = new AlarmEntity();
            mAlarm.setAlarmType(1);
            mAlarm.setType("absolute");
            mAlarm.setEffect(1);

            // Seconds are stored here, for example "07:05:30", but only the hour and minute parts
            // are read back below, and saving resets the seconds to 00.
            String strTime = new SimpleDateFormat("HH:mm:ss").format(calendar.getTime());
            mAlarm.setTime(strTime);
            String strDate = new SimpleDateFormat("yyyy-MM-dd").format(calendar.getTime());
            mAlarm.setDate(strDate);
            mAlarm.setId(new Date().getTime() + "");
        }

        if (!TextUtils.isEmpty(mAlarm.getTime())) {
            // The time must hold at least one colon: "07:05:00" puts 7 and 5 on the picker.
            String[] times = mAlarm.getTime().split(":");
            mTimePicker.setCurrentHour(Integer.valueOf(times[0]));
            mTimePicker.setCurrentMinute(Integer.valueOf(times[1]));
        }
        if (!TextUtils.isEmpty(mAlarm.getRepeat())) {
            repeatWeek(mAlarm.getRepeat());
        }
        // Type 0 counts as unset and leaves tvType as laid out; ivRingTone is shown only for type
        // 1.
        if (mAlarm.getAlarmType() != 0) {
            refreshAlarmType(mAlarm.getAlarmType());
        }
        if (mAlarm.getAlarmType() == 1) {
            ivRingTone.setVisibility(View.VISIBLE);
        } else {
            ivRingTone.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(mAlarm.getAlarmName())) {
            tvRingTone.setText(mAlarm.getAlarmName());
        }
    }

    /**
     * strWeek is parsed as a binary 7-bit mask. The highest bit, 0x40, adds the " 周一" label, and
     * the labels run down to the lowest bit, 0x1, which adds " 周日". "1111100" is 124 (0x7C), which
     * sets the first five labels, and the workday check below replaces them. "1111111" (127)
     * becomes " 每天", "0000011" (3) becomes " 周末", and 0 falls through to " 永不". Input that is not
     * binary makes parseInt throw NumberFormatException.
     */
    private void repeatWeek(String strWeek) {
        int repeat = Integer.parseInt(strWeek, 2);
        String str = "";
        if ((repeat & 0x40) > 0) {
            str += " 周一";
        }
        if ((repeat & 0x20) > 0) {
            str += " 周二";
        }
        if ((repeat & 0x10) > 0) {
            str += " 周三";
        }
        if ((repeat & 0x8) > 0) {
            str += " 周四";
        }
        if ((repeat & 0x4) > 0) {
            str += " 周五";
        }
        if ((repeat & 0x2) > 0) {
            str += " 周六";
        }
        if ((repeat & 0x1) > 0) {
            str += " 周日";
        }
        if (str.contains(" 周一 周二 周三 周四 周五 周六 周日")) {
            str = " 每天";
        }
        // The weekend label is used only when none of the first five labels is present and the
        // last two are.
        if (!str.contains(" 周一") && !str.contains(" 周二") && !str.contains(" 周三") && !str.contains(" 周四") && !str.contains(" 周五") && str
                .contains(" 周六 周日")) {
            str = " 周末";
        }
        if (str.equals(" 周一 周二 周三 周四 周五")) {
            str = " 工作日";
        }

        if (str.equals("")) {
            str = " 永不";
        }

        tvRepeat.setText(str);
    }

    /**
     * Maps type 1, 2 or 3 to a display name for tvType and an event string stored on mAlarm. Any
     * other type leaves the event unchanged and sets tvType to an empty string. No caller here
     * uses the return value.
     */
    private String refreshAlarmType(int alarmType) {
        String type = "";
        String typeName = "";

        switch (alarmType) {
            case 1:
                typeName = "闹钟";
                type = "闹钟";
                break;

            case 2:
                typeName = "开机闹钟";
                type = "开机";
                break;

            case 3:
                typeName = "关机闹钟";
                type = "关机";
                break;
        }

        if (!TextUtils.isEmpty(type)) {
            mAlarm.setEvent(type);
        }

        tvType.setText(typeName);

        return typeName;
    }

    /**
     * Bound to ivBack, tvBc and the four rows; clicks on rlLabel do nothing. Each sub-screen
     * receives the current mAlarm under "alarm".
     */
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;

            case R.id.rlRepeat:
                Intent intent = new Intent();
                intent.setClass(this, JdPlayAlarmRepeatActivity.class);
                intent.putExtra("alarm", mAlarm);
                startActivityForResult(intent, REQUEST_SET_ALARM_REPEAT);
                break;

            case R.id.rlAlarmType:
                Intent intent1 = new Intent();
                intent1.setClass(this, JdPlayAlarmTypeActivity.class);
                intent1.putExtra("alarm", mAlarm);
                startActivityForResult(intent1, REQUEST_SET_ALARM_TYPE);
                break;

            case R.id.rlLabel:
                break;

            case R.id.rlRingTone:

                Intent intent2 = new Intent();
                intent2.setClass(this, JdPlayRingToneActivity.class);
                intent2.putExtra("alarm", mAlarm);
                startActivityForResult(intent2, REQUEST_ADD_ALARM_SONG);
                break;

            case R.id.tvBc:

                // Picker changes reach mAlarm only here, so an alarm sent to a sub-screen still
                // carries the earlier time until save overwrites it.
                mAlarm = buildAlarm();
                Intent result = new Intent();
                result.putExtra("alarm", mAlarm);
                setResult(RESULT_OK, result);
                finish();
                break;
        }
    }

    private AlarmEntity buildAlarm() {

        // The "00" pattern pads to two digits: hour 7 and minute 5 give "07:05:00", and the
        // seconds are always zero.
        DecimalFormat format = new DecimalFormat("00");
        String strTime = format.format(mTimePicker.getCurrentHour()) + ":" + format.format(mTimePicker.getCurrentMinute()) + ":00";

        mAlarm.setTime(strTime);

        return mAlarm;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Unless the result is RESULT_OK and carries an alarm, mAlarm and the labels stay as they
        // were.
        if (requestCode == REQUEST_SET_ALARM_REPEAT) {
            if (resultCode == RESULT_OK) {
                AlarmEntity alarmEntity = (AlarmEntity) data.getSerializableExtra("alarm");
                if (alarmEntity != null) {
                    mAlarm = alarmEntity;
                    if (!TextUtils.isEmpty(mAlarm.getRepeat())) {
                        repeatWeek(mAlarm.getRepeat());
                    }
                }
            }
        } else if (requestCode == REQUEST_SET_ALARM_TYPE) {
            if (resultCode == RESULT_OK) {
                AlarmEntity alarmEntity = (AlarmEntity) data.getSerializableExtra("alarm");
                if (alarmEntity != null) {
                    mAlarm = alarmEntity;
                    if (mAlarm.getAlarmType() != 0) {
                        refreshAlarmType(mAlarm.getAlarmType());
                        // The ringtone icon follows the same rule as in initView: it is visible
                        // only for type 1.
                        if (mAlarm.getAlarmType() == 1) {
                            ivRingTone.setVisibility(View.VISIBLE);
                        } else {
                            ivRingTone.setVisibility(View.GONE);
                        }
                    }
                }
            }
        } else if (requestCode == REQUEST_ADD_ALARM_SONG) {
            if (resultCode == RESULT_OK) {
                AlarmEntity alarmEntity = (AlarmEntity) data.getSerializableExtra("alarm");
                if (alarmEntity != null) {
                    // Only tvRingTone is redrawn; the URL is just logged.
                    mAlarm = alarmEntity;
                    LogUtil.d("alarmlog ============setUrl:" + mAlarm.getUrl());
                    tvRingTone.setText(mAlarm.getAlarmName());
                }
            }
        }
    }
}
