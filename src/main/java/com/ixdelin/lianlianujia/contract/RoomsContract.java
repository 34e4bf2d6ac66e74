/*
 * Declares the room screen's view and presenter around gateway Room and Device models. The
 * presenter exposes connecting to the gateway, loading rooms and devices, adding rooms and
 * devices, controlling devices and curtains, and teardown. The view redraws lists or a single
 * device, shows connection state, toasts, loading and a curtain dialog.
 */
package com.ixdelin.lianlianujia.contract;

import com.ixdelin.connect.haiheconnectsdk.gateway.model.Room;
import com.ixdelin.connect.haiheconnectsdk.gateway.model.messagemodel.Device;
import com.ixdelin.lianlianujia.contract.base.BasePresenters;
import com.ixdelin.lianlianujia.contract.base.IBaseView;

import java.util.ArrayList;

public interface RoomsContract {
    interface ViewI extends IBaseView {
        void connects(boolean isConnects);
        /**
         * Takes a list position alongside the Device, as controlDevice does, so one entry can be
         * redrawn without refreshing the whole list.
         */
        void invaludateDevice(Device device, int position);
        void invaludateDevices(ArrayList<Device> list);
        void invaludateRooms(ArrayList<Room> list);
        void dismissLoading();
        void setRoomName(String name);
        void showCurtainDialog(Device device);
        void showLoading();
        void showToast(int stringId);
        void showToast(String msg);
    }

    interface Presenter extends BasePresenters{
        void addDevice();
        void addRoom(String roomName);
        void connectGateway();
        void controlCurtain(Device device, String status);
        void controlDevice(Device device,int position);
        void initDevices();
        void initRooms();
        void ondestorys();
    }
}
