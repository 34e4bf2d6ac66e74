/*
 * Binds each body-fat record into an item_body_fat_record row of a draggable list. It formats the
 * record time, then copies twelve measurement values straight into their text views, adding no
 * units.
 */
package com.ixdelin.lianlianujia.uirebild.daily.health.adapter;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.uirebild.daily.health.model.BodyFatRecordBean;

import java.text.SimpleDateFormat;
import java.util.List;

public class BodyFatRecordAdapter extends BaseItemDraggableAdapter<BodyFatRecordBean, BaseViewHolder> {
    private SimpleDateFormat mFormatter;

    public BodyFatRecordAdapter(List<BodyFatRecordBean> data) {
        super(R.layout.item_body_fat_record, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BodyFatRecordBean item) {
        // The formatter is created lazily on the first bind and shared by all later rows.
        if (mFormatter == null) {
            mFormatter = new SimpleDateFormat("yyyy年MM月dd日HH时mm分");
        }
        // The time is a decimal string of epoch milliseconds, and DateFormat.format accepts the
        // Long as a Number; text that is not a whole number throws NumberFormatException here.
        long time = Long.parseLong(item.getTime());
        helper.setText(R.id.tvTime, mFormatter.format(time));
        // Each value is shown exactly as the bean holds it, with no unit, placeholder or empty
        // check, unlike the role summary card.
        helper.setText(R.id.tvPhysicalScore, item.getPhysicalScore());
        helper.setText(R.id.tvPhysicalAge, item.getPhysicalAge());
        helper.setText(R.id.tvWeight, item.getWeight());
        helper.setText(R.id.tvBmi, item.getBmi());
        helper.setText(R.id.tvProtein, item.getProtein());
        helper.setText(R.id.tvMoistureFraction, item.getMoistureFraction());
        helper.setText(R.id.tvMuscleVolume, item.getMuscleVolume());
        helper.setText(R.id.tvFatRate, item.getFatRate());
        helper.setText(R.id.tvMarrow, item.getMarrow());
        helper.setText(R.id.tvBoneSalt, item.getBoneSalt());
        helper.setText(R.id.tvMetabolicRate, item.getMetabolicRate());
        helper.setText(R.id.tvVisceralGrade, item.getVisceralGrade());
    }
}
