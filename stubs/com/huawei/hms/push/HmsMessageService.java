// Stand-in for Huawei push (com.huawei.hms.push): the service HMS would deliver tokens and messages to.
// HMS is not on this device, so nothing calls it; the callbacks do nothing until overridden.
package com.huawei.hms.push;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class HmsMessageService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onNewToken(String token) {
    }

    public void onMessageReceived(RemoteMessage message) {
    }

    public void onMessageSent(String msgId) {
    }

    public void onSendError(String msgId, Exception exception) {
    }
}
