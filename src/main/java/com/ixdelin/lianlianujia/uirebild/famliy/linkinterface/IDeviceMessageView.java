/*
 * A view contract whose four callbacks receive cloud SDK data: a map from String keys to
 * TimeAndValue lists, a DeviceData list, a CombinedDeviceData list, or nothing at all in
 * onNoMessag.
 */
package com.ixdelin.lianlianujia.uirebild.famliy.linkinterface;

import com.ixdelin.lianlianujia.uirebild.base.base.IBaseView;
import com.iot.cloud.sdk.bean.CombinedDeviceData;
import com.iot.cloud.sdk.bean.DeviceData;
import com.iot.cloud.sdk.bean.TimeAndValue;

import java.util.List;
import java.util.Map;

public interface IDeviceMessageView extends IBaseView {
    void onRefresh(Map<String, List<TimeAndValue>> data);

    void onRefresh2(List<DeviceData> data);

    void onNoMessag();

    void initRefresh(List<CombinedDeviceData> data);

}
