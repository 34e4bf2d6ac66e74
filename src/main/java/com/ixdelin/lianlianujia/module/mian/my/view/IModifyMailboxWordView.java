package com.ixdelin.lianlianujia.module.mian.my.view;

import com.ixdelin.lianlianujia.uirebild.base.base.IBaseView;

/** The change-mailbox screen: told when a code was sent and when the new address was taken. */
public interface IModifyMailboxWordView extends IBaseView {

    void getAuth();

    void onAmend();
}
