/*
 * List adapter whose rows are plain strings, each shown with the item_humiture_alarm_record
 * layout.
 */
package com.ixdelin.lianlianujia.uirebild.humiture.activity.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixdelin.lianlianujia.R;

import java.util.List;

public class HumitureAlarmRecordAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public HumitureAlarmRecordAdapter(int layoutResId, List<String> data) {
        // The row layout is fixed here; the layoutResId argument is not passed on.
        super(R.layout.item_humiture_alarm_record, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

    }
}
