/*
 * Base view for message screens: it receives SDK errors, the list of share messages, and the ids
 * involved after accepting or deleting a share.
 */
package com.ixdelin.lianlianujia.uirebild.my.view;

import com.ixdelin.lianlianujia.uirebild.base.IBaseView;
import com.iot.cloud.sdk.bean.ErrorMessage;
import com.iot.cloud.sdk.bean.ShareMessage;

import java.util.List;

public interface IMsgView extends IBaseView {

    void onError(ErrorMessage errorMessage);

    void getMessageList(List<ShareMessage> shareMessageList);

    void accept(int employeeId);

    void deletes(int accountId);
}
