package com.ixdelin.lianlianujia.module.mian.my.view;

import com.ixdelin.lianlianujia.uirebild.base.base.IBaseView;

/** The user screen: told the accepted name and the uploaded avatar. */
public interface IUserInfoView extends IBaseView {

    void AmendName(String name);

    void postAvar(String url);
}
