/*
 * Contract between the scale measurement screen and HealthWeightDisplayPresenter: the presenter
 * connects to the scale for a role, and the view receives readings, error codes and link status.
 */
package com.ixdelin.lianlianujia.uirebild.daily.health.view;

import com.ebelter.sdks.bean.scale.ScaleMeasureResult;
import com.ixdelin.lianlianujia.uirebild.daily.health.model.HealthRoleBean;

public interface IHealthWeightDisplayView {

    interface Presenter {
        void searchDevice(HealthRoleBean healthRole);
        void connectDistory();
        void stopWork();
    }

    interface View {
        void searchDeviceSuccess();
        /**
         * HealthWeightDisplayPresenter passes 1 for weight overload and 2 for low power.
         */
        void errorInfo(int what);
        void refreshData(ScaleMeasureResult scaleMeasureResult);
        /**
         * 1 means Bluetooth on or the scale connecting or connected, and 0 means off or
         * disconnected.
         */
        void bluStatusChange(int status);
    }
}
