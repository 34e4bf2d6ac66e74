/*
 * Shows a bottom popup with year, month and day wheels for picking a start date and an end date.
 * The range runs from a lower bound built from the current date, with its leading field minus 10,
 * up to the current moment. Two rows switch which date the wheels edit through isstart. Each wheel
 * change updates the shared mSelectedTime Calendar, rebuilds the lower wheels to fit the chosen
 * year and month, and writes the formatted date into the active row. The confirm button checks
 * both texts again and hands them to the OnClickCommin listener before dismissing.
 */
package com.ixdelin.lianlianujia.view.popupview;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.allen.library.utils.ToastUtils;
import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.utils.LogUtil;
import com.ixdelin.lianlianujia.utils.datepicker.DateFormatUtils;
import com.ixdelin.lianlianujia.utils.datepicker.PickerView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class DateRangeBottomPopup extends BasePopupWindow implements View.OnClickListener ,PickerView.OnSelectListener {
    private View popupView;
    private PickerView mDpvYear;
    private PickerView mDpvMonth;
    private PickerView mDpvDay;
    private TextView tv_start;
    private TextView tv_end;
    private LinearLayout ll_start;
    private LinearLayout ll_end;
    private TextView tv_wc;
    /**
     * Bounds of the allowed range, split into year, 1-based month and day. initData fills them
     * once, and the linkage methods read them to limit each wheel.
     */
    private int mBeginYear,mEndYear,mBeginMonth,mEndMonth,mBeginDay,mEndDay;
    private boolean mCanShowPreciseTime;
    /**
     * mSelectedTime is the one Calendar that all three wheels edit. It starts at the end time, and
     * setTimes writes its value into the active row.
     */
    private Calendar mBeginTime,mEndTime,mSelectedTime;
    /**
     * Backing lists for the wheels. The linkage methods clear and refill the month and day lists
     * in place, then pass them to setDataList again.
     */
    private List<String> mYearUnits = new ArrayList<>();
    private List<String> mMonthUnits = new ArrayList<>();
    private List<String> mDayUnits = new ArrayList<>();
    private static final long LINKAGE_DELAY_DEFAULT = 100;                   // 联动时的延迟执行时间，毫秒值
    private static final int MAX_MONTH_UNIT = 12;
    private int mScrollUnits = SCROLL_UNIT_HOUR + SCROLL_UNIT_MINUTE;

    private static final int SCROLL_UNIT_HOUR = 0x1;

    private static final int SCROLL_UNIT_MINUTE = 0x1 << 1;

    /**
     * Pads months and days to two digits, so 5 becomes "05". onSelect turns them back into numbers
     * with Integer.parseInt.
     */
    private DecimalFormat mDecimalFormat = new DecimalFormat("00");
    /**
     * True while the start row is active; it decides whether setTimes writes the start text or the
     * end text.
     */
    private boolean isstart=true;
    private OnClickCommin onClickCommin;
    public interface OnClickCommin{
        void commin(String start,String end);
    }


    public DateRangeBottomPopup(Activity activity) {
        super(activity);
        String now = DateFormatUtils.long2Str(System.currentTimeMillis(), true);
        String[] split = now.split("-");
        // Splits the current date text on dashes and subtracts 10 from the leading field to form
        // the lower bound, keeping the other fields unchanged.
        String newstart = (Integer.parseInt(split[0]) - 10) + "-" + split[1] + "-" + split[2];
        LogUtil.e("打印信息",now);
        mBeginTime = Calendar.getInstance();
        mBeginTime.setTimeInMillis(DateFormatUtils.str2Long(newstart, true));
        mEndTime = Calendar.getInstance();
        mEndTime.setTimeInMillis(System.currentTimeMillis());
        mSelectedTime = Calendar.getInstance();
        // Must run after super(activity), because initView reads popupView, which is only assigned
        // in onCreatePopupView.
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
        popupView = LayoutInflater.from(getContext()).inflate(R.layout.popup_xb_5, null);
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
        initView();
        initData();
    }


    private void initData() {
        // 默认选中结束日期
        mSelectedTime.setTimeInMillis(mEndTime.getTimeInMillis());
        // 解析初始年月日
        mBeginYear = mBeginTime.get(Calendar.YEAR);
        // Calendar months are 0-based, so 1 is added here; every later month value in this class
        // is 1-based.
        mBeginMonth = mBeginTime.get(Calendar.MONTH) + 1;
        mBeginDay = mBeginTime.get(Calendar.DAY_OF_MONTH);
        mEndYear = mEndTime.get(Calendar.YEAR);
        mEndMonth = mEndTime.get(Calendar.MONTH) + 1;
        mEndDay = mEndTime.get(Calendar.DAY_OF_MONTH);
        // 判断哪一级单位需要滚动
        boolean canScrollYear = mBeginYear != mEndYear;
        boolean canScrollMonth = !canScrollYear && mBeginMonth != mEndMonth;
        // Only one branch below runs, because of the else-if order, so the widest differing unit
        // wins. When begin and end fall on the same day, none runs and the wheels get no initial
        // lists.
        boolean canScrollDay = !canScrollMonth && mBeginDay != mEndDay;
        // 单位允许滚动初始化
        if (canScrollYear) {
            // Across several years, the first fill uses all 12 months and the length of the begin
            // month; linkageMonthUnit narrows these lists right after.
            initDateUnits(MAX_MONTH_UNIT, mBeginTime.getActualMaximum(Calendar.DAY_OF_MONTH));
        } else if (canScrollMonth) {
            initDateUnits(mEndMonth, mBeginTime.getActualMaximum(Calendar.DAY_OF_MONTH));
        } else if (canScrollDay) {
            initDateUnits(mEndMonth, mEndDay);
        }
        LogUtil.e("年打断点", "" + mYearUnits.toString());
        // The year list starts at mBeginYear, so the end year sits at index mEndYear - mBeginYear.
        // With a ten-year span that is index 10 of 11 entries.
        mDpvYear.setSelected(mEndYear - mBeginYear);
        mSelectedTime.set(Calendar.YEAR, mEndYear);
        // Rebuilds the month list for the end year and, after LINKAGE_DELAY_DEFAULT, the day list
        // as well.
        linkageMonthUnit(true, LINKAGE_DELAY_DEFAULT);
    }

    /**
     * 初始化年月日
     */
    private void initDateUnits(int maxMonth, int maxDayOfMonth) {
        // 年
        for (int year = mBeginYear; year <= mEndYear; year++) {
            // Years run from begin to end inclusive, but months and days start at the begin month
            // and day. Those lists only fit the begin year and month until the linkage methods
            // rebuild them.
            mYearUnits.add(String.valueOf(year));
        }
        // 月
        for (int month = mBeginMonth; month <= maxMonth; month++) {
            mMonthUnits.add(mDecimalFormat.format(month));
        }
        // 日
        for (int day = mBeginDay; day <= maxDayOfMonth; day++) {
            mDayUnits.add(mDecimalFormat.format(day));
        }
        // 年
        mDpvYear.setDataList(mYearUnits);
        // Each wheel starts at index 0, the first entry of its list.
        mDpvYear.setSelected(0);
        // 月

        mDpvMonth.setDataList(mMonthUnits);
        mDpvMonth.setSelected(0);
        // 日

        mDpvDay.setDataList(mDayUnits);
        mDpvDay.setSelected(0);
        setCanScroll();
    }

    /**
     * 设置可滚动的单位是否可滚动
     */
    private void setCanScroll() {
        // A wheel with a single entry is locked, while the month wheel stays scrollable in every
        // case.
        if (mYearUnits.size() > 1) {
            mDpvYear.setCanScroll(true);
        } else {
            mDpvYear.setCanScroll(false);
        }
            mDpvMonth.setCanScroll(true);


        if (mDayUnits.size() > 1) {
            mDpvDay.setCanScroll(true);
        } else {
            mDpvDay.setCanScroll(false);
        }

    }

    private void initView() {
        tv_start = popupView.findViewById(R.id.tv_start);
        tv_end = popupView.findViewById(R.id.tv_end);
        tv_wc = popupView.findViewById(R.id.tv_wc);
        ll_start = popupView.findViewById(R.id.ll_start);
        ll_end = popupView.findViewById(R.id.ll_end);
        // The start row is active on open, which matches the initial true value of isstart.
        ll_start.setSelected(true);
        ll_end.setSelected(false);
        mDpvYear = popupView.findViewById(R.id.dpv_year);
        mDpvMonth = popupView.findViewById(R.id.dpv_month);
        mDpvDay = popupView.findViewById(R.id.dpv_day);
        mDpvYear.setOnSelectListener(this);
        mDpvMonth.setOnSelectListener(this);
        mDpvDay.setOnSelectListener(this);
        ll_start.setOnClickListener(this);
        ll_end.setOnClickListener(this);
        tv_wc.setOnClickListener(this);
        // The end row shows today, and the start row shows today's day minus one. On the 1st the
        // subtraction gives 0, so day stays 1 and the start stays in the same month instead of
        // moving to the previous one.
        String date = DateFormatUtils.long2Str(System.currentTimeMillis(), false);
        String[] split = date.split("-");
        int day = 1;
        if (Integer.parseInt(split[2]) - 1 > 0) {
            day = Integer.parseInt(split[2]) - 1;
        }
        // Pads single-digit days, so day 9 gives "09" while day 14 stays "14".
        String starttime = split[0] + "-" + split[1] + "-" + (day > 9 ? "" : "0") + day;
        tv_start.setText(starttime);
        tv_end.setText(date);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_start:
                // Only switches which row the wheels write to; the wheels keep their current
                // position.
                isstart=true;
                ll_start.setSelected(true);
                ll_end.setSelected(false);
                break;
            case R.id.ll_end:
                isstart=false;
                ll_start.setSelected(false);
                ll_end.setSelected(true);
                break;
            case R.id.tv_wc:
                // Confirm re-checks what is shown: both texts must be non-empty, and the end,
                // parsed back to milliseconds, must not be earlier than the start.
                if (TextUtils.isEmpty(tv_start.getText().toString())) {
                    ToastUtils.showToast(getContext().getString(R.string.please_choose_start_time));
                } else if (TextUtils.isEmpty(tv_end.getText().toString())) {
                    ToastUtils.showToast(getContext().getString(R.string.please_choose_termination_time));
                } else {
                    long start = DateFormatUtils.str2Long(tv_start.getText().toString(), false);
                    long end = DateFormatUtils.str2Long(tv_end.getText().toString(), false);
                    if (end<start){
                        ToastUtils.showToast(getContext().getString(R.string. start_time_must_precede_or_equal_end_time));
                    }else {
                        // setOnClickCommin must have been called before the confirm button is
                        // tapped. The listener receives both texts exactly as displayed.
                        onClickCommin.commin(tv_start.getText().toString(),tv_end.getText().toString());
                        dismiss();
                    }
                }
                break;
        }
    }

    public void setOnClickCommin(OnClickCommin onClickCommin) {
        this.onClickCommin = onClickCommin;
    }

    private void setTimes(Calendar selectTimes){
        long time = selectTimes.getTimeInMillis();
        String s = DateFormatUtils.long2Str(time, false);
        // In start mode the text is written without comparing it to the end, so a start later than
        // the end is only caught on confirm.
        if (isstart){
            tv_start.setText(s);
                    return;
        }
        // An end date is accepted only when a start text exists and the selected moment is not
        // before that start. Otherwise the end text stays as it was and a toast explains why.
        if (!TextUtils.isEmpty(tv_start.getText().toString())){
            long timestart = DateFormatUtils.str2Long(tv_start.getText().toString(), false);
            LogUtil.e("时间戳打印",time+"///"+timestart);
            if (time>=timestart){
                tv_end.setText(s);
            }else {
                ToastUtils.showToast(getContext().getString(R.string. start_time_must_precede_or_equal_end_time));
            }
        }else {
            ToastUtils.showToast(getContext().getString(R.string.please_choose_start_time));
        }
    }

    private void setTextColor(boolean isstart){
        if (isstart){
            tv_start.setTextColor(Color.parseColor("#fd624d"));
            tv_end.setTextColor(Color.parseColor("#50595959"));
        }else {
            tv_start.setTextColor(Color.parseColor("#50595959"));
            tv_end.setTextColor(Color.parseColor("#fd624d"));
        }
    }

    @Override
    public void onSelect(View view, String selected) {
        // Ignores empty selections and, through the catch, any value that is not a plain number.
        if (view == null || TextUtils.isEmpty(selected)) {
            return;
        }
        int unitI;
        try {
            unitI = Integer.parseInt(selected);
        } catch (Throwable ignore) {
            return;
        }
        switch (view.getId()) {
            case R.id.dpv_year:
                int targetYear = unitI;
                // Setting the year leaves month and day alone; linkageMonthUnit then clamps the
                // month into the range for that year, and later the day.
                mSelectedTime.set(Calendar.YEAR, targetYear);
                linkageMonthUnit(true, LINKAGE_DELAY_DEFAULT);
                break;
            case R.id.dpv_month:
                int month = mSelectedTime.get(Calendar.MONTH) + 1;
                int targetMonth = unitI;
                // Adds the difference instead of calling set, because Calendar.add keeps the year
                // and pulls the day back to the last day of a shorter month. For example, the 31st
                // of January moved to 02 lands on the last day of February rather than rolling
                // into March.
                mSelectedTime.add(Calendar.MONTH, targetMonth - month);
                // Only the day list depends on the month, so the month list is not rebuilt here.
                linkageDayUnit(true, LINKAGE_DELAY_DEFAULT);
                break;
            case R.id.dpv_day:
                mSelectedTime.set(Calendar.DAY_OF_MONTH, unitI);
                break;
        }
        // Runs for every wheel and writes the new date into whichever row isstart points to.
        setTimes(mSelectedTime);
    }

    /**
     * 联动月单位
     *
     * @param showAnim 是否显示动画
     * @param delay    联动日单位的延迟
     */
    private void linkageMonthUnit(final boolean showAnim, long delay) {
        final int year = mSelectedTime.get(Calendar.YEAR);
        // Within one year both bounds apply. Otherwise the begin year starts at mBeginMonth, the
        // end year stops at mEndMonth, and years in between get 1 to 12.
        int minMonth = 1, maxMonth = MAX_MONTH_UNIT;
        if (mBeginYear == mEndYear) {
            minMonth = mBeginMonth;
            maxMonth = mEndMonth;
        } else {
            if (year == mBeginYear) {
                minMonth = mBeginMonth;
            } else if (year == mEndYear) {
                maxMonth = mEndMonth;
            }
        }

        // 联动切换月份的数据源
        mMonthUnits.clear();
        for (int month = minMonth; month <= maxMonth; month++) {
            mMonthUnits.add(mDecimalFormat.format(month));
        }
        mDpvMonth.setDataList(mMonthUnits);

        // 检查选定值是否在允许范围内
        int month = getValueInRange(mSelectedTime.get(Calendar.MONTH) + 1, minMonth, maxMonth);
        // Calendar MONTH 从0开始
        mSelectedTime.set(Calendar.MONTH, month - 1);
        // The list starts at minMonth, so the wheel index is the offset from it; month 5 with
        // minMonth 5 is index 0.
        mDpvMonth.setSelected(month - minMonth);
        if (showAnim) {
            mDpvMonth.startAnim();
        }
        // The day list is rebuilt only after the delay, on the month wheel's message queue, so the
        // day is clamped shortly after the month changes.
        mDpvMonth.postDelayed(new Runnable() {
            @Override
            public void run() {
                // 联动日单位
                linkageDayUnit(showAnim, delay);
            }
        }, delay);
    }

    /**
     * 联动日单位
     *
     * @param showAnim 是否显示动画
     * @param delay    延迟
     */
    private void linkageDayUnit(final boolean showAnim, long delay) {
        // day is the same Calendar object as mSelectedTime, so the clamping below updates the
        // shared selection.
        final Calendar day = mSelectedTime;
        int year = day.get(Calendar.YEAR);
        int month = day.get(Calendar.MONTH) + 1;
        int minDay = 1, maxDay;
        // Day bounds mirror the month rules. The begin year and month start at mBeginDay, the end
        // year and month stop at mEndDay, and other months use their actual length, for example 29
        // for February in a leap year.
        if (mBeginYear == mEndYear && mBeginMonth == mEndMonth) {
            minDay = mBeginDay;
            maxDay = mEndDay;
        } else if (year == mBeginYear && month == mBeginMonth) {
            minDay = mBeginDay;
            maxDay = mSelectedTime.getActualMaximum(Calendar.DAY_OF_MONTH);
        } else if (year == mEndYear && month == mEndMonth) {
            maxDay = mEndDay;
        } else {
            maxDay = mSelectedTime.getActualMaximum(Calendar.DAY_OF_MONTH);
        }

        // 联动切换日数据源
        mDayUnits.clear();
        for (int date = minDay; date <= maxDay; date++) {
            mDayUnits.add(mDecimalFormat.format(date));
        }
        mDpvDay.setDataList(mDayUnits);

        // 检查选定值是否在允许范围内
        int date = getValueInRange(mSelectedTime.get(Calendar.DAY_OF_MONTH), minDay, maxDay);
        mSelectedTime.set(Calendar.DAY_OF_MONTH, date);
        mDpvDay.setSelected(date - minDay);
        if (showAnim) {
            mDpvDay.startAnim();
        }
    }

    /**
     * 获取指定值在范围内的返回值 如果小于最小值返回最小值 大于最大值反之
     *
     * @param value      指定值
     * @param minInRange 范围最小值
     * @param maxInRange 范围最大值
     * @return 指定值在[minInRange, maxInRange]返回它本身 小于minInRange返回minInRange 反之返回maxInRange
     */
    private int getValueInRange(int value, int minInRange, int maxInRange) {
        // For example, 0 in [1, 12] gives 1, 14 gives 12, and values inside the range come back
        // unchanged.
        if (value < minInRange) {
            value = minInRange;
        } else if (value > maxInRange) {
            value = maxInRange;
        }
        return value;
    }
}
