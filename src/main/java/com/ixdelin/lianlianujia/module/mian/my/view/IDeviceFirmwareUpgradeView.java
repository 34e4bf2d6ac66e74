/*
 * Pairs a View, which shows the adapter's list and shows or hides a fast-upgrade control, with a
 * Presenter that loads the data and runs that upgrade.
 */
package com.ixdelin.lianlianujia.module.mian.my.view;

import com.ixdelin.lianlianujia.module.mian.my.adapter.DeviceFirmwareUpgradeAdapter;

/** The firmware upgrade screen and its presenter. */
public interface IDeviceFirmwareUpgradeView {

    interface View {

        void bindrecycle(DeviceFirmwareUpgradeAdapter adapter);

        void setFastUpgrade(boolean visible);
    }

    interface Presenter {

        void initDate();

        void fastUpgrade();
    }
}
