/*
 * Fills each row of the security-device list from a DeviceDB record: name, room, an icon chosen by
 * the subset type code, an offline marker and a label for the alarm state.
 */
package com.ixdelin.lianlianujia.uirebild.my.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.db.DeviceDB;

import java.util.List;

/**
 * 安防设备列表
 */
public class AlarmsSetAdapter extends BaseQuickAdapter<DeviceDB, BaseViewHolder> {

    public AlarmsSetAdapter(List<DeviceDB> data) {
        super(R.layout.item_alarmset, data);
    }


    @Override
    protected void convert(BaseViewHolder holder, DeviceDB item) {

        // ivOnline marks the offline case: it is shown when isOnline is false and made invisible
        // otherwise.
        if (item.isOnline()) {
            //设备在线
            holder.setVisible(R.id.ivOnline, false);
        } else {  //设备离线
            holder.setVisible(R.id.ivOnline, true);
        }
        holder.setText(R.id.tvDevName, item.getSubsetName());
        holder.setText(R.id.tvRoomName, item.getRoomName());
        // Type codes are compared as strings; a code outside the five listed sets no image, so a
        // reused row keeps its previous icon.
        switch (item.getSubsetType()) {
            case "160":
                holder.setImageResource(R.id.ivDev, R.mipmap.new_menci);
                break;
            case "164":
                holder.setImageResource(R.id.ivDev, R.mipmap.new_yanwubaojin);
                break;
            case "168":
                holder.setImageResource(R.id.ivDev, R.mipmap.new_rentihongwai);
                break;
            case "171":
                holder.setImageResource(R.id.ivDev, R.mipmap.new_shuiqinbaojin);
                break;
            case "173":
                holder.setImageResource(R.id.ivDev, R.mipmap.new_ranqibaojin);
                break;
        }
        // States 0 to 3 each pick a string resource, and any other value leaves the previous text
        // in place; neither switch value may be null, since a switch on a null string throws.
        switch (item.getAlarmState()) {
            case "0":  //0代表开启状态
                holder.setText(R.id.tvAlarmset, R.string.tv_security_on);
                break;
            case "1":
                holder.setText(R.id.tvAlarmset, R.string.tv_security_off);
                break;
            case "2":
                holder.setText(R.id.tvAlarmset, R.string.only_defend);
                break;
            case "3":
                holder.setText(R.id.tvAlarmset, R.string.only_guard_against_customs);
                break;
            default:
                break;
        }
    }
}
