/*
 * Renders one row per DeviceDB for the firmware-upgrade list. It shows the device name and room,
 * and picks which of three status widgets is visible from the device's pathSta JSON.
 */
package com.ixdelin.lianlianujia.module.mian.my.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.db.DeviceDB;
import com.ixdelin.lianlianujia.entry.PathStaBean;

import java.util.List;

public class DeviceFirmwareUpgradeAdapter extends BaseQuickAdapter<DeviceDB, BaseViewHolder> {
    public DeviceFirmwareUpgradeAdapter(List<DeviceDB> list) {
        super(R.layout.item_device_firmwareupgrade, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, DeviceDB item) {
        // An empty pathSta means no status has been recorded yet, so only the tips text shows. The
        // upgrade button and the upgrading label are hidden with setVisible(false), which keeps
        // their space.
        if (TextUtils.isEmpty(item.getPathSta())) {
            helper.addOnClickListener(R.id.bt_upgrade);
            helper.setText(R.id.tv_name, item.getDisplayName()).
                    setText(R.id.tv_room, item.getRoomName()).
                    setVisible(R.id.tv_tips, true).
                    setVisible(R.id.bt_upgrade, false).
                    setVisible(R.id.tv_upgrade, false);
        } else {
            // The parsed status chooses the widget: "0" shows tv_tips, "1" shows bt_upgrade and
            // "2" shows tv_upgrade. Any other value hides all three.
            PathStaBean bean = new Gson().fromJson(item.getPathSta(), PathStaBean.class);
            helper.addOnClickListener(R.id.bt_upgrade);
            helper.setText(R.id.tv_name, item.getDisplayName()).
                    setText(R.id.tv_room, item.getRoomName()).
                    setVisible(R.id.tv_tips, bean.getPathSta().equals("0")).
                    setVisible(R.id.bt_upgrade, bean.getPathSta().equals("1")).
                    setVisible(R.id.tv_upgrade, bean.getPathSta().equals("2"));
        }
    }
}
