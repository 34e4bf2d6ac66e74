/*
 * Receives callbacks from the HMS push SDK, calling the superclass first in each override. A new
 * non-empty token is forwarded with what 1 to the handler from PushManage. Received, sent and
 * failed upstream messages are only logged.
 */
package com.ixdelin.lianlianujia.service;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import com.ixdelin.lianlianujia.brodcast.PushManage;
import com.ixdelin.lianlianujia.utils.LogUtil;
import com.huawei.hms.push.HmsMessageService;
import com.huawei.hms.push.RemoteMessage;
import com.huawei.hms.push.SendException;

/**
 *  华为推送
 *
 */
public class HuaWeiHmsMessageService extends HmsMessageService {

    // 当系统收到的push token时，调用改回调。
    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        LogUtil.d("PushManage 华为推送-NewToken:"+token);

        // Null or empty tokens are dropped, so the push handler never gets a blank value under the
        // "token" key.
        if (!TextUtils.isEmpty(token)){
            Message message = Message.obtain();
            // The token travels in the data Bundle under "token", with what set to 1; a receiver
            // needs both to pick it out from other messages on the same handler.
            message.what = 1;
            Bundle bundle = new Bundle();
            bundle.putString("token",token);
            message.setData(bundle);
            PushManage.getHandler().sendMessage(message);
        }
    }

    // 当应用没有集成sdk时，或者sdk没有被初始化时，调用次方法就不能触发。
    @Override
    public void onMessageReceived(RemoteMessage message) {
        super.onMessageReceived(message);
        // 处理消息中的数据。

        LogUtil.d("PushManage RemoteMessage"+message);

        // getData is used as a string here, so a length of zero means there is no data payload
        // worth logging.
        if (message.getData().length() > 0) {
            LogUtil.d("PushManage Message data payload:" + message.getData());
        }
        if (message.getNotification() != null) {
            LogUtil.d("PushManage Message Notification Body: " + message.getNotification().getBody());
        }
    }

    // 当应用成功发送了上行消息是调用该方法。
    @Override
    public void onMessageSent(String msgId) {
        super.onMessageSent(msgId);
        // 处理上行消息发送成功。
        LogUtil.d("PushManage onMessageSent:"+msgId);
    }


    // 当应用发送上行消息错误时调用该方法。
    @Override
    public void onSendError(String msgId, Exception exception) {
        super.onSendError(msgId, exception);
        // 处理上行消息错误。
        LogUtil.d("onSendError called, message id:" + msgId + " ErrCode:"
                + ((SendException) exception).getErrorCode() + " message:" + exception.getMessage());
    }
}
