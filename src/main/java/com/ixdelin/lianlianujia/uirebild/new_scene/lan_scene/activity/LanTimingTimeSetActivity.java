/*
 * Lets the user choose when a LAN timing scene fires and which weekdays it repeats on. The time is
 * either a picker time or one of two fixed presets, the sunrise preset (7:00) and the sunset
 * preset (18:00). initView reads any existing trigger string from the intent, fills the picker and
 * the week beans, and wires the picker listener. mHour, mMinute and weekBeans are shared state,
 * changed by the picker, the presets and two dialogs. The OK button folds the beans into a bitmask
 * and posts it with the time over RxBus before closing.
 */
package com.ixdelin.lianlianujia.uirebild.new_scene.lan_scene.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jeesoft.widget.pickerview.CharacterPickerView;
import cn.jeesoft.widget.pickerview.OnOptionChangedListener;

import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.entry.WeekBitBean;
import com.ixdelin.lianlianujia.rxbus.RxBus;
import com.ixdelin.lianlianujia.uirebild.base.BaseActivity;
import com.ixdelin.lianlianujia.uirebild.new_scene.custom_scene.dialog.SelectPeriodDialog;
import com.ixdelin.lianlianujia.uirebild.new_scene.custom_scene.dialog.SelectWeekDialog;
import com.ixdelin.lianlianujia.uirebild.new_scene.lan_scene.event.LanTimingSceneSetEvent;
import com.ixdelin.lianlianujia.uirebild.new_scene.lan_scene.util.CalculateUtil;
import com.ixdelin.lianlianujia.utils.LogUtil;
import com.ixdelin.lianlianujia.utils.OptionsWindowHelper;
import com.ixdelin.lianlianujia.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class LanTimingTimeSetActivity extends BaseActivity {

    /**
     * LanTimingTimeSetActivity_ViewBinding assigns these view fields directly, so they stay
     * non-private.
     */
    TextView tvTitle;
    TextView tvAppointTime;
    ImageView ivAppointTime;
    CharacterPickerView pickerView;
    ImageView ivSunrise;
    ImageView ivSunset;
    TextView tvRepeat;

    private Bundle bundle;
    /**
     * Holds an existing trigger in the form "mask-hour:minute", for example "62-8:30"; null or
     * empty means a new condition.
     */
    private String trigTime;
    /**
     * Holds the chosen hour and minute. 0:0 means nothing is chosen yet, and the presets store 7:0
     * or 18:0 here.
     */
    private int mHour;
    private int mMinute;
    /**
     * Holds seven beans, Monday to Sunday at indexes 0 to 6, each with its bit. Monday is 2, and
     * the bit doubles through Friday at 32; Saturday is 1 and Sunday is 64.
     */
    private List<WeekBitBean> weekBeans = new ArrayList<>();
    private int weekCheck;
    /**
     * Kept so the custom-week dialog can dismiss the period dialog that opened it.
     */
    private SelectPeriodDialog mSelectPeriodDialog;

    @Override
    protected int getLayout() {
        return R.layout.activity_add_lan_timing_condition;
    }

    @Override
    protected void initView(Intent intent) {
        // The starting intent must carry extras; getString returns null when trigTime is absent.
        bundle = intent.getExtras();
        trigTime = bundle.getString("trigTime");
        tvTitle.setText(getString(R.string.set_the_time));
        pickerView.setMaxTextSize(18);
        // The picker data must be in place before initWeek calls setSelectOptions on it.
        OptionsWindowHelper.setPickerData2(pickerView);
        // The beans must exist before initWeek marks them selected by index.
        initWeekData();
        initWeek();
        setLisenter();
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.rlRepeat:
                selectPeriodDialog();
                break;
            case R.id.btnOk:
                // 0:00 counts as no time chosen, which is also the state right after tapping the
                // appoint-time row.
                if (mHour == 0 && mMinute == 0) {
                    ToastUtils.showToast(getString(R.string.delayedswitch_qxzsj));
                    return;
                }
                // Builds the mask from the bean selection with the same bits as initWeekData.
                // Monday to Friday gives 2+4+8+16+32 = 62, Saturday and Sunday give 1+64 = 65, and
                // all seven give 127.
                weekCheck = (weekBeans.get(0).isSelect() ? 2 : 0)
                        + (weekBeans.get(1).isSelect() ? 4 : 0)
                        + (weekBeans.get(2).isSelect() ? 8 : 0)
                        + (weekBeans.get(3).isSelect() ? 16 : 0)
                        + (weekBeans.get(4).isSelect() ? 32 : 0)
                        + (weekBeans.get(5).isSelect() ? 1 : 0)
                        + (weekBeans.get(6).isSelect() ? 64 : 0);
                if (weekCheck == 0) {
                    ToastUtils.showToast(getString(R.string.please_select_cycle));
                    return;
                }
                // The time is sent without zero padding, so 7:05 goes out as "7:5" and the sunrise
                // preset as "7:0".
                RxBus.getInstance().post(new LanTimingSceneSetEvent(weekCheck, mHour + ":" + mMinute));
                finish();
                break;
            case R.id.rlAppointTime:
                // Acts only when switching away from a preset. It resets the time to 0:0, so OK
                // stays blocked until the picker is moved.
                if (ivAppointTime.getVisibility() != View.VISIBLE) {
                    selectAppointTime();
                    mHour = 0;
                    mMinute = 0;
                    pickerView.setSelectOptions(0, 0);
                    tvAppointTime.setText("");
                }
                break;
            case R.id.rlSunrise:
                selectSunrise();
                break;
            case R.id.rlSunset:
                selectSunset();
                break;
        }
    }

    private void initWeekData() {
        weekBeans.clear();
        weekBeans.add(new WeekBitBean(getString(R.string.monday), false, 2));
        weekBeans.add(new WeekBitBean(getString(R.string.tuesday), false, 4));
        weekBeans.add(new WeekBitBean(getString(R.string.wednesday), false, 8));
        weekBeans.add(new WeekBitBean(getString(R.string.hursday), false, 16));
        weekBeans.add(new WeekBitBean(getString(R.string.friday), false, 32));
        weekBeans.add(new WeekBitBean(getString(R.string.saturday), false, 1));
        weekBeans.add(new WeekBitBean(getString(R.string.sunday), false, 64));
    }

    private void setLisenter() {
        pickerView.setOnOptionChangedListener(new OnOptionChangedListener() {
            @Override
            public void onOptionChanged(int option1, int option2, int option3) {
                // The first two option indexes are stored as hour and minute; the third is
                // ignored.
                mHour = option1;
                mMinute = option2;
                setTimeView(mHour, mMinute);
                LogUtil.e("时间选择", mHour + "/" + mMinute);
            }
        });
    }

    private void selectPeriodDialog() {
        mSelectPeriodDialog = new SelectPeriodDialog(this, new SelectPeriodDialog.OnSelectListener() {
            // The dialog reports its presets as 31, 96 or 127. Each preset first sets every bean
            // one way and then flips the preset's exceptions; any other value leaves the beans and
            // the label unchanged.
            @Override
            public void onSelectPeriod(int weeks) {
                if (weeks == 31) {//工作日，关闭周六周日
                    for (WeekBitBean bean : weekBeans) {
                        bean.setSelect(true);
                    }
                    weekBeans.get(5).setSelect(false);
                    weekBeans.get(6).setSelect(false);
                    tvRepeat.setText(getString(R.string.work_day));
                } else if (weeks == 96) {//周末，都关闭，直开周六周日
                    for (WeekBitBean bean : weekBeans) {
                        bean.setSelect(false);
                    }
                    weekBeans.get(5).setSelect(true);
                    weekBeans.get(6).setSelect(true);
                    tvRepeat.setText(getString(R.string.weekend));
                } else if (weeks == 127) {//每天
                    for (WeekBitBean bean : weekBeans) {
                        bean.setSelect(true);
                    }
                    tvRepeat.setText(getString(R.string.dailys));
                }
            }

            @Override
            public void onSelectCustom() {
                selectWeekDialog();
            }
        });
        mSelectPeriodDialog.show();
    }

    /**
     * 设置重复时间
     */
    private void selectWeekDialog() {
        // The dialog gets the current beans. On OK, its returned list replaces weekBeans, and the
        // sum of the selected beans' bits decides the label.
        new SelectWeekDialog(this, weekBeans, new SelectWeekDialog.OnSelectListener() {

            @Override
            public void onOk(List<WeekBitBean> weekBeans) {
                // The custom dialog is reached only through the period dialog, so
                // mSelectPeriodDialog is already set here.
                mSelectPeriodDialog.dismiss();
                LanTimingTimeSetActivity.this.weekBeans = weekBeans;
                int result = 0;
                for (WeekBitBean bean : LanTimingTimeSetActivity.this.weekBeans) {
                    if (bean.isSelect()) {
                        result = result + bean.getWeekdata();
                    }
                }
                setWeek(LanTimingTimeSetActivity.this.weekBeans, result);
            }
        }).show();
    }

    /**
     * Shows a preset name when the mask matches one: 62 is Monday to Friday, 65 is Saturday and
     * Sunday, and 127 is every day. Otherwise it lists the selected day names, each with a leading
     * space.
     */
    private void setWeek(List<WeekBitBean> mWeeks, int request) {
        if (request == 62) {
            tvRepeat.setText(getString(R.string.work_day));
        } else if (request == 65) {
            tvRepeat.setText(getString(R.string.weekend));
        } else if (request == 127) {
            tvRepeat.setText(getString(R.string.dailys));
        } else {
            String data = "";
            for (WeekBitBean bean : mWeeks) {
                if (bean.isSelect()) {
                    data = data + " " + bean.getWeek();
                }
            }
            tvRepeat.setText(data);
        }
    }

    private void initWeek() {
        if (trigTime != null && !trigTime.equals("")) {
            // For "62-8:30" this gives mask 62, hour 8 and minute 30. A string without "-" or ":"
            // makes the array indexing throw, and non-numeric parts make parseInt throw.
            String[] trigTimeParams = trigTime.split("-");
            int week = Integer.parseInt(trigTimeParams[0]);
            String[] hourMinuteStrings = trigTimeParams[1].split(":");
            mHour = Integer.parseInt(hourMinuteStrings[0]);
            mMinute = Integer.parseInt(hourMinuteStrings[1]);
            // initTime may switch to a preset, which sets mHour and mMinute again to the same 7:0
            // or 18:0.
            initTime(mHour, mMinute);
            pickerView.setSelectOptions(mHour, mMinute);
            // The label from CalculateUtil is searched for each day name and for the every-day,
            // workday and weekend names, so a preset label still selects its days. Matches only
            // ever add selections.
            String weeksRequest = CalculateUtil.getWeek(this, week);
            if (weeksRequest.contains(getString(R.string.monday))) {
                weekBeans.get(0).setSelect(true);
            }
            if (weeksRequest.contains(getString(R.string.tuesday))) {
                weekBeans.get(1).setSelect(true);
            }
            if (weeksRequest.contains(getString(R.string.wednesday))) {
                weekBeans.get(2).setSelect(true);
            }
            if (weeksRequest.contains(getString(R.string.hursday))) {
                weekBeans.get(3).setSelect(true);
            }
            if (weeksRequest.contains(getString(R.string.friday))) {
                weekBeans.get(4).setSelect(true);
            }
            if (weeksRequest.contains(getString(R.string.saturday))) {
                weekBeans.get(5).setSelect(true);
            }
            if (weeksRequest.contains(getString(R.string.sunday))) {
                weekBeans.get(6).setSelect(true);
            }

            if (weeksRequest.contains(getString(R.string.dailys))) {//每天
                for (WeekBitBean bean : weekBeans) {
                    bean.setSelect(true);
                }
            }

            if (weeksRequest.contains(getString(R.string.work_day))) {
                weekBeans.get(0).setSelect(true);
                weekBeans.get(1).setSelect(true);
                weekBeans.get(2).setSelect(true);
                weekBeans.get(3).setSelect(true);
                weekBeans.get(4).setSelect(true);
            }

            if (weeksRequest.contains(getString(R.string.weekend))) {
                weekBeans.get(5).setSelect(true);
                weekBeans.get(6).setSelect(true);
            }

            // The label shown is CalculateUtil's text as returned, not rebuilt by setWeek.
            tvRepeat.setText(weeksRequest);
        }
    }

    /**
     * Exactly 7:00 and 18:00 are read back as the sunrise and sunset presets, so a picked time of
     * 7:00 reopens as sunrise.
     */
    private void initTime(int hour, int minute) {
        if (hour == 7 && minute == 0) {
            selectSunrise();
        } else if (hour == 18 && minute == 0) {
            selectSunset();
        } else {
            selectAppointTime();
            setTimeView(hour, minute);
            pickerView.setSelectOptions(hour, minute);
        }
    }

    /**
     * Prefixes the morning string for hours up to 12 and the afternoon string above 12. Hours and
     * minutes under 10 get a leading zero: 9:05 shows morning + "09:05", 12:00 shows morning +
     * "12:00", and 14:30 shows afternoon + "14:30".
     */
    private void setTimeView(int hour, int minute) {
        if (hour < 10) {
            if (minute < 10) {
                tvAppointTime.setText(getString(R.string.morning) + "0" + hour + ":0" + minute);
            } else {
                tvAppointTime.setText(getString(R.string.morning) + "0" + hour + ":" + minute);
            }
        } else if (hour > 12) {
            if (minute < 10) {
                tvAppointTime.setText(getString(R.string.afternoon) + hour + ":0" + minute);
            } else {
                tvAppointTime.setText(getString(R.string.afternoon) + hour + ":" + minute);
            }
        } else {
            if (minute < 10) {
                tvAppointTime.setText(getString(R.string.morning) + hour + ":0" + minute);
            } else {
                tvAppointTime.setText(getString(R.string.morning) + hour + ":" + minute);
            }
        }
    }

    /**
     * Checkmark visibility marks the active mode; onClick reads ivAppointTime's visibility to tell
     * whether picker mode is already on.
     */
    private void selectAppointTime() {
        ivAppointTime.setVisibility(View.VISIBLE);
        ivSunrise.setVisibility(View.GONE);
        ivSunset.setVisibility(View.GONE);
        pickerView.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the picker and stores 7:00, which OK then sends like any picked time.
     */
    private void selectSunrise() {
        ivAppointTime.setVisibility(View.GONE);
        ivSunrise.setVisibility(View.VISIBLE);
        ivSunset.setVisibility(View.GONE);
        pickerView.setVisibility(View.GONE);
        mHour = 7;
        mMinute = 0;
        tvAppointTime.setText("");
    }

    private void selectSunset() {
        ivAppointTime.setVisibility(View.GONE);
        ivSunrise.setVisibility(View.GONE);
        ivSunset.setVisibility(View.VISIBLE);
        pickerView.setVisibility(View.GONE);
        mHour = 18;
        mMinute = 0;
        tvAppointTime.setText("");
    }

    @Override
    protected void onDestroy() {
        // Pairs with the setPickerData2 call in initView.
        super.onDestroy();
        OptionsWindowHelper.onDestroy();
    }
}
