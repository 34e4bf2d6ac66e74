// Stand-in for Hi-Flying's SmartLink library (com.hiflying.smartlink).
package com.hiflying.smartlink;

public interface OnSmartLinkListener {
    void onLinked(SmartLinkedModule module);

    void onCompleted();

    void onTimeOut();
}
