/*
 * A view contract with one callback, isLogin, that receives a String.
 */
package com.ixdelin.lianlianujia.uirebild.famliy.linkinterface;

import com.ixdelin.lianlianujia.uirebild.base.base.IBaseView;

public interface IStartView extends IBaseView {
    void isLogin(String way);
}
