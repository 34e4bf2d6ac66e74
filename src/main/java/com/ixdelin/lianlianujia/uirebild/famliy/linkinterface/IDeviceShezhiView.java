/*
 * A view contract with two String callbacks, a no-argument upSuccess, and an upFail that receives
 * a message String.
 */
package com.ixdelin.lianlianujia.uirebild.famliy.linkinterface;

import com.ixdelin.lianlianujia.uirebild.base.base.IBaseView;

public interface IDeviceShezhiView extends IBaseView {
    void setName(String str);
    void getVersion(String str);
    void upSuccess();
    void upFail(String msg);
}
