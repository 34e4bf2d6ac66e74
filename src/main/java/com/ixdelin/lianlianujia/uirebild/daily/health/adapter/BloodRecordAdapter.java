/*
 * Binds each blood-pressure record into an item_blood_record row of a draggable list. The stored
 * time string is parsed as epoch milliseconds and formatted with a year-month-day-hour-minute
 * pattern, and the systolic, diastolic and heart-rate values get unit suffixes.
 */
package com.ixdelin.lianlianujia.uirebild.daily.health.adapter;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.uirebild.daily.health.model.BloodRecordBean;

import java.text.SimpleDateFormat;
import java.util.List;

public class BloodRecordAdapter extends BaseItemDraggableAdapter<BloodRecordBean, BaseViewHolder> {
    private SimpleDateFormat mFormatter;

    public BloodRecordAdapter(List<BloodRecordBean> data) {
        super(R.layout.item_blood_record, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BloodRecordBean item) {
        // The formatter is built on the first bind and reused for every later row of this adapter.
        if (mFormatter == null) {
            mFormatter = new SimpleDateFormat("yyyy年MM月dd日HH时mm分");
        }
        long time = Long.parseLong(item.getTime());
        helper.setText(R.id.tvTime, mFormatter.format(time));
        helper.setText(R.id.tvSystolic, item.getSystolic() + "/mmHg");
        helper.setText(R.id.tvDiastolic, item.getDiastolic() + "/mmHg");
        helper.setText(R.id.tvHeartRate, item.getHeartRate() + "/bpm");
    }
}
