/*
 * Binds DeviceMessageBean records to rows of a message list. convert chooses an icon from the
 * record's type code, then fills in the device name, the time and a line built from the record's
 * key and value.
 */
package com.ixdelin.lianlianujia.uirebild.defence.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.entry.DeviceMessageBean;

import java.util.List;

public class DeviceMessageAdapter  extends BaseQuickAdapter<DeviceMessageBean,BaseViewHolder>{
    public DeviceMessageAdapter(List<DeviceMessageBean> data) {
        super(R.layout.item_new_device_messag,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DeviceMessageBean item) {
        // Must be non-null, since the switch on a null String throws NullPointerException.
        String type = item.getType();

        switch (type) {
            case "32":
                helper.setImageResource(R.id.iv_msg,R.mipmap.new_jinjianniu);
                break;
            case "160":
                helper.setImageResource(R.id.iv_msg,R.mipmap.new_menci);
                break;
            case "164":
                helper.setImageResource(R.id.iv_msg,R.mipmap.new_yanwubaojin);
                break;
            case "168":
                helper.setImageResource(R.id.iv_msg,R.mipmap.new_rentihongwai);
                break;
            case "171":
                helper.setImageResource(R.id.iv_msg,R.mipmap.new_shuiqinbaojin);
                break;
            case "173":
                helper.setImageResource(R.id.iv_msg,R.mipmap.new_ranqibaojin);
                break;
            // Unknown codes get the same icon as "32", so every row shows some icon.
            default:
                helper.setImageResource(R.id.iv_msg,R.mipmap.new_jinjianniu);
                break;
        }
        // Key and value are joined with no separator: key "A" and value "1" give "A1". A null part
        // appears as the text "null".
        helper.setText(R.id.msg_from,item.getDeviceName())
                .setText(R.id.msg_time,item.getTime())
                .setText(R.id.message_tv_device_name,item.getKey() + item.getValue());
    }
}
