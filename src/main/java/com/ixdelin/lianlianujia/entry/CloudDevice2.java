/*
 * Extends the SDK's CloudDevice with a long-click flag, false by default, beside the inherited
 * device data.
 */
package com.ixdelin.lianlianujia.entry;

import com.iot.cloud.sdk.bean.CloudDevice;

public class CloudDevice2 extends CloudDevice {

    private boolean isLongClick = false;

    public boolean isLongClick() {
        return isLongClick;
    }

    public void setLongClick(boolean longClick) {
        isLongClick = longClick;
    }
}
