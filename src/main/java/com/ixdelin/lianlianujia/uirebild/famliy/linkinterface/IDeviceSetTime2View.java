/*
 * A view contract with a getListData that takes a raw byte array and a no-argument putTimeSet.
 */
package com.ixdelin.lianlianujia.uirebild.famliy.linkinterface;

import com.ixdelin.lianlianujia.uirebild.base.base.IBaseView;

public interface IDeviceSetTime2View extends IBaseView {
    void getListData(byte[] str);
    void putTimeSet();
}
