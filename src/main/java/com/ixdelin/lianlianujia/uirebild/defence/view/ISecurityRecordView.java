/*
 * Callbacks a screen implements to get security record results: onRefresh receives the loaded
 * data, and onNoMessag is called when loading fails.
 */
package com.ixdelin.lianlianujia.uirebild.defence.view;

import com.ixdelin.lianlianujia.uirebild.base.IBaseView;
import com.iot.cloud.sdk.bean.DeviceData;

import java.util.List;

public interface ISecurityRecordView extends IBaseView {

    void  onRefresh(List<DeviceData> list);

    void  onNoMessag();
}
