/*
 * Lets the user pick the days of the week and a start and end time of day during which a LAN scene
 * is active, then sends the result back as one string. initView reads the "efficientTime" extra
 * (form "<day bits>-<HH:MM>_<HH:MM>"), seeds seven WeekBitBean entries, and restores the days, the
 * times and the all-day switch from it. The pickers, the all-day switch and the two period dialogs
 * update the shared hour/minute fields, the time labels and weekBeans. On OK, the labels and
 * weekBeans are packed back into the same form, posted on RxBus as a LanEffectiveTimeSetEvent, and
 * the screen closes.
 */
package com.ixdelin.lianlianujia.uirebild.new_scene.lan_scene.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jeesoft.widget.pickerview.CharacterPickerView;
import cn.jeesoft.widget.pickerview.OnOptionChangedListener;

import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.entry.WeekBitBean;
import com.ixdelin.lianlianujia.rxbus.RxBus;
import com.ixdelin.lianlianujia.uirebild.base.BaseActivity;
import com.ixdelin.lianlianujia.uirebild.new_scene.custom_scene.dialog.SelectPeriodDialog;
import com.ixdelin.lianlianujia.uirebild.new_scene.custom_scene.dialog.SelectWeekDialog;
import com.ixdelin.lianlianujia.uirebild.new_scene.lan_scene.event.LanEffectiveTimeSetEvent;
import com.ixdelin.lianlianujia.uirebild.new_scene.lan_scene.util.CalculateUtil;
import com.ixdelin.lianlianujia.utils.LogUtil;
import com.ixdelin.lianlianujia.utils.OptionsWindowHelper;
import com.ixdelin.lianlianujia.utils.ToastUtils;
import com.ixdelin.lianlianujia.view.SwitchViewSuper;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:设置局域网情景生效时间
 */

public class LanEffectiveTimeSetActivty extends BaseActivity {

    /**
     * Left package-private so the binding class can assign it; the same holds for every view field
     * down to tvRepeat.
     */
    TextView tvTitle;

    SwitchViewSuper switchAllDay;

    TextView tvStartTime;//开始时间

    CharacterPickerView pickerViewStart;//开始时间选择器

    RelativeLayout rlStartTime;

    TextView tvStart;

    TextView tvEnd;

    RelativeLayout rlEndTime;

    TextView tvEndTime;

    CharacterPickerView pickerViewEnd;//结束时间选择器

    TextView tvRepeat;//场景循环类型

    /**
     * Start and end hour and minute, kept in step with the pickers and the all-day switch; onClick
     * does not read them and sends the text of tvStartTime and tvEndTime instead.
     */
    private int mSHour;//选择的小时
    private int mSMinute;//选择的分钟
    private int mEHour;//选择的小时
    private int mEMinute;//选择的分钟

    private Bundle mBundle;
    private SelectPeriodDialog mSelectPeriodDialog;
    /**
     * Day bit mask built only in onClick: Monday 2, Tuesday 4, Wednesday 8, Thursday 16, Friday
     * 32, Saturday 1, Sunday 64, so 0 means no day and 127 means every day.
     */
    private int weekCheck;
    /**
     * Holds seven entries in Monday-to-Sunday order once initWeekData has run; code reads them by
     * index 0 to 6, so the order must not change. SelectWeekDialog's OK replaces this list with
     * the one it returns.
     */
    private List<WeekBitBean> weekBeans = new ArrayList<>();
    /**
     * Incoming period such as "62-08:00_18:30"; when it is empty or has no "-", initWeek restores
     * nothing.
     */
    private String efficientTime;//场景条件周期

    @Override
    protected int getLayout() {
        return R.layout.activity_lan_set_effective_time;
    }

    @Override
    protected void initView(Intent intent) {
        // Assumes the starting intent carries extras, since getString is called on the result
        // without a check.
        mBundle = intent.getExtras();
        efficientTime = mBundle.getString("efficientTime");
        tvTitle.setText(getString(R.string.effective_period));
        pickerViewStart.setMaxTextSize(18f);
        // Picker data is set before initWeek, because initWeek moves the pickers to the saved time
        // with setSelectOptions.
        OptionsWindowHelper.setPickerData2(pickerViewStart);
        pickerViewEnd.setMaxTextSize(18f);
        OptionsWindowHelper.setPickerData2(pickerViewEnd);
        // initWeekData must come first, because initWeek ticks entries by index.
        initWeekData();
        initWeek();
        setLisenter();
    }

