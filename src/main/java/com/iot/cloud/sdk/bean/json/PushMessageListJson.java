package com.iot.cloud.sdk.bean.json;

import com.iot.cloud.sdk.bean.NoticeMessage;
import java.io.Serializable;
import java.util.List;

/** A page of the message center. */
public class PushMessageListJson implements Serializable {
    public List<NoticeMessage> noticeCenter;
}
