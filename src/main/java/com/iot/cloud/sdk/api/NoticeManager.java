package com.iot.cloud.sdk.api;

import com.iot.cloud.sdk.bean.CloudDevice;
import com.iot.cloud.sdk.bean.NoticeMessage;
import com.iot.cloud.sdk.bean.NoticeRule;
import com.iot.cloud.sdk.bean.TimeData;
import com.iot.cloud.sdk.callback.ICallback;
import com.iot.cloud.sdk.callback.ISDKCallback;
import com.iot.cloud.sdk.callback.base.Cancelable;

import java.util.List;

/**
 * Each call returns a Cancelable, and results come through the callback. For getNoticeMessageList,
 * leaving out startTime makes the query count back from the current time. Add and update take both
 * the device and the rule, while delete takes only the rule.
 */
public interface NoticeManager {

    /**
     * 获取通知记录列表
     *
     * @param startTime 获取该时间点之后的记录，不传以当前时间点向前获取
     * @param endTime 获取该时间点之前的记录
     * @param callback
     * @return Task which actually executes the api
     */
    Cancelable getNoticeMessageList(TimeData startTime, TimeData endTime, ICallback<List<NoticeMessage>> callback);

    /**
     * 获取通知规则列表
     *
     * @param apiVersion 接口版本号
     * @param cloudDevice 要查询的设备基本信息
     * @param callback
     * @return Task which actually executes the api
     */
    Cancelable getNoticeRuleList(int apiVersion, CloudDevice cloudDevice, ICallback<List<NoticeRule>> callback);

    /**
     * 添加通知规则
     *
     * @param cloudDevice 操作的设备
     * @param noticeRule 规则实体
     * @param callback
     * @return Task which actually executes the api
     */
    Cancelable addNoticeRule(CloudDevice cloudDevice, NoticeRule noticeRule, ISDKCallback callback);

    /**
     * 修改通知规则
     *
     * @param cloudDevice 操作的设备
     * @param noticeRule 规则实体
     * @param callback
     * @return Task which actually executes the api
     */
    Cancelable updateNoticeRule(CloudDevice cloudDevice, NoticeRule noticeRule, ISDKCallback callback);

    /**
     * 删除通知规则
     *
     * @param noticeRule 规则实体
     * @param callback
     * @return Task which actually executes the api
     */
    Cancelable delNoticeRule(NoticeRule noticeRule, ISDKCallback callback);

}
