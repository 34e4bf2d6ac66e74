/*
 * Callbacks for a registration screen: an auth step, a failure, and a user delivered by either the
 * regular or the email registration path.
 */
package com.ixdelin.lianlianujia.module.login.view;

import com.ixdelin.lianlianujia.uirebild.base.base.IBaseView;
import com.iot.cloud.sdk.bean.UserInfo;

public interface IRegistView extends IBaseView{

    public void getAuth();

    public void onFails();

    public void toRegist(UserInfo user);

    public void emailRegist(UserInfo user);

}
