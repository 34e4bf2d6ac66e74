/*
 * Flat carrier for every field a gateway message can hold. Each message fills only the fields it
 * uses and leaves the rest null. Room, Scene and IftttEntry build themselves from it, and
 * IftttEntry can also write its fields back into one.
 */
package com.ixdelin.connect.haiheconnectsdk.gateway.model.messagemodel;

import java.util.ArrayList;

//消息中的数据内容
//将所有消息封装进这一个类中，所有的消息解析都从这一个类取参数
public class MessageEntry {
    // 订阅对象和发布对象
    public String macId;

    public String netId;

    // 角色
    public String hhuId;

    // 方式
    public String msgType;

    // 命令ID
    public Integer cmdId;

    // 命令
    public String cmd;

    // 房间名
    public String roomName;

    // 房间ID
    public Integer roomId;

    // 新的房间ID
    public Integer newRoomId;

    // 场景ID
    public Integer sceneId;

    public String sceneName;

    // 场景照片位置
    public Integer sceneImagePosition;

    // 场景中的设备数
    public Integer deviceNumber;

    // 联动ID
    public Integer iftttId;

    // 联动名
    public String iftttName;

    // 设备类型
    public String deviceType;

    // 消息队列
    public Integer quene;

    // 状态主动上报
    //       查询状态回复
    //--空值，时间页面显示自身状态
    public String activeState;

    /**
     * The effect and logic fields here are copied one to one to and from IftttEntry.
     */
    public Integer effectWeek;

    public String effectStartTime;

    public String effectStopTime;

    public Integer iftttLogic;

    // 联动条件
    public ArrayList<IftttTerm> devicesTerms;

    // 单联动效果
    public ArrayList<Device> devices;

    public Integer responseState;
    public Integer token;
    public Integer sum;
}
