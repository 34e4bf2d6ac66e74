/*
 * Declares getListData over a raw byte array, and a putTimeSet that takes a boolean flag and an
 * int index.
 */
package com.ixdelin.lianlianujia.uirebild.famliy.linkinterface;

import com.ixdelin.lianlianujia.uirebild.base.base.IBaseView;

public interface IDeviceSetTimeView extends IBaseView {
    void getListData(byte[] str);
    void putTimeSet(boolean enabled,int index);
}
