/*
 * Binds one timed scene condition per row. tvTime shows cronTime, and tvWeek shows a repeat label
 * built from the day values returned by getRepeatWeek, using the bit values noted in the code. A
 * full-day repeat, the weekday set, the weekend pair and all seven days each collapse to a single
 * label. Other sets list the day names in list order.
 */
package com.ixdelin.lianlianujia.uirebild.new_scene.custom_scene.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.utils.TimeUtil;
import com.iot.cloud.sdk.bean.SceneCondition;

import java.util.List;

public class SceneTimingConditionAdapter extends BaseQuickAdapter<SceneCondition, BaseViewHolder> {
    private Context context;

    public SceneTimingConditionAdapter(List<SceneCondition> data, Context context) {
        super(R.layout.itme_scene_timing_condition, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, SceneCondition item) {
        // May be null, which switches the time formatting below.
        List<Integer> repeatWeek = item.getRepeatWeek();
        //MONDAY(1), TUESDAY(2),WEDNESDAY(4),THURSDAY(8),FRIDAY(16),SATURDAY(32),SUNDAY(64);
        
        if (item.isRepeatAllDay()) {
            helper.setText(R.id.tvWeek, context.getString(R.string.dailys));
            // isRepeatAllDay takes precedence over repeatWeek, whatever the list holds.
            helper.setText(R.id.tvTime, TimeUtil.getTimeStrBySecond(item.cronTime));
        } else {
            if (repeatWeek != null) {
                // An empty list shows no repeat label.
                if (repeatWeek.size() > 0) { 
                    StringBuilder weekBuilder = new StringBuilder();
                    // Each value adds to this sum, so it matches the day bitmask only while no
                    // value repeats. Values outside the seven bits add to the sum but append no
                    // name.
                    int weekInt = 0;
                    for (int i = 0; i < repeatWeek.size(); i++) {
                        int week = repeatWeek.get(i);
                        weekInt = weekInt + week;
                        if (week == 1) {
                            weekBuilder.append(context.getString(R.string.monday)+" ");
                        }
                        if (week == 2) {
                            weekBuilder.append(context.getString(R.string.tuesday)+" ");
                        }
                        if (week == 4) {
                            weekBuilder.append(context.getString(R.string.wednesday)+" ");
                        }
                        if (week == 8) {
                            weekBuilder.append(context.getString(R.string.hursday)+" ");
                        }
                        if (week == 16) {
                            weekBuilder.append(context.getString(R.string.friday)+" ");
                        }
                        if (week == 32) {
                            weekBuilder.append(context.getString(R.string.saturday)+" ");
                        }
                        if (week == 64) {
                            weekBuilder.append(context.getString(R.string.sunday)+" ");
                        }
                    }

                    // Example: [1,2,4,8,16] sums to 31 and shows R.string.work_day, and [32,64]
                    // sums to 96 for R.string.weekend. [1,4] sums to 5 and shows the Monday and
                    // Wednesday names with a trailing space.
                    if (weekInt == 31) {
                        helper.setText(R.id.tvWeek, context.getString(R.string.work_day));
                    } else if (weekInt == 96) {
                        helper.setText(R.id.tvWeek, context.getString(R.string.weekend));
                        
                    } else if (weekInt == 127) {
                        helper.setText(R.id.tvWeek, context.getString(R.string.dailys));
                    } else {
                        helper.setText(R.id.tvWeek, weekBuilder.toString());
                    }

                    helper.setText(R.id.tvTime, TimeUtil.getTimeStrBySecond(item.cronTime));
                } else {
                    helper.setText(R.id.tvWeek, "");
                    helper.setText(R.id.tvTime, TimeUtil.getTimeStrBySecond(item.cronTime));
                }
            } else {
                // Only tvTime carries a value here; tvWeek is cleared.
                helper.setText(R.id.tvWeek, "");
                // Without a repeat list, cronTime is formatted with stampToDate; every other
                // branch uses getTimeStrBySecond.
                helper.setText(R.id.tvTime, TimeUtil.stampToDate(item.cronTime));
            }
        }

        // Lets the owner's item-child click listener receive delete taps for this row.
        helper.addOnClickListener(R.id.ivDelete);

    }

}
