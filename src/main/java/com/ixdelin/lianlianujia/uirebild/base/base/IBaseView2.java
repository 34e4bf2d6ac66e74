/*
 * View contract for BasePresenter2: besides the refresh popup, it has callbacks to show device
 * popups, control a lock and open the screen for a given DeviceDB.
 */
package com.ixdelin.lianlianujia.uirebild.base.base;

import android.view.View;

import com.ixdelin.lianlianujia.db.DeviceDB;

public interface IBaseView2 {
    void showRefreshPop(String text);
    void dissRefreshPop();
    void showslideFromBottomPopup(int number, DeviceDB deviceDB);
    void showpop_7(int number);
    void controlLock(View view, DeviceDB deviceDB, int number);
    void toHW(DeviceDB deviceDB);
    void toCaiD(DeviceDB deviceDB);
    void toStick(DeviceDB deviceDB);
    void toAir(DeviceDB deviceDB);
    void toAirContorl(DeviceDB deviceDB);
    void toControlScene(DeviceDB deviceDB);
}
