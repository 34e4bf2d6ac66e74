/*
 * Fills each row of a Bluetooth device list, reusing the device-list row layout and choosing an
 * icon from the device's Bluetooth class. convert hides the share icon, clears the state text and
 * sets the class icon. It then calls setSwitch to fill the name and the fixed parts of the row,
 * and setSwitch calls setBgm to clear the row's selected state.
 */
package com.ixdelin.lianlianujia.uirebild.my.adapter;

import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.graphics.Color;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixdelin.lianlianujia.R;

import java.util.List;

public class BluetoothBondedListAdapter extends BaseQuickAdapter<BluetoothDevice, BaseViewHolder> {

    public BluetoothBondedListAdapter(List<BluetoothDevice> data) {
        super(R.layout.new_device_list_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BluetoothDevice item) {
        //蓝牙
        helper
                .setGone(R.id.iv_shared, false)
                .setText(R.id.tv_state, "");
        // 获取蓝牙设备的类类型
        BluetoothClass bluetoothClass = item.getBluetoothClass();
        // Exact device classes (headset, microphone, headphones) are checked before major classes
        // (computer, phone, health); a device that matches none gets the generic Bluetooth icon.
        int classIndex = bluetoothClass.getDeviceClass();
        int majorIndex = bluetoothClass.getMajorDeviceClass();
        //根据不同的索引，指定图片
        if (classIndex == BluetoothClass.Device.AUDIO_VIDEO_WEARABLE_HEADSET) {
            helper.setImageResource(R.id.iv_ble, R.mipmap.iv_blu_sound);
        } else if (classIndex == BluetoothClass.Device.AUDIO_VIDEO_MICROPHONE) {
            helper.setImageResource(R.id.iv_ble, R.mipmap.iv_blu_mic);
        } else if (classIndex == BluetoothClass.Device.AUDIO_VIDEO_HEADPHONES) {
            helper.setImageResource(R.id.iv_ble, R.mipmap.iv_blu_headset);
        } else if (majorIndex == BluetoothClass.Device.Major.COMPUTER) {
            helper.setImageResource(R.id.iv_ble, R.mipmap.iv_blu_compute);
        } else if (majorIndex == BluetoothClass.Device.Major.PHONE) {
            helper.setImageResource(R.id.iv_ble, R.mipmap.iv_blu_phone);
        } else if (majorIndex == BluetoothClass.Device.Major.HEALTH) {
            helper.setImageResource(R.id.iv_ble, R.mipmap.iv_blu_heath);
        } else {
            helper.setImageResource(R.id.iv_ble, R.mipmap.iv_blu_bluetooth);
        }
        // Every device gets the same fixed product icon; only iv_ble changes with the class.
        setSwitch(helper, item, R.mipmap.iv_blu_amy);
    }

    private void setSwitch(BaseViewHolder helper, BluetoothDevice item, int icon) {
        // Besides the name, this shows the state block and the handle icon and hides rl_hw_state
        // and iv_onoff_line; setGone(id, false) removes a view from layout, while setVisible(id,
        // false) keeps its space.
        helper
                .setText(R.id.tv_device_name, item.getName())
                .setImageResource(R.id.icon_product, icon)
                .setTextColor(R.id.tv_state, Color.parseColor("#B4B4B4"))
                .setVisible(R.id.ll_device_state, true)
                .setGone(R.id.icon_handle, true)
                .setGone(R.id.rl_hw_state, false)
                .setGone(R.id.iv_onoff_line, false)
                .setVisible(R.id.iv_ble, true)
                .setImageResource(R.id.icon_handle, R.mipmap.new_qu_xiangqing);
        setBgm(helper, item);
    }


    /**
     * 背景和字体颜色设置
     */
    private void setBgm(BaseViewHolder helper, BluetoothDevice item) {
        // Each row is drawn unselected, so a reused view never keeps a selected background.
        RelativeLayout rl = helper.getView(R.id.rl_device_item);
        rl.setSelected(false);
    }
}
