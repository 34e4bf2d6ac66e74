/*
 * View callbacks for a device list screen: a loaded list of ETDevice or a load failure, and delete
 * success or failure.
 */
package com.ixdelin.lianlianujia.module.infrared_housekeeper.view;

import com.ixdelin.lianlianujia.module.hw.etclass.ETDevice;
import com.ixdelin.lianlianujia.uirebild.base.base.IBaseView;

import java.util.List;

public interface IDeviceListView extends IBaseView {

    void onGetDeviceSuccess(List<ETDevice> devicesList);

    void onGetDeviceFail();

    void onDeleteSuccess();

    void onDeleteFail();
}
