package com.iot.cloud.sdk.bean;

import com.iot.cloud.sdk.util.NumberUtils;

/**
 * CloudShareMessage 中data 的数据
 * <p>
 * 家庭分享与设备分享
 */
public class CloudShareMessageType {

    /**
     * 设备分享
     */
    public static final int TYPE_DEVICE = 1;

    /**
     * 家庭分享
     */
    public static final int TYPE_FAMILY = 2;

    /**
     * 分享类型的上限
     */
    public static final int MAX = TYPE_FAMILY;

    /**
     * 获取分享的类型
     *
     * @param message 分享消息
     * @return 分享类型
     */
    public static int getShareType(CloudMessage message) {
        // -1 for a null message, outside the 1 to MAX range of share types.
        if (message == null) {
            return -1;
        }
        return NumberUtils.parseInt(message.data, TYPE_DEVICE);
    }

}
