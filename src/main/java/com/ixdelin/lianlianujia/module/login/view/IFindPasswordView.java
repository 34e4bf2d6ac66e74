/*
 * Callbacks for a password-recovery screen: an auth step, then success or failure.
 */
package com.ixdelin.lianlianujia.module.login.view;

import com.ixdelin.lianlianujia.uirebild.base.base.IBaseView;

public interface IFindPasswordView extends IBaseView{

    public void onAuth();

    public void onfindSuccess();

    public void onfindFails();


}
