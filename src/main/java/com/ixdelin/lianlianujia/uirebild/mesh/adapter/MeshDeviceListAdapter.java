/*
 * Binds mesh device entries to list rows, showing a gateway or plug icon, an on/off switch image,
 * an offline marker and a selected background. Whether a device is online is not read from the
 * entry's own flag: isOnline checks whether its device string is among the values of MeshManage's
 * meshDs. setSwitch and setBgm both call isOnline, so each row reflects meshDs as it is at bind
 * time.
 */
package com.ixdelin.lianlianujia.uirebild.mesh.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.uirebild.mesh.entry.BLEMeshConterlDevice;
import com.ixdelin.lianlianujia.uirebild.mesh.manage.MeshManage;

import java.util.List;

public class MeshDeviceListAdapter extends BaseQuickAdapter<BLEMeshConterlDevice, BaseViewHolder> {


    public MeshDeviceListAdapter(List<BLEMeshConterlDevice> data) {
        super(R.layout.new_device_list_item, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, BLEMeshConterlDevice item) {
        // Rows are recycled, so the shared icon and the state text are reset before each bind.
        helper.setGone(R.id.iv_shared, false).setText(R.id.tv_state, "");

        if (item.isIsgw()) {
            setSwitch(helper, item, R.mipmap.new_wangguan);
        } else {
            setSwitch(helper, item, R.mipmap.new_yidongchazuo);
        }

    }


    /**
     * 设置通用
     *
     * @param helper
     */
    private void setSwitch(BaseViewHolder helper, BLEMeshConterlDevice item, int iconDrawable) {
        // The switch shows "on" only if the device is online and onoff is neither empty nor "0".
        // For example, an online device with onoff "1" shows on, while onoff "0", null or an
        // offline device shows off.
        helper.setText(R.id.tv_device_name, TextUtils.isEmpty(item.getDisplayName()) ? "" : item.getDisplayName())
                .setImageResource(R.id.icon_product, iconDrawable)
                .setTextColor(R.id.tv_state, Color.parseColor("#B4B4B4"))
                .setVisible(R.id.ll_device_state, true)
                .setGone(R.id.icon_handle, true)
                .setGone(R.id.rl_hw_state, false)
                .setImageResource(R.id.icon_handle, (isOnline(item.getDevice()) && !TextUtils.isEmpty(item.getOnoff()) && !item.getOnoff().equals("0")) ? R.mipmap.new_icon_kaiguang_kai : R.mipmap.new_icon_kaiguang_guan);


        // setVisible(false) leaves the switch handle taking up space but hidden, so gateway rows
        // keep the same layout as plug rows.
        if (item.isIsgw()) {
            helper.setVisible(R.id.icon_handle, false);
        } else {
            helper.setVisible(R.id.icon_handle, true);
        }

        if (!isOnline(item.getDevice())) {
            helper.setVisible(R.id.iv_onoff_line, true);
        } else {
            helper.setGone(R.id.iv_onoff_line, false);
        }
        setBgm(helper, item);
    }


    /**
     * Returns true only if meshDs currently holds this value. A device that is missing from it
     * counts as offline.
     */
    private boolean isOnline(String mac) {
        if (MeshManage.getSingle().meshDs.containsValue(mac)) {
            return true;
        }
        return false;
    }

    /**
     * 离线设备显示选中背景
     *
     * @param helper
     * @param meshStringEntry
     */
    private void setBgm(BaseViewHolder helper, BLEMeshConterlDevice meshStringEntry) {
        // The row's selected state is true exactly when the device is offline, so the layout's
        // selected background marks offline rows.
        RelativeLayout relativeLayout = helper.getView(R.id.rl_device_item);
        relativeLayout.setSelected(!isOnline(meshStringEntry.getDevice()));
    }


}
