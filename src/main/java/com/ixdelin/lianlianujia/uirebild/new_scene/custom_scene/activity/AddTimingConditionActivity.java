/*
 * Screen for creating or editing a time-of-day scene condition: a fixed time chosen on an
 * hour/minute picker, a sunrise preset fixed at 07:00, or a sunset preset fixed at 18:00, plus a
 * set of repeat weekdays. The incoming SceneCondition, or a new one, is loaded into mHour, mMinute
 * and seven WeekBitBean entries, and the click handlers and dialogs then change these. On confirm,
 * the time becomes seconds since midnight and the weekdays become a bitmask from Monday 1 to
 * Sunday 64; both are written into the condition and sent through EditScenePresenter to create or
 * update. The presenter answers through the IEditSceneView callbacks, and on success the condition
 * is posted on RxBus and the screen closes.
 */
package com.ixdelin.lianlianujia.uirebild.new_scene.custom_scene.activity;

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
import com.ixdelin.lianlianujia.uirebild.new_scene.custom_scene.event.AddSceneConditionEvent;
import com.ixdelin.lianlianujia.uirebild.new_scene.custom_scene.presenter.EditScenePresenter;
import com.ixdelin.lianlianujia.uirebild.new_scene.custom_scene.view.IEditSceneView;
import com.ixdelin.lianlianujia.utils.LogUtil;
import com.ixdelin.lianlianujia.utils.OptionsWindowHelper;
import com.ixdelin.lianlianujia.utils.ToastUtils;
import com.iot.cloud.sdk.bean.ErrorMessage;
import com.iot.cloud.sdk.bean.SceneAction;
import com.iot.cloud.sdk.bean.SceneCondition;
import com.iot.cloud.sdk.bean.SceneDelayAction;
import com.iot.cloud.sdk.bean.SceneRule;

import java.util.ArrayList;
import java.util.List;

/**
 * 添加定时条件
 */

public class AddTimingConditionActivity extends BaseActivity implements IEditSceneView {

    /**
     * Package-visible so AddTimingConditionActivity_ViewBinding can assign them; they are null
     * until that binding runs and null again after unbind.
     */
    TextView tvTitle;
    TextView tvAppointTime;
    ImageView ivAppointTime;
    CharacterPickerView pickerView;
    ImageView ivSunrise;
    ImageView ivSunset;
    TextView tvRepeat;

    private Bundle bundle;
    private SceneRule mSceneRule;
    private SceneCondition mSceneCondition;
    private int mAddConditionType; //当前添加条件的类型

    /**
     * Hour and minute of the chosen time. Sunrise and sunset overwrite them with 7:00 and 18:00,
     * and submit treats 0:00 as no time chosen.
     */
    private int mHour;
    private int mMinute;

    /**
     * Seven entries in Monday-to-Sunday order, each with its weekday bit. initWeek,
     * submitSceneCondition and the period dialog read fixed index positions, so the order set in
     * initWeekData must stay. The custom-week dialog can replace this list with its own.
     */
    private List<WeekBitBean> weekBeans = new ArrayList<>();

    @Override
    protected int getLayout() {
        return R.layout.activity_add_timing_condition;
    }


    @Override
    protected void initView(Intent intent) {
        // SceneCondition is null when adding a new condition; initSceneCondition handles that
        // case.
        bundle = intent.getExtras();
        mSceneRule = (SceneRule) bundle.getSerializable("SceneRule");
        mSceneCondition = (SceneCondition) bundle.getSerializable("SceneCondition");
        mAddConditionType = bundle.getInt("ADD_CONDITION_TYPE");// 1:创建条件 其他：编辑条件

        tvTitle.setText(getString(R.string.set_the_time));
        pickerView.setMaxTextSize(18);

        // The picker data must be loaded before initTime calls setSelectOptions on the picker.
        OptionsWindowHelper.setPickerData2(pickerView);

        // The week list has to exist before initSceneCondition, because initWeek indexes into it.
        initWeekData();

        initSceneCondition();

        setPresenter(new EditScenePresenter());
        setLisenter();
    }

    /**
     * In edit mode, time and weekdays are restored from the passed condition. Otherwise a fresh
     * condition named with the timing-condition string is created, so submit always has an object
     * to fill.
     */
    private void initSceneCondition() {
        if (null != mSceneCondition) {
            initTime();
            initWeek();
        } else {
            mSceneCondition = new SceneCondition(getString(R.string.timing_condition));
        }
    }

