/*
 * View callbacks for firmware upgrades: the list adapter to attach and a flag that sets fast
 * upgrade.
 */
package com.ixdelin.lianlianujia.uirebild.my.view;

import com.ixdelin.lianlianujia.module.mian.my.adapter.DeviceFirmwareUpgradeAdapter;

public interface IFirmwareUpView {
    void bindrecycle(DeviceFirmwareUpgradeAdapter deviceFirmwareUpgradeAdapter);

    void setFastUpgrade(boolean isFast);
}
