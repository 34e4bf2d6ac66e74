/*
 * Contract between a device screen whose readings arrive as BpmMesureResult and its presenter: the
 * presenter searches, stops or tears down the connection for a role, and the view receives
 * results, coded errors with a message, and Bluetooth status.
 */
package com.ixdelin.lianlianujia.uirebild.daily.health.view;

import com.ebelter.bpmsdk.bean.BpmMesureResult;
import com.ixdelin.lianlianujia.uirebild.daily.health.model.HealthRoleBean;

public interface IHealthTurgoscopeView {

    interface Presenter {
        void searchDevice(HealthRoleBean healthRole);
        void connectDistory();
        void stopWork();
    }

    interface View {
        void searchDeviceSuccess();
        void errorInfo(int what, String errorMsg);
        void refreshData(BpmMesureResult result);
        void bluStatusChange(int status);
    }
}
