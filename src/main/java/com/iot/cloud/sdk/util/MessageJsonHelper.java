/*
 * Parses a JSON message into a MessageBean with a plain Gson, then fills its top-level iot_id and
 * subid from the nested res when they are empty.
 */
package com.iot.cloud.sdk.util;

import com.google.gson.Gson;
import com.iot.cloud.sdk.bean.MessageBean;

public class MessageJsonHelper {

    private static final Gson GSON = new Gson();

    public static MessageBean jsonToMessageBean(String message){
        try {
            MessageBean messageBean = GSON.fromJson(message, MessageBean.class);
            if (StringUtils.isEmpty(messageBean.iot_id) && messageBean.res != null) {
                messageBean.iot_id = messageBean.res.iot_id;
            }
            if (StringUtils.isEmpty(messageBean.subid) && messageBean.res != null) {
                messageBean.subid = messageBean.res.subid;
            }
            // Null, empty or unparsable input ends up returning null, because Gson either yields
            // null or throws and the exception is caught.
            return messageBean;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