    /**
     * Marks each weekday whose bit appears in the stored repeat list and sums the bits to choose
     * the summary label. For example, the list [1, 4] selects Monday and Wednesday with total 5,
     * and setWeek shows their names. A null or empty list leaves every day unselected and the
     * label unchanged, and isRepeatAllDay selects all seven directly.
     */
    private void initWeek() {
        if (null != mSceneCondition) {
            List<Integer> repeatWeek = mSceneCondition.getRepeatWeek();
            if (null == repeatWeek || repeatWeek.size() == 0) {
                return;
            }

            if (mSceneCondition.isRepeatAllDay()) {

                for (WeekBitBean weekBean : weekBeans) {
                    weekBean.setSelect(true);
                }
                tvRepeat.setText(getString(R.string.dailys));

            } else {

                int total = 0;

                for (int i = 0; i < repeatWeek.size(); i++) {
                    int week = repeatWeek.get(i);
                    total += week;
                    if (week == 1) {
                        weekBeans.get(0).setSelect(true);
                    }
                    if (week == 2) {
                        weekBeans.get(1).setSelect(true);
                    }
                    if (week == 4) {
                        weekBeans.get(2).setSelect(true);
                    }
                    if (week == 8) {
                        weekBeans.get(3).setSelect(true);
                    }
                    if (week == 16) {
                        weekBeans.get(4).setSelect(true);
                    }
                    if (week == 32) {
                        weekBeans.get(5).setSelect(true);
                    }
                    if (week == 64) {
                        weekBeans.get(6).setSelect(true);
                    }
                }

                setWeek(weekBeans, total);

            }
        }
    }

    /**
     * cronTime holds seconds since midnight: 27000 gives 27000/3600 = 7 hours and 27000%3600/60 =
     * 30 minutes, shown as a fixed 07:30. Exactly 07:00 and 18:00 are read back as the sunrise and
     * sunset presets, so a fixed time at either value appears as the preset. A value of 0 or less
     * leaves no option marked.
     */
    private void initTime() {
        if (null != mSceneCondition) {
            if (mSceneCondition.cronTime > 0) {
                //秒转为00:00格式
                mHour = mSceneCondition.cronTime / 3600;
                mMinute = mSceneCondition.cronTime % 3600 / 60;
                if (mHour == 7 && mMinute == 0) {
                    selectSunrise();
                } else if (mHour == 18 && mMinute == 0) {
                    selectSunset();
                } else {
                    selectAppointTime();
                    setTimeView(mHour, mMinute);
                    pickerView.setSelectOptions(mHour, mMinute);
                }
            }
        }
    }

    /**
     * Bits 1, 2, 4 up to 64 let a selection be combined by OR or by sum into a single value up to
     * 127.
     */
    private void initWeekData() {
        weekBeans.clear();
        weekBeans.add(new WeekBitBean(getString(R.string.monday), false, 1));
        weekBeans.add(new WeekBitBean(getString(R.string.tuesday), false, 2));
        weekBeans.add(new WeekBitBean(getString(R.string.wednesday), false, 4));
        weekBeans.add(new WeekBitBean(getString(R.string.hursday), false, 8));
        weekBeans.add(new WeekBitBean(getString(R.string.friday), false, 16));
        weekBeans.add(new WeekBitBean(getString(R.string.saturday), false, 32));
        weekBeans.add(new WeekBitBean(getString(R.string.sunday), false, 64));
    }

    private void setLisenter() {
        // Each picker change copies option1 and option2 into the time fields and refreshes the
        // label; option3 is ignored.
        pickerView.setOnOptionChangedListener(new OnOptionChangedListener() {
            @Override
            public void onOptionChanged(int option1, int option2, int option3) {
                mHour = option1;
                mMinute = option2;
                setTimeView(mHour, mMinute);
                LogUtil.e("时间选择", mHour + "/" + mMinute);
            }
        });
    }

    /**
     * Formats as a prefix plus HH:MM with zero padding. Hours below 10 get a leading 0 and the
     * morning prefix, 10 to 12 keep the morning prefix, and hours above 12 use the afternoon
     * prefix with the 24-hour value kept. For example, 9,5 gives morning + 09:05 and 14,30 gives
     * afternoon + 14:30.
     */
    private void setTimeView(int h, int m) {
        if (h < 10) {
            if (m < 10) {
                tvAppointTime.setText(getString(R.string.morning) + "0" + h + ":0" + m);
            } else {
                tvAppointTime.setText(getString(R.string.morning) + "0" + h + ":" + m);
            }
        } else {
            if (h > 12) {
                if (m < 10) {
                    tvAppointTime.setText(getString(R.string.afternoon) + h + ":0" + m);
                } else {
                    tvAppointTime.setText(getString(R.string.afternoon) + h + ":" + m);
                }
            } else {
                if (m < 10) {
                    tvAppointTime.setText(getString(R.string.morning) + h + ":0" + m);
                } else {
                    tvAppointTime.setText(getString(R.string.morning) + h + ":" + m);
                }
            }
        }
    }

