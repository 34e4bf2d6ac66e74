/*
 * Handles the SDK result of moving a device into room rid. On success, it writes activity.roomName
 * into row 1 of the settings list and refreshes that row, then posts storage work through
 * ThreadUtils. That work saves rid to the matching DeviceDB records, posts an AddDeviceEvent
 * through the activity's handler, and for three listed product ids also sends roomId and roomName
 * to the device. On error, it only shows and logs the SDK message.
 */
package com.ixdelin.lianlianujia.uirebild.famliy.activity;

import android.text.TextUtils;

import com.ixdelin.lianlianujia.db.DeviceDB;
import com.ixdelin.lianlianujia.entry.SheZhiBean;
import com.ixdelin.lianlianujia.rxbus.RxBus;
import com.ixdelin.lianlianujia.rxbus.event.AddDeviceEvent;
import com.ixdelin.lianlianujia.uirebild.famliy.utils.ThreadUtils;
import com.ixdelin.lianlianujia.utils.LogUtil;
import com.ixdelin.lianlianujia.utils.SendContrlUtils;
import com.ixdelin.lianlianujia.utils.ToastUtils;
import com.iot.cloud.sdk.bean.CloudDevice;
import com.iot.cloud.sdk.bean.ErrorMessage;
import com.iot.cloud.sdk.callback.ISDKCallback;

import org.litepal.LitePal;

import java.util.List;

class DeviceSheZhiCallback implements ISDKCallback {
    final DeviceSheZhiActivity activity;
    final int rid;
    final CloudDevice cloudDevice;

    DeviceSheZhiCallback(DeviceSheZhiActivity activity, int rid, CloudDevice cloudDevice) {
        this.activity = activity;
        this.rid = rid;
        this.cloudDevice = cloudDevice;
    }

    @Override
    public void onSuccess() {
        LogUtil.e("succsesfsdd");
        LogUtil.e("wifi配网","配置房间");
        ((SheZhiBean) activity.list.get(1)).setSz(activity.roomName);
        activity.deviceSheZhiAdapter.notifyItemChanged(1);
        ThreadUtils.post(() -> {
            // With no subset name, only the activity's own record is updated; otherwise every
            // record sharing its iotId and subIotId gets the new rid.
            if (TextUtils.isEmpty(activity.deviceDB.getSubsetName())) {
                activity.deviceDB.setrId(rid);
                activity.deviceDB.update(activity.deviceDB.getId());
                // The event is posted through the activity's handler rather than from inside the
                // ThreadUtils task.
                activity.handler.post(new Runnable() {
                    @Override
                    public void run() {
                        RxBus.getInstance().post(new AddDeviceEvent(false, null, false, rid));
                    }
                });
            } else {//更新同一子设备的所有记录.
                List<DeviceDB> all = LitePal.where("iotId=? and subIotId=?", activity.deviceDB.getIotId(), activity.deviceDB.getSubIotId()).find(DeviceDB.class);
                for (DeviceDB device : all) {
                    device.setrId(rid);
                    device.update(device.getId());
                }
                activity.handler.post(new Runnable() {
                    @Override
                    public void run() {
                        RxBus.getInstance().post(new AddDeviceEvent(false, null, false, rid));
                    }
                });
            }
            // Only these three product ids also get roomId and roomName control commands, sent
            // after the database update.
            if (cloudDevice.productId == 1001696948 || cloudDevice.productId == 1079030353 || cloudDevice.productId == 1073924470) {
                 SendContrlUtils.contrlDevice(activity.deviceDB, "roomId", rid);
                 SendContrlUtils.contrlDevice(activity.deviceDB, "roomName", activity.roomName);

            }

        });
    }

    @Override
    public void onError(ErrorMessage errorMessage) {
        // The failure message is shown to the user as it comes from the SDK.
        ToastUtils.showToast(errorMessage.getMessage());
        LogUtil.e("errorMessagessdfsf",errorMessage.getMessage());

    }
}
