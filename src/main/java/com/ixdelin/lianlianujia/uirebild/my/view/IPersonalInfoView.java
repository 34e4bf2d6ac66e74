/*
 * View for the personal info screen: user info, the avatar string, the sex value, errors, and
 * whether WeiXin, QQ and ZhiFuBao accounts are bound.
 */
package com.ixdelin.lianlianujia.uirebild.my.view;

import com.ixdelin.lianlianujia.uirebild.base.IBaseView;
import com.ixdelin.lianlianujia.uirebild.my.entry.UserInfoBean;

public interface IPersonalInfoView extends IBaseView {
    void getInfo(UserInfoBean userInfoBean);

    void postAvar(String avatar);

    void errorMsg(String message);

    void setSex(String sex);

    void isWeiXinBind(boolean b);

    void isQQBind(boolean b);

    void isZhiFuBao(boolean b);
}
