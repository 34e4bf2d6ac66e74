/*
 * Holds one row of the message list, for a list adapter that picks each row's layout from
 * getItemType. The type code is set once by a constructor and has no setter. Each constructor
 * fills the payload for one kind of message: a scene record, a list of alarm nodes, a device entry
 * or a share message. The hasMore flag is worked out from the size of the alarm node list, and
 * isVisible starts false until a caller sets it.
 */
package com.ixdelin.lianlianujia.uirebild.my.message.entry;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.iot.cloud.sdk.bean.SceneRecord;
import com.iot.cloud.sdk.bean.ShareMessage;

import java.io.Serializable;
import java.util.List;

public class MessageBean implements MultiItemEntity, Serializable {
    /**
     * These constants are the values the type field and getItemType use, one per kind of row.
     */
    public static final int shared=0;
    public static final int alarm = 1;
    public static final int device = 2;
    public static final int other = 3;

    private int type;//0，被加入家庭；1，报警；2，设备上线离线；3：其他
    private SceneRecord sceneRecord;//报警详情对象
    private List<MessageNodeBean> messageNodeBeans;//报警的详情集合
    private MsgDeiveceBean msgDeiveceBean;
    private List<MsgDeviceStatusChangeBean> msgDeviceStatusChangeBeans; //原始设备上下线记录
    private ShareMessage shareMessage;

    private boolean isVisible=false;
    /**
     * True only when the alarm node list has more than five entries; the constructor and
     * setMessageNodeBeans recompute it.
     */
    private boolean hasMore=false;

    public MessageBean(int type) {
        this.type = type;
    }

    public MessageBean(int type, SceneRecord sceneRecord) {
        this.type = type;
        this.sceneRecord = sceneRecord;
    }

    /**
     * Passing a bare null as the second argument will not compile, because it fits both this
     * constructor and the SceneRecord one; callers must cast it.
     */
    public MessageBean(int type, List<MessageNodeBean> messageNodeBeans) {
        this.type = type;
        this.messageNodeBeans = messageNodeBeans;
        // For example, 6 nodes give true, while exactly 5 nodes, an empty list or null give false.
        if (messageNodeBeans!=null&&messageNodeBeans.size()>5){
            hasMore=true;
        }else {
            hasMore=false;
        }
    }

    /**
     * The payload comes before the type here, unlike the constructors above.
     */
    public MessageBean(MsgDeiveceBean msgDeiveceBean, int type) {
        this.msgDeiveceBean = msgDeiveceBean;
        this.type = type;
    }

    public MessageBean(ShareMessage shareMessage, int type) {
        this.shareMessage = shareMessage;
        this.type = type;
    }

    public ShareMessage getShareMessage() {
        return shareMessage;
    }

    public void setShareMessage(ShareMessage shareMessage) {
        this.shareMessage = shareMessage;
    }

    public MsgDeiveceBean getMsgDeiveceBean() {
        return msgDeiveceBean;
    }

    public void setMsgDeiveceBean(MsgDeiveceBean msgDeiveceBean) {
        this.msgDeiveceBean = msgDeiveceBean;
    }

    public List<MessageNodeBean> getMessageNodeBeans() {
        return messageNodeBeans;
    }

    public void setMessageNodeBeans(List<MessageNodeBean> messageNodeBeans) {
        this.messageNodeBeans = messageNodeBeans;
        // This repeats the constructor's rule so the flag matches the list that was just set.
        if (messageNodeBeans!=null&&messageNodeBeans.size()>5){
            hasMore=true;
        }else {
            hasMore=false;
        }
    }

    public boolean isVisible() {
        return isVisible;
    }

    public void setVisible(boolean visible) {
        isVisible = visible;
    }

    public boolean isHasMore() {
        return hasMore;
    }

    /**
     * A value set here lasts only until the next call to setMessageNodeBeans, which recomputes the
     * flag from the list size.
     */
    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    public List<MsgDeviceStatusChangeBean> getMsgDeviceStatusChangeBeans() {
        return msgDeviceStatusChangeBeans;
    }

    public void setMsgDeviceStatusChangeBeans(List<MsgDeviceStatusChangeBean> msgDeviceStatusChangeBeans) {
        this.msgDeviceStatusChangeBeans = msgDeviceStatusChangeBeans;
    }



    public SceneRecord getSceneRecord() {
        return sceneRecord;
    }

    public void setSceneRecord(SceneRecord sceneRecord) {
        this.sceneRecord = sceneRecord;
    }



    /**
     * This returns the type given to the constructor, and the adapter uses it to choose the row
     * layout.
     */
    @Override
    public int getItemType() {
        return this.type;
    }
}
