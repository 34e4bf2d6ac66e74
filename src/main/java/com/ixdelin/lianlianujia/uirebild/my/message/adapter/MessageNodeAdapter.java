/*
 * Binds the nested list of device status changes shown inside an expanded device row of the
 * message center. Item types 2 and 3 inflate separate layouts but bind time and control message
 * the same way.
 */
package com.ixdelin.lianlianujia.uirebild.my.message.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.uirebild.my.message.entry.MsgDeviceStatusChangeBean;
import com.ixdelin.lianlianujia.utils.TimeUtil;

import java.util.List;

public class MessageNodeAdapter extends BaseMultiItemQuickAdapter<MsgDeviceStatusChangeBean, BaseViewHolder> {
    /**
     * The same list that is passed to super, kept so convert can find the last index.
     */
    private List<MsgDeviceStatusChangeBean> data;

    public MessageNodeAdapter(List<MsgDeviceStatusChangeBean> data) {
        super(data);
        this.data = data;
        addItemType(2, R.layout.item_message_alarm_node);
        addItemType(3, R.layout.item_message_device_node);

    }

    @Override
    protected void convert(BaseViewHolder helper, MsgDeviceStatusChangeBean item) {
        switch (item.getItemType()) {
            case 2:
                // tv_line is visible on every row but the last, so a list of three draws lines
                // under positions 0 and 1 only. A shareTime longer than 10 characters is read as
                // milliseconds, and a shorter one as seconds times 1000.
                helper.setGone(R.id.tv_line, helper.getAdapterPosition() != data.size() - 1)
                        .setText(R.id.tv_time, TimeUtil.getTimeAll(item.getShareTime().length() > 10 ? Long.valueOf(item.getShareTime()) : Long.valueOf(item.getShareTime()) * 1000))
                        .setText(R.id.tv_content, item.getControlMsg());
                break;
            // Same binding as type 2; only the inflated layout differs.
            case 3:
                helper.setGone(R.id.tv_line, helper.getAdapterPosition() != data.size() - 1)
                        .setText(R.id.tv_time, TimeUtil.getTimeAll(item.getShareTime().length() > 10 ? Long.valueOf(item.getShareTime()) : Long.valueOf(item.getShareTime()) * 1000))
                        .setText(R.id.tv_content, item.getControlMsg());
                break;
        }


    }
}
