package com.ixdelin.lianlianujia.module.mian.my.view;

import com.ixdelin.lianlianujia.uirebild.base.base.IBaseView;

/** The change-password screen: told when the new password was accepted or refused. */
public interface IAmendPassWordView extends IBaseView {

    void onAmend();

    void onAmendFails();
}
