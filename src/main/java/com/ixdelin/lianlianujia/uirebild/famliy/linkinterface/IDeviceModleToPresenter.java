/*
 * Splits device work into two contracts that share no supertype. IModle takes room, device, cloud
 * device and controller arguments, while IPresenter takes device lists, int codes, an AIUIEntity
 * list and a String. Every method in both returns void, so neither side returns a value to its
 * caller directly.
 */
package com.ixdelin.lianlianujia.uirebild.famliy.linkinterface;

import com.obrolix.aidl.Info;
import com.ixdelin.lianlianujia.db.DeviceDB;
import com.ixdelin.lianlianujia.db.RoomDB;
import com.iot.cloud.sdk.api.DeviceController;
import com.iot.cloud.sdk.bean.CloudDevice;

import java.util.List;

public interface IDeviceModleToPresenter {
    interface IModle {

        void refreshRoomDevice(RoomDB roomDB);

        void refreshRoomDevice2(RoomDB roomDB);

        /**
         * deleteDevice and deleteDevice2 differ only in the DeviceController argument, and both
         * also take an int position next to the device.
         */
        void deleteDevice(DeviceDB deviceDB, int position, DeviceController deviceController);

        void deleteDevice2(DeviceDB deviceDB, int position);

        void unbindDevice(CloudDevice cloudDevice, int position);

        void getList();

        void getDeviceList(RoomDB roomDB);

        void getAllETDevice(int requestCode);
    }

    interface IPresenter {

        void refreshData(List<DeviceDB> deviceList);

        void refreshDeviceList();

        void deletDeviceReturn(int type);

        void deletDevice2Return(int type);

        void unbindDeviceReturn(int type);

        void refreshError();

        void mojindata(List<Info.AIUIEntity> list);

        void addHCGID(String HCGID);
    }
}
