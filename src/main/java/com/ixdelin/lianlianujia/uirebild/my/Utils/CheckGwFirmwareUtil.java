/*
 * A single shared instance keeps the last upgradable-gateway count; checkTips recounts it in a
 * task handed to ThreadUtils.post and then announces on RxBus whether any red dot should show.
 */
package com.ixdelin.lianlianujia.uirebild.my.Utils;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.ixdelin.lianlianujia.db.DeviceDB;
import com.ixdelin.lianlianujia.db.FamilyDB;
import com.ixdelin.lianlianujia.entry.PathStaBean;
import com.ixdelin.lianlianujia.rxbus.RxBus;
import com.ixdelin.lianlianujia.uirebild.famliy.utils.ThreadUtils;
import com.ixdelin.lianlianujia.uirebild.my.event.UpdateRedEvent;
import com.ixdelin.lianlianujia.uirebild.my.message.utils.MessageManager;
import com.ixdelin.lianlianujia.utils.FamilyDBUtuls;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

/**
 * 网关固件升级提示：数出当前家庭里可以升级（pathSta 为 "1"）的网关，作为"固件升级"的角标数，
 * 并发出 UpdateRedEvent 刷新红点。
 */
public class CheckGwFirmwareUtil {
    private static final CheckGwFirmwareUtil instance = new CheckGwFirmwareUtil();
    /**
     * Written inside the posted task and read through getNumber; volatile lets a reader on another
     * thread see the latest count.
     */
    private volatile int number;

    private CheckGwFirmwareUtil() {
    }

    public static CheckGwFirmwareUtil getInstance() {
        return instance;
    }

    public int getNumber() {
        return number;
    }

    public void checkTips() {
        ThreadUtils.post(() -> {
            number = countUpgradable();
            int msgCount = MessageManager.getInstance().alarmCount + MessageManager.getInstance().shareCount;
            // The dot is on when either source has something: no upgradable gateway but two unread
            // alarms still posts true.
            RxBus.getInstance().post(new UpdateRedEvent(number > 0 || msgCount > 0));
        });
    }

    /**
     * Gateways are the rows of product 1001696948 without a subsetId, counted once per MAC, as on
     * the firmware upgrade screen.
     */
    private int countUpgradable() {
        FamilyDB familyDB = FamilyDBUtuls.getCurrentFamily();
        // With no current family there is nothing to count, and the count is zero.
        if (familyDB == null) {
            return 0;
        }
        List<DeviceDB> gateways = LitePal.where("fId = ? and productId = ? and subsetId = ?", "" + familyDB.getfId(), "1001696948", "").find(DeviceDB.class);
        List<String> macs = new ArrayList<>();
        int count = 0;
        for (DeviceDB deviceDB : gateways) {
            // Only the first row of each MAC decides: rows A with pathSta "1", A with "0" and B
            // with "1" give a count of 2.
            if (macs.contains(deviceDB.getDeviceMac())) {
                continue;
            }
            macs.add(deviceDB.getDeviceMac());
            // Rows with no pathSta count as not upgradable.
            if (!TextUtils.isEmpty(deviceDB.getPathSta())) {
                PathStaBean bean = new Gson().fromJson(deviceDB.getPathSta(), PathStaBean.class);
                if (bean != null && "1".equals(bean.getPathSta())) {
                    count++;
                }
            }
        }
        return count;
    }
}
