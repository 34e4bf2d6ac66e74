/*
 * Logs the string form of every received intent under a Huawei push tag through LogUtil.e and does
 * nothing else.
 */
package com.ixdelin.lianlianujia.brodcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ixdelin.lianlianujia.utils.LogUtil;

public class HuaWeiReceivcer extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        LogUtil.e("华为推送",intent.toString());
    }
}