    /**
     * Clearing first keeps the list at seven entries on a repeated call. The third argument is
     * each day's bit, so Monday to Friday sum to 62 and Saturday plus Sunday to 65.
     */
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
        // Each picker change stores the new hour and minute and rewrites the matching label, which
        // is what onClick later sends; the third value is ignored.
        pickerViewStart.setOnOptionChangedListener(new OnOptionChangedListener() {
            @Override
            public void onOptionChanged(int h, int m, int d) {
                mSHour = h;
                mSMinute = m;
                setStartTimeView(mSHour, mSMinute);
                LogUtil.e("时间选择", mSHour + "/" + mSMinute);
            }
        });
        pickerViewEnd.setOnOptionChangedListener(new OnOptionChangedListener() {
            @Override
            public void onOptionChanged(int h, int m, int d) {
                mEHour = h;
                mEMinute = m;
                setEndTimeView(mEHour, mEMinute);
                LogUtil.e("时间选择", mEHour + "/" + mEMinute);
            }
        });
        // On sets the fixed 00:00 to 23:59 range, disables both rows so taps no longer open the
        // pickers, and hides both pickers. Off re-enables the rows and resets both times to 00:00,
        // moving the pickers back to 0:0; they stay hidden until a row is tapped.
        switchAllDay.setOnToggleChanged(new SwitchViewSuper.OnToggleChanged() {
            @Override
            public void onToggle(boolean on) {
                if(on) {//全天，24小时
                    rlStartTime.setEnabled(false);
                    tvStart.setEnabled(false);
                    tvStartTime.setEnabled(false);
                    tvStartTime.setText("00:00");
                    rlEndTime.setEnabled(false);
                    tvEnd.setEnabled(false);
                    tvEndTime.setEnabled(false);
                    tvEndTime.setText("23:59");
                    mSHour = 0;
                    mSMinute = 0;
                    mEHour = 23;
                    mEMinute = 59;
                    pickerViewStart.setVisibility(View.GONE);
                    pickerViewEnd.setVisibility(View.GONE);
                }else {
                    rlStartTime.setEnabled(true);
                    tvStart.setEnabled(true);
                    tvStartTime.setEnabled(true);
                    tvStartTime.setText("00:00");
                    rlEndTime.setEnabled(true);
                    tvEnd.setEnabled(true);
                    tvEndTime.setEnabled(true);
                    tvEndTime.setText("00:00");
                    mSHour = 0;
                    mSMinute = 0;
                    mEHour = 0;
                    mEMinute = 0;
                    pickerViewStart.setSelectOptions(mSHour, mSMinute);
                    pickerViewEnd.setSelectOptions(mEHour, mEMinute);
                }
            }
        });
    }

    /**
     * Pads values under 10 with a leading zero: 9 and 5 give "09:05", and 13 and 7 give "13:07".
     * The 10 to 12 branch and the over-12 branch produce the same form.
     */
    private void setStartTimeView(int h, int m) {
        if (h < 10) {
            if (m < 10) {
                tvStartTime.setText("0" + h + ":0" + m);
            } else {
                tvStartTime.setText("0" + h + ":" + m);
            }
        } else if (h > 12) {
            if (m < 10) {
                tvStartTime.setText(h + ":0" + m);
            } else {
                tvStartTime.setText(h + ":" + m);
            }
        } else {
            if (m < 10) {
                tvStartTime.setText(h + ":0" + m);
            } else {
                tvStartTime.setText(h + ":" + m);
            }
        }
    }

    /**
     * Same HH:MM formatting as setStartTimeView, written to the end label.
     */
    private void setEndTimeView(int h, int m) {
        if (h < 10) {
            if (m < 10) {
                tvEndTime.setText("0" + h + ":0" + m);
            } else {
                tvEndTime.setText("0" + h + ":" + m);
            }
        } else if (h > 12) {
            if (m < 10) {
                tvEndTime.setText(h + ":0" + m);
            } else {
                tvEndTime.setText(h + ":" + m);
            }
        } else {
            if (m < 10) {
                tvEndTime.setText(h + ":0" + m);
            } else {
                tvEndTime.setText(h + ":" + m);
            }
        }
    }

    /**
     * Example "62-08:00_18:30": "62" is turned into text by CalculateUtil.getWeek, that text ticks
     * weekBeans and fills the repeat label, and "08:00_18:30" sets an 8:00 start and an 18:30 end.
     */
    private void initWeek() {
        if (!TextUtils.isEmpty(efficientTime) && efficientTime.contains("-")) {
            String[] times = efficientTime.split("-");
            String cycleText = CalculateUtil.getWeek(this, Integer.parseInt(times[0]));
            // A day is ticked when its localized name appears anywhere in the returned text.
            if (cycleText.contains(getString(R.string.monday))) {
                weekBeans.get(0).setSelect(true);
            }
            if (cycleText.contains(getString(R.string.tuesday))) {
                weekBeans.get(1).setSelect(true);
            }
            if (cycleText.contains(getString(R.string.wednesday))) {
                weekBeans.get(2).setSelect(true);
            }
            if (cycleText.contains(getString(R.string.hursday))) {
                weekBeans.get(3).setSelect(true);
            }
            if (cycleText.contains(getString(R.string.friday))) {
                weekBeans.get(4).setSelect(true);
            }
            if (cycleText.contains(getString(R.string.saturday))) {
                weekBeans.get(5).setSelect(true);
            }
            if (cycleText.contains(getString(R.string.sunday))) {
                weekBeans.get(6).setSelect(true);
            }
            // Group labels tick several days at once: the every-day text ticks all seven, the
            // workday text indices 0 to 4, and the weekend text indices 5 and 6.
            if (cycleText.contains(getString(R.string.dailys))) {
                for (WeekBitBean weekBean : weekBeans) {
                    weekBean.setSelect(true);
                }
            }
            if (cycleText.contains(getString(R.string.work_day))) {
                weekBeans.get(0).setSelect(true);
                weekBeans.get(1).setSelect(true);
                weekBeans.get(2).setSelect(true);
                weekBeans.get(3).setSelect(true);
                weekBeans.get(4).setSelect(true);
            }
            if (cycleText.contains(getString(R.string.weekend))) {
                weekBeans.get(5).setSelect(true);
                weekBeans.get(6).setSelect(true);
            }
            tvRepeat.setText(cycleText);
            // Start and end are split by "_", each into hour and minute by ":". A part without ":"
            // is skipped, and a non-numeric part makes parseInt throw.
            String timeText = times[1];
            if (timeText.contains("_")) {
                String[] times2 = timeText.split("_");
                String startTimeText = times2[0];
                if (startTimeText.contains(":")) {
                    String[] startTimes = startTimeText.split(":");
                    mSHour = Integer.parseInt(startTimes[0]);
                    mSMinute = Integer.parseInt(startTimes[1]);
                    setStartTimeView(mSHour, mSMinute);
                    pickerViewStart.setSelectOptions(mSHour, mSMinute);
                }
                String endTimeText = times2[1];
                if (endTimeText.contains(":")) {
                    String[] endTimes = endTimeText.split(":");
                    mEHour = Integer.parseInt(endTimes[0]);
                    mEMinute = Integer.parseInt(endTimes[1]);
                    setEndTimeView(mEHour, mEMinute);
                    pickerViewEnd.setSelectOptions(mEHour, mEMinute);
                }
                // Exactly 00:00 to 23:59 is read as all day: the switch is turned on and the rows
                // are disabled here directly, as onToggle does for on.
                if(startTimeText.equals("00:00")&&endTimeText.equals("23:59")) {
                    switchAllDay.setToggleOn(true);
                    rlStartTime.setEnabled(false);
                    tvStart.setEnabled(false);
                    tvStartTime.setEnabled(false);
                    rlEndTime.setEnabled(false);
                    tvEnd.setEnabled(false);
                    tvEndTime.setEnabled(false);
                }
            }
        }
    }

    /**
     * Click target for the five views wired by the binding class.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.btnOk:
                // The event carries exactly what the labels show, for example "08:00" and "18:30".
                String startTime = tvStartTime.getText().toString();
                String endTime = tvEndTime.getText().toString();
                weekCheck = 0;
                // Example: with Monday, Wednesday and Saturday ticked, the sum is 2 + 8 + 1 = 11.
                weekCheck = weekCheck + (weekBeans.get(0).isSelect() ? 2 : 0)
                        + (weekBeans.get(1).isSelect() ? 4 : 0) + (weekBeans.get(2).isSelect() ? 8 : 0)
                        + (weekBeans.get(3).isSelect() ? 16 : 0) + (weekBeans.get(4).isSelect() ? 32 : 0)
                        + (weekBeans.get(5).isSelect() ? 1 : 0) + (weekBeans.get(6).isSelect() ? 64 : 0);
                // With no day ticked, a toast is shown, the screen stays open and nothing is
                // posted.
                if (weekCheck == 0) {
                    ToastUtils.showToast(getString(R.string.please_select_cycle));
                    return;
                }
                // Posts, for example, "11-08:00_18:30", the same form initWeek parses, and then
                // closes the screen.
                RxBus.getInstance().post(new LanEffectiveTimeSetEvent(weekCheck + "-" + startTime + "_" + endTime));
                finish();
                break;
            case R.id.rlStartTime:
                // Only one picker shows at a time; tapping a row swaps which one is visible.
                pickerViewStart.setVisibility(View.VISIBLE);
                pickerViewEnd.setVisibility(View.GONE);
                break;
            case R.id.rlEndTime:
                pickerViewStart.setVisibility(View.GONE);
                pickerViewEnd.setVisibility(View.VISIBLE);
                break;
            case R.id.rlRepeat:
                selectPeriodDialog();
                break;
        }
    }

    /**
     * Preset periods rewrite weekBeans and the repeat label directly; the custom choice opens the
     * per-day dialog on top of this one.
     */
    private void selectPeriodDialog() {
        mSelectPeriodDialog = new SelectPeriodDialog(this, new SelectPeriodDialog.OnSelectListener() {
            @Override
            public void onSelectPeriod(int period) {
                // SelectPeriodDialog's codes: 31 is Monday to Friday, 96 is Saturday and Sunday,
                // 127 is every day; any other value leaves the selection unchanged.
                if (period == 31) {//工作日
                    for (WeekBitBean b : weekBeans) {
                        b.setSelect(true);
                    }
                    weekBeans.get(5).setSelect(false);
                    weekBeans.get(6).setSelect(false);
                    tvRepeat.setText(getString(R.string.work_day));
                } else if (period == 96) {//周末
                    for (WeekBitBean b : weekBeans) {
                        b.setSelect(false);
                    }
                    weekBeans.get(5).setSelect(true);
                    weekBeans.get(6).setSelect(true);
                    tvRepeat.setText(getString(R.string.weekend));
                } else if (period == 127) {//每天
                    for (WeekBitBean b : weekBeans) {
                        b.setSelect(true);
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

    private void selectWeekDialog() {
        // The day dialog gets the current weekBeans. On OK it also closes the period dialog, takes
        // the returned list as the new weekBeans, and sums the bits of the ticked entries; Monday
        // to Friday give 2+4+8+16+32 = 62.
        SelectWeekDialog mSelectWeekDialog = new SelectWeekDialog(LanEffectiveTimeSetActivty.this, weekBeans, new SelectWeekDialog.OnSelectListener() {
            @Override
            public void onOk(List<WeekBitBean> weekBean) {
                mSelectPeriodDialog.dismiss();
                weekBeans = weekBean;
                int check = 0;
                for (WeekBitBean b : weekBeans) {
                    if (b.isSelect()) {
                        check += b.getWeekdata();
                    }
                }
                setWeek(weekBeans, check);
            }
        });
        mSelectWeekDialog.show();
    }

    /**
     * The bit sum picks the repeat label: 62 gives the workday text, 65 (Saturday 1 plus Sunday
     * 64) the weekend text, and 127 the every-day text. Any other sum lists the ticked day names,
     * each preceded by a space.
     */
    private void setWeek(List<WeekBitBean> b, int check) {
        if (check == 62) {
            tvRepeat.setText(getString(R.string.work_day));
        } else if (check == 65) {
            tvRepeat.setText(getString(R.string.weekend));
        } else if (check == 127) {
            tvRepeat.setText(getString(R.string.dailys));
        } else {
            String weekStr = "";
            for (WeekBitBean bean : b) {
                if (bean.isSelect()) {
                    weekStr += " " + bean.getWeek();
                }
            }
            tvRepeat.setText(weekStr);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Calls the static helper's teardown, paired with the setPickerData2 calls in initView.
        OptionsWindowHelper.onDestroy();
    }
}
