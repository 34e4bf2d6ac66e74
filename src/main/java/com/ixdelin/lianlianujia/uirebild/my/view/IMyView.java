/*
 * View for the profile screen; it receives the loaded user info or an error message.
 */
package com.ixdelin.lianlianujia.uirebild.my.view;

import com.ixdelin.lianlianujia.uirebild.base.IBaseView;
import com.ixdelin.lianlianujia.uirebild.my.entry.UserInfoBean;

public interface IMyView extends IBaseView{
    void getInfo(UserInfoBean userInfoBean);
    void errorMsg(String message);

}
