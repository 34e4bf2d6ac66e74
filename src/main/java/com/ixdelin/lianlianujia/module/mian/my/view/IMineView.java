package com.ixdelin.lianlianujia.module.mian.my.view;

import com.ixdelin.lianlianujia.uirebild.base.base.IBaseView;
import com.iot.cloud.sdk.bean.ErrorMessage;
import com.iot.cloud.sdk.bean.UserInfo;

/** The "mine" page: user info, an available update and the share-message marker. */
public interface IMineView extends IBaseView {

    void getInfo(UserInfo userInfo);

    void error(ErrorMessage error);

    void isupdata();

    void visiMhd(boolean visible);
}
