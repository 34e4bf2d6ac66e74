/*
 * Lists alarm log records, showing each record's alarm type and time in one row of
 * item_lock_alarm_log.
 */
package com.ixdelin.lianlianujia.uirebild.lock.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.db.LockAlarmDB;

import java.util.List;

/**
 * 警报类别适配器
 */

public class LockAlarmLogAdapter extends BaseQuickAdapter<LockAlarmDB, BaseViewHolder> {
    public LockAlarmLogAdapter(List<LockAlarmDB> data) {
        // The data list is handed to BaseQuickAdapter, which owns it from here on.
        super(R.layout.item_lock_alarm_log, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LockAlarmDB item) {

        // Runs for each visible row: type goes to R.id.tt and time to R.id.time.
        helper.setText(R.id.tt,item.getAlarmType())
                .setText(R.id.time,item.getTime());
    }
}