    /**
     * Receives clicks from the six views wired in AddTimingConditionActivity_ViewBinding.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.rlSunrise:
                selectSunrise();
                break;
            case R.id.rlSunset:
                selectSunset();
                break;
            case R.id.rlRepeat:
                selectPeriodDialog();
                break;
            case R.id.btnOk:
                submitSceneCondition();
                break;
            case R.id.rlAppointTime:
                // Resets to 00:00 only when switching from a preset; tapping while already in
                // fixed-time mode keeps the current choice. Submit rejects 00:00, so the picker
                // has to be moved first.
                if (ivAppointTime.getVisibility() != View.VISIBLE) {
                    selectAppointTime();
                    mHour = 0;
                    mMinute = 0;
                    pickerView.setSelectOptions(0, 0);
                    tvAppointTime.setText("00:00");
                }
                break;
        }
    }

    /**
     * The three check icons act as a single choice, and only fixed-time mode shows the picker.
     */
    private void selectAppointTime() {
        ivAppointTime.setVisibility(View.VISIBLE);
        ivSunrise.setVisibility(View.GONE);
        ivSunset.setVisibility(View.GONE);
        pickerView.setVisibility(View.VISIBLE);
    }

    /**
     * Sunrise and sunset are stored as the plain times 07:00 and 18:00, which is also how initTime
     * recognises them.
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

    /**
     * Bitmask of the selected weekdays, recomputed on each submit.
     */
    private int weekCheck;

    /**
     * Builds the weekday mask by OR of each selected day's bit (Monday and Friday give 1|16 = 17)
     * and the time as seconds since midnight (08:30 gives 8*3600+30*60 = 30600). A time of 00:00
     * or an empty week shows a toast and sends nothing.
     */
    private void submitSceneCondition() {
        int w1 = weekBeans.get(0).isSelect() ? 1 : 0;
        int w2 = weekBeans.get(1).isSelect() ? 2 : 0;
        int w3 = weekBeans.get(2).isSelect() ? 4 : 0;
        int w4 = weekBeans.get(3).isSelect() ? 8 : 0;
        int w5 = weekBeans.get(4).isSelect() ? 16 : 0;
        int w6 = weekBeans.get(5).isSelect() ? 32 : 0;
        int w7 = weekBeans.get(6).isSelect() ? 64 : 0;
        weekCheck = w1 | w2 | w3 | w4 | w5 | w6 | w7;
        if (mHour != 0 || mMinute != 0) {
            if (weekCheck != 0) {
                int checkTime = mHour * 3600 + mMinute * 60;
                mSceneCondition.setTimerData(checkTime, weekCheck);

                // The progress view stays until onCreateSceneCondition, onUpdateSceneCondition or
                // onFail dismisses it.
                showRefreshView(getString(R.string.saving), true);

                // Type 1 adds a new condition to the rule; any other value updates the existing
                // one.
                if (mAddConditionType == 1) {
                    getPresenter().createSceneCondition(mSceneRule, mSceneCondition);
                } else {
                    getPresenter().updateSceneCondition(mSceneRule, mSceneCondition);
                }

            } else {
                ToastUtils.showToast(getString(R.string.please_select_recurrence_period));
            }
        } else {
            ToastUtils.showToast(getString(R.string.adddelayed_tost_1));
        }

    }

    private SelectPeriodDialog mSelectPeriodDialog;

