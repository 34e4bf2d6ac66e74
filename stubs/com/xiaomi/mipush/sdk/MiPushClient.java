// Stand-in for Xiaomi push (com.xiaomi.mipush.sdk): the push service cannot be had here, so registering
// never completes and unregistering has nothing to undo.
package com.xiaomi.mipush.sdk;

import android.content.Context;

public class MiPushClient {
    public static void registerPush(Context context, String appId, String appKey) {
    }

    public static void unregisterPush(Context context) {
    }
}
