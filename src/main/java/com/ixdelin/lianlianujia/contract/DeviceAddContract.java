/*
 * Declares the view and presenter pair for adding a device. The presenter exposes reading the
 * Wi-Fi SSID, scanning with a pid and password, and binding. The view shows progress, messages and
 * the SSID, and opens the scan screen.
 */
package com.ixdelin.lianlianujia.contract;

import com.ixdelin.lianlianujia.contract.base.BasePresenters;
import com.ixdelin.lianlianujia.contract.base.IBaseView;
import com.iot.cloud.sdk.bean.Product;

public interface DeviceAddContract {
    interface ViewI extends IBaseView{
        void dismissLoadingDialog();
        void gotoScanDeviceActivity(String pid, String ssid, String pswd, Product product);
        void showLoadingDialog();
        void showMessage(String msg);
        void showWifiSsid(String ssid);
    }

    interface Presenter extends BasePresenters{
        void bindDevice();
        void getWifiSsid();
        void gotoNext(String bssid, String ssid);
        void scanDevice(String pid, String pswd);
    }
}