    /**
     * Preset periods use the same masks as setWeek: 31 is Monday to Friday (1+2+4+8+16), 96 is
     * Saturday and Sunday (32+64), and 127 is every day. Any other value changes nothing.
     */
    private void selectPeriodDialog() {

        mSelectPeriodDialog = new SelectPeriodDialog(AddTimingConditionActivity.this, new SelectPeriodDialog.OnSelectListener() {
            @Override
            public void onSelectPeriod(int period) {

                if (period == 31) {
                    //工作日
                    for (WeekBitBean weekBean : weekBeans) {
                        weekBean.setSelect(true);
                    }
                    // After all days are selected, indices 5 and 6 (Saturday, Sunday) are cleared
                    // to leave the workdays.
                    weekBeans.get(5).setSelect(false);
                    weekBeans.get(6).setSelect(false);
                    tvRepeat.setText(getString(R.string.work_day));
                } else if (period == 96) {
                    //周末
                    for (WeekBitBean weekBean : weekBeans) {
                        weekBean.setSelect(false);
                    }
                    weekBeans.get(5).setSelect(true);
                    weekBeans.get(6).setSelect(true);
                    tvRepeat.setText(getString(R.string.weekend));
                } else if (period == 127) {
                    //每天
                    for (WeekBitBean weekBean : weekBeans) {
                        weekBean.setSelect(true);
                    }

                    tvRepeat.setText(getString(R.string.dailys));
                }
            }

            @Override
            public void onSelectCustom() {
                //自定义
                selectWeekDialog();
            }
        });
        // The dialog is kept in a field so the custom-week dialog's onOk can dismiss it.
        mSelectPeriodDialog.show();
    }

    @Override
    public EditScenePresenter getPresenter() {
        return (EditScenePresenter) super.getPresenter();
    }

    @Override
    public void onGetSceneRule(SceneRule sceneRule) {

    }

    /**
     * Posts the filled condition on RxBus so another screen can receive it, then closes;
     * onUpdateSceneCondition does the same after an update.
     */
    @Override
    public void onCreateSceneCondition() {
        dismissRefreshView();

        RxBus.getInstance().post(new AddSceneConditionEvent(mSceneCondition));

        finish();
    }

    @Override
    public void onUpdateSceneCondition() {
        dismissRefreshView();

        RxBus.getInstance().post(new AddSceneConditionEvent(mSceneCondition));

        finish();
    }

    @Override
    public void onDeleteCondition(SceneCondition sceneCondition) {

    }

    @Override
    public void onChangeSceneRuleConditionOperator(int conditionOperator) {

    }

    @Override
    public void onChangeSceneRuleStatus() {

    }

    @Override
    public void onChangeSceneRuleStatusFail(ErrorMessage errorMessage) {

    }

    @Override
    public void getFamilySceneDateSuccess(List<SceneRule> sceneRuleList) {

    }

    @Override
    public void onUpdateSceneRuleName() {

    }

    /**
     * Clears the progress view and shows the error message; the screen stays open, so the user can
     * submit again.
     */
    @Override
    public void onFail(ErrorMessage errorMessage) {
        dismissRefreshView();

        ToastUtils.showToast(errorMessage.getMessage());
    }

    @Override
    public void onDeleteAction(SceneAction sceneAction) {

    }

    @Override
    public void onDeleteDelayAction(SceneDelayAction sceneDelayAction) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        OptionsWindowHelper.onDestroy();
    }

    /**
     * Opens with the current weekBeans. On OK it also closes the period dialog, adopts the
     * returned list and sums the selected bits for the label; for example, Saturday plus Sunday
     * gives 96 and shows the weekend label.
     */
    private void selectWeekDialog() {
        SelectWeekDialog selectWeekDialog = new SelectWeekDialog(AddTimingConditionActivity.this, weekBeans, new SelectWeekDialog.OnSelectListener() {
            @Override
            public void onOk(List<WeekBitBean> weekBeanList) {
                mSelectPeriodDialog.dismiss();
                weekBeans = weekBeanList;
                int total = 0;
                for (WeekBitBean weekBean : weekBeans) {
                    if (weekBean.isSelect()) {
                        total += weekBean.getWeekdata();
                    }
                }
                setWeek(weekBeans, total);
            }
        });
        selectWeekDialog.show();
    }

    /**
     * Masks 31, 96 and 127 get their named labels. Any other mask lists the selected day names,
     * each preceded by a space, e.g. Monday and Wednesday. The parameter shadows the field, so the
     * list passed in is the one read.
     */
    private void setWeek(List<WeekBitBean> weekBeans, int w) {
        if (w == 31) {
            tvRepeat.setText(getString(R.string.work_day));
        } else if (w == 96) {
            tvRepeat.setText(getString(R.string.weekend));
        } else if (w == 127) {
            tvRepeat.setText(getString(R.string.dailys));
        } else {
            String weekStr = "";
            for (WeekBitBean weekBean : weekBeans) {
                if (weekBean.isSelect()) {
                    weekStr = weekStr + " " + weekBean.getWeek();
                }
            }
            tvRepeat.setText(weekStr);
        }
    }
}
