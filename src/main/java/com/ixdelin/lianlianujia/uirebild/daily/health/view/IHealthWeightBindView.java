/*
 * Contract between the device bind screen and its presenter: the presenter scans and fills the
 * view's adapter, and the view receives the chosen device or a scan-end notice.
 */
package com.ixdelin.lianlianujia.uirebild.daily.health.view;

import android.bluetooth.BluetoothDevice;

import com.ixdelin.lianlianujia.uirebild.daily.health.adapter.HealthBindDeviceAdapter;

public interface IHealthWeightBindView {
    interface Presenter {
        void searchDevice();

        /**
         * HealthWeightBindPresenter releases its scanner here, so the next searchDevice creates a
         * new one.
         */
        void connectDistory();
    }

    interface View {
        void searchSuccess(BluetoothDevice bluetoothDevice);

        /**
         * HealthWeightBindPresenter calls this when each scan ends, not only when nothing was
         * found.
         */
        void searchFails();

        void bindAdapter(HealthBindDeviceAdapter healthBindDeviceAdapter);
    }
}
