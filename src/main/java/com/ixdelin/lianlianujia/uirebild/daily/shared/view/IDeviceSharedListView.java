/*
 * Contract that the shared-device presenter drives: onRefresh receives the filtered device list,
 * and ondelete receives the index of the row whose share was removed.
 */
package com.ixdelin.lianlianujia.uirebild.daily.shared.view;

import com.ixdelin.lianlianujia.uirebild.base.base.IBaseView2;
import com.iot.cloud.sdk.bean.CloudDevice;

import java.util.List;

public interface IDeviceSharedListView extends IBaseView2 {

    void onRefresh(List<CloudDevice> cloudDevices);

    void ondelete(int pos);

}
