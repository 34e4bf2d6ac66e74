/*
 * Fills one item_device_messag row per message. The type code picks the icon, the device name and
 * time go into their own text views, and the key and value are joined into the third text view.
 */
package com.ixdelin.lianlianujia.uirebild.famliy.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.entry.DeviceMessageBean;

import java.util.List;

public class DeviceMessageAdapter extends BaseQuickAdapter<DeviceMessageBean,BaseViewHolder> {
    public DeviceMessageAdapter(List<DeviceMessageBean> data) {
        super(R.layout.item_device_messag, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final DeviceMessageBean item) {
        // Switching on a String throws NullPointerException if getType returns null. Unknown codes
        // fall to default, which reuses the icon of code "32".
        switch (item.getType()){
            case "160":
                helper.setImageResource(R.id.iv_msg,R.mipmap.new_menci);
                break;
            case "168":
                helper.setImageResource(R.id.iv_msg,R.mipmap.new_rentihongwai);
                break;
            case "32":
                helper.setImageResource(R.id.iv_msg,R.mipmap.new_jinjianniu);
                break;
            case "164":
                helper.setImageResource(R.id.iv_msg,R.mipmap.new_yanwubaojin);
                break;
            case "171":
                helper.setImageResource(R.id.iv_msg,R.mipmap.new_shuiqinbaojin);
                break;
            case "173":
                helper.setImageResource(R.id.iv_msg,R.mipmap.new_ranqibaojin);
                break;
            default:
                helper.setImageResource(R.id.iv_msg,R.mipmap.new_jinjianniu);
                break;


        }
        // Key and value are joined with no separator, so key "A" and value "B" show as "AB"; a
        // null part is rendered as the text "null".
        helper.setText(R.id.msg_from,item.getDeviceName())
                .setText(R.id.msg_time,item.getTime())
        .setText(R.id.message_tv_device_name,item.getKey()+item.getValue());



    }
}
