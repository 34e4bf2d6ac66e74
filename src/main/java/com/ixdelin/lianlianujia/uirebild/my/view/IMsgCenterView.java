/*
 * Message-center view that adds to the share-message callbacks of IMsgView. It receives paged
 * device messages, paged device status changes and scene rule records. Both paged callbacks carry
 * currentPage, and the status callback also carries pageSize.
 */
package com.ixdelin.lianlianujia.uirebild.my.view;

import com.ixdelin.lianlianujia.uirebild.my.message.entry.MsgDeviceResultBean;
import com.ixdelin.lianlianujia.uirebild.my.message.entry.MsgDeviceStatusChangeResultBean;
import com.iot.cloud.sdk.bean.SceneRecord;

import java.util.List;

public interface IMsgCenterView extends IMsgView {
    void getDeviceMsgList(MsgDeviceResultBean msgDeviceResultBean, int currentPage);

    void getDeivceStatusMsgList(int currentPage, MsgDeviceStatusChangeResultBean result, int pageSize);

    void getSceneRuleRecordList(List<SceneRecord> sceneRecordList);

}
